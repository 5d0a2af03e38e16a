/*
 * A public static, mutable service type, 2 unless other code changes it.
 */
package com.dornenor.yhmedia.ui.myxml;

/**
 * 
 * @Description 说明: 服务类型：1 在节目单地址后加集数参数，2 每集一页的播放地址
 * 
 */
public class Common {
	public static int SERVICETYPE = 2;
}
