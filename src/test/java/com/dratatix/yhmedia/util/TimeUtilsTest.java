package com.dratatix.yhmedia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TimeUtilsTest {
	@Test
	public void indexAndEmptyBounds() {
		List<String> list = Arrays.asList("a", "b");
		assertTrue(TimeUtils.isValidIndex(list, 1));
		assertFalse(TimeUtils.isValidIndex(list, 2));
		assertFalse(TimeUtils.isValidIndex(list, -1));
		assertFalse(TimeUtils.isValidIndex(null, 0));
		assertTrue(TimeUtils.isEmpty(null));
	}

	@Test
	public void formatTimeBelowAndAboveAnHour() {
		assertEquals("01:05", TimeUtils.formatTime(65999));
		assertEquals("1:00:01", TimeUtils.formatTime(3601000));
		assertEquals("00:00", TimeUtils.formatTime(-5));
	}
}
