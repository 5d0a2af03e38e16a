/*
 * Turns a film-list XML reply into a film count, a page count and a list of FilmInfo, fed by a SAX
 * parser. startElement clears the shared text buffer and records in currentstate which field the
 * next text belongs to. characters gathers the text, and endElement stores it in the matching
 * field and resets the state. A FilmInfo is created when a film element opens and appended when it
 * closes, so each film's fields land on its own object. Read the getters only after the parse has
 * finished.
 */
package com.dornenor.yhmedia.ui.myxml;

import com.dratatix.yhmedia.utils.XmlTags;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * SAX handler of a film list: the XmlTags.FILM_NUM_COUNT and XmlTags.FILM_PAGE_COUNT texts and one
 * FilmInfo for each XmlTags.FILM element.
 */
public class FilmXmlHandler implements ContentHandler {
	private static final String TAG = "FilmXmlHandler";

	/**
	 * Holds the text since the last start tag. It is never cleared at an end tag, so an enclosing
	 * element's end sees its last child's text plus any whitespace after it.
	 */
	StringBuffer sb = new StringBuffer();

	private ArrayList<FilmInfo> filmInfos = new ArrayList<FilmInfo>();
	private String filmNumCount;
	private String filmPageCount;

	FilmInfo _FilmInfo;

	/**
	 * Values of currentstate; 0 means no field is waiting for text.
	 */
	final int AD_ITEM_NUMCOUNT = 1;	//影片总数
	final int AD_ITEM_PAGECOUNT = 2;//总页数
	final int AD_ITEM_NAME = 3;		//片名
	final int AD_ITEM_LINK = 4;		//简介link
	final int AD_ITEM_PIC = 5;		//海报
	final int AD_ITEM_HDTYPE = 6;	//清晰度
	final int AD_ITEM_ALLCNT = 7;	//总集数
	final int AD_ITEM_CURCNT = 8;	//更新到
	final int AD_ITEM_PLAYTIME = 9;	//时长
	final int AD_ITEM_SCORES = 10;	//评分

	int currentstate = 0;

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may split one text node over several calls, so pieces are appended rather
		// than assigned.
		sb.append(ch, start, length);
	}

	@Override
	public void endDocument() {

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String text = new String(sb);
		// Text ending in a newline or tab is whitespace between tags.
		if (!text.endsWith("\n") && !text.endsWith("\t")) {
			switch (currentstate) {
			case AD_ITEM_NUMCOUNT:
				filmNumCount = text;
				break;
			case AD_ITEM_PAGECOUNT:
				filmPageCount = text;
				break;
			case AD_ITEM_NAME:
				_FilmInfo.setName(text);
				break;
			case AD_ITEM_LINK:
				_FilmInfo.setLink(text);
				break;
			case AD_ITEM_PIC:
				_FilmInfo.setPic(text);
				break;
			case AD_ITEM_HDTYPE:
				_FilmInfo.setHdTypeStr(text);
				break;
			case AD_ITEM_ALLCNT:
				_FilmInfo.setAllCntStr(text);
				break;
			case AD_ITEM_CURCNT:
				_FilmInfo.setCurCntStr(text);
				break;
			case AD_ITEM_PLAYTIME:
				_FilmInfo.setPlayTimeStr(text);
				break;
			case AD_ITEM_SCORES:
				_FilmInfo.setScores(text);
				break;
			}
			// Resetting here keeps an enclosing end tag from storing the same text again. For
			// <pic>x</pic></film> the film's end still sees "x" in the buffer, but state 0 matches
			// no case.
			currentstate = 0;
		}
		// Added at every film end tag. _FilmInfo is replaced at the next film start, so the list
		// holds a separate object per film.
		if (localName.equals(XmlTags.FILM)) {
			filmInfos.add(_FilmInfo);
		}
	}

	@Override
	public void endPrefixMapping(String prefix) {

	}

	public ArrayList<FilmInfo> getAllItems() {
		return filmInfos;
	}

	public String getFilmNumCount() {
		return filmNumCount;
	}

	public String getFilmPageCount() {
		return filmPageCount;
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) {

	}

	@Override
	public void processingInstruction(String target, String data) {

	}

	@Override
	public void setDocumentLocator(Locator locator) {

	}

	@Override
	public void skippedEntity(String name) {

	}

	@Override
	public void startDocument() {

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// localName is compared, and a SAX parser fills it in only when namespace-aware, as
		// OTTXMLHandler.startXml sets it. Tags not listed leave currentstate as it is.
		sb.delete(0, sb.length());
		if (localName.equals(XmlTags.FILM)) {
			_FilmInfo = new FilmInfo();
		} else if (localName.equals(XmlTags.FILM_NUM_COUNT)) {
			currentstate = AD_ITEM_NUMCOUNT;
		} else if (localName.equals(XmlTags.FILM_PAGE_COUNT)) {
			currentstate = AD_ITEM_PAGECOUNT;
		} else if (localName.equals(XmlTags.NAME)) {
			currentstate = AD_ITEM_NAME;
		} else if (localName.equals(XmlTags.LINK)) {
			currentstate = AD_ITEM_LINK;
		} else if (localName.equals(XmlTags.PIC)) {
			currentstate = AD_ITEM_PIC;
		} else if (localName.equals(XmlTags.HD_TYPE)) {
			currentstate = AD_ITEM_HDTYPE;
		} else if (localName.equals(XmlTags.ALLCNT)) {
			currentstate = AD_ITEM_ALLCNT;
		} else if (localName.equals(XmlTags.CUR_CNT)) {
			currentstate = AD_ITEM_CURCNT;
		} else if (localName.equals(XmlTags.PLAY_TIME)) {
			currentstate = AD_ITEM_PLAYTIME;
		} else if (localName.equals(XmlTags.SCORES)) {
			currentstate = AD_ITEM_SCORES;
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) {
	}
}
