package com.dratatix.yhmedia.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers for lists and times.
 */
public class TimeUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/** true when index is a position of the list */
	public static boolean isValidIndex(List<?> list, int index) {
		return list != null && index >= 0 && index < list.size();
	}

	/** ms as "mm:ss", or "h:mm:ss" from an hour on */
	public static String formatTime(int ms) {
		int seconds = Math.max(ms, 0) / 1000;
		int hours = seconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** the clock: "HH:mm" */
	public static String getTimeString() {
		return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
	}

	public static <T> void addAll(List<T> list, T[] items) {
		Collections.addAll(list, items);
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
}
