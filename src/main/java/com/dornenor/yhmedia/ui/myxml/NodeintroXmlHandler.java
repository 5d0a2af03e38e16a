/*
 * Turns a program-list XML reply into a list of NodeintroItems with their NodeintroLinks, fed by a
 * SAX parser. startElement clears the text buffer, creates the channel or item object and sets
 * currentstate. endElement stores the gathered text on the current object, then attaches an item
 * to its channel and a channel to the result list as each closes. Items must sit inside a channel,
 * since an item's end adds it to the channel opened last.
 */
package com.dornenor.yhmedia.ui.myxml;

import com.dratatix.yhmedia.utils.XmlTags;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * SAX handler that builds one NodeintroItems for each XmlTags.CHANNEL element and a NodeintroLinks
 * for each XmlTags.ITEM inside it (its num and isnew attributes, title and intro texts).
 */
public class NodeintroXmlHandler implements ContentHandler {
	private static final String TAG = "NodeintroXmlHandler";

	StringBuffer sb = new StringBuffer();

	private ArrayList<NodeintroItems> nodeintroItems = new ArrayList<NodeintroItems>();

	NodeintroItems _NodeintroItems;
	NodeintroLinks _NodeintroLinks;

	final int AD_ITEM_CHANNELTITLE = 1;	//节目单名
	final int AD_ITEM_ALLCNT = 2;		//总集数
	final int AD_ITEM_TITLE = 3;		//集名
	final int AD_ITEM_INTRO = 4;		//集简介

	/**
	 * currentstate is the field waiting for text. parentstate is 1 inside an XmlTags.ITEM, where a
	 * title belongs to the episode rather than the channel.
	 */
	int currentstate = 0;
	int parentstate = 0;

	@Override
	public void characters(char[] ch, int start, int length) {
		// Appended because one text node can arrive in several pieces.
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
			// Each case resets the state, so the enclosing element's end finds state 0 and does
			// not store the same text twice.
			switch (currentstate) {
			case AD_ITEM_CHANNELTITLE:
				_NodeintroItems.setTitle(text);
				currentstate = 0;
				break;
			case AD_ITEM_ALLCNT:
				_NodeintroItems.setAllcnt(text);
				currentstate = 0;
				break;
			case AD_ITEM_TITLE:
				_NodeintroLinks.setTitle(text);
				currentstate = 0;
				break;
			case AD_ITEM_INTRO:
				_NodeintroLinks.setIntro(text);
				currentstate = 0;
				break;
			}
		}
		if (localName.equals(XmlTags.CHANNEL)) {
			nodeintroItems.add(_NodeintroItems);
		} else if (localName.equals(XmlTags.ITEM)) {
			_NodeintroItems.addItem(_NodeintroLinks);
			// Back to channel level, so a later title outside any item is the channel's.
			parentstate = 0;
		}
	}

	@Override
	public void endPrefixMapping(String prefix) {

	}

	public ArrayList<NodeintroItems> getAllItems() {
		return nodeintroItems;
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
		sb.delete(0, sb.length());
		if (localName.equals(XmlTags.CHANNEL)) {
			_NodeintroItems = new NodeintroItems();
		} else if (localName.equals(XmlTags.ALLCNT)) {
			currentstate = AD_ITEM_ALLCNT;
		} else if (localName.equals(XmlTags.ITEM)) {
			_NodeintroLinks = new NodeintroLinks();
			parentstate = 1;
			// Reads num and isnew by qualified name. Other attributes are ignored, and a missing
			// one leaves its field null.
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals(XmlTags.ITEM_NUM)) {
					_NodeintroLinks.setItemNum(atts.getValue(i));
				}
				if (atts.getQName(i).equals(XmlTags.IS_NEW)) {
					_NodeintroLinks.setIsnew(atts.getValue(i));
				}
			}
		} else if (localName.equals(XmlTags.TITLE)) {
			// Example: in <channel><title>A</title><item
			// num="1"><title>B</title></item></channel>, A becomes the channel title and B the
			// episode title.
			currentstate = parentstate == 1 ? AD_ITEM_TITLE : AD_ITEM_CHANNELTITLE;
		} else if (localName.equals(XmlTags.INTRO)) {
			currentstate = AD_ITEM_INTRO;
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) {
	}
}
