/*
 * Stand-in for the analytics SDK (page statistics): only the calls the app makes; it records the
 * page being shown and sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static String currentPage;

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }
}
