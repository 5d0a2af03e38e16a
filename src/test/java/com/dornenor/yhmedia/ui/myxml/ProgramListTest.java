package com.dornenor.yhmedia.ui.myxml;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;

import stub.ServerRule;

public class ProgramListTest {
	@ClassRule
	public static ServerRule server = new ServerRule();

	@Test
	public void pagesOfATypeAndSearchAndCopy() {
		ProgramList second = ProgramList.getProgramList(2, 3, VIDEOTYPE.MOVIE);
		assertEquals(4, second.videoCount);
		assertEquals("2", second.maxpage);
		assertEquals(1, second.programs.size());
		assertEquals("纽约喜事", second.programs.get(0).title);
		assertEquals("http://media.example/catalog/?data=info&id=104", second.programs.get(0).link);

		ProgramList found = ProgramList.getSearchProgramList(10, "city", 1, VIDEOTYPE.LIXIAN);
		assertEquals(0, found.videoCount);
		found = ProgramList.getSearchProgramList(10, "山城", 1, VIDEOTYPE.TV_SERIES);
		assertEquals(1, found.videoCount);
		assertEquals("山城往事", found.programs.get(0).title);

		ProgramList all = ProgramList.getProgramList(1, 10, VIDEOTYPE.TV_SERIES);
		ProgramList dest = new ProgramList();
		ProgramList.copyProgramList(all, dest, 1, 3);
		assertEquals(3, dest.videoCount);
		assertEquals(2, dest.programs.size());
		assertEquals("港湾之夜", dest.programs.get(0).title);
	}
}
