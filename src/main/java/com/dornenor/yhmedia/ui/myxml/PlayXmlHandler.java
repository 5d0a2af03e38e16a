/*
 * Builds a list of ChannelPlayItems from the SAX events of a play-list XML reply. startElement
 * empties the text buffer, creates the object for channel, item and addrlist elements, and sets
 * currentstate to name the field the coming text belongs to. characters collects that text, and
 * endElement stores it in the chosen field. On closing tags, endElement also hands each address
 * list to its item, each item to its channel, and each channel to the result list. parentstate
 * marks when link and title elements sit under a channel-level element, where they mean the image
 * and the channel title. After parsing, callers read the channels and any error attributes through
 * the getters.
 */
package com.dornenor.yhmedia.ui.myxml;

import com.dratatix.yhmedia.utils.XmlTags;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * 
 * @Description 说明: 播放列表XML Handler
 * 
 */
public class PlayXmlHandler implements ContentHandler {

	private static final String TAG = "PlayXmlHandler";
	/**
	 * Counts channels added through addItem, and getItemCount returns it. It matches the list size
	 * only while the list changes through addItem alone.
	 */
	private int itemcount;
	/**
	 * Set from the error element's attributes. Both stay null when the reply has no error element
	 * or the element lacks that attribute.
	 */
	private String Str_error = null;
	private String Str_id = null;
	private ArrayList<ChannelPlayItems> channelPlayItems;
	/**
	 * Holds only the text received since the most recent start tag, because startElement empties
	 * it each time.
	 */
	StringBuffer textBuffer = new StringBuffer();
	/**
	 * Objects under construction: the current channel, item and address list. Each is replaced
	 * when its start tag arrives and is attached to its parent at its end tag.
	 */
	ChannelPlayItems _ChannelPlayItems;
	ItemPlayLinks _ItemPlayLinks;
	Addrlist _Addrlist;

	/**
	 * Channel values gathered as flat fields and copied onto the channel when it closes. Nothing
	 * clears them between channels, so a channel lacking one of these elements keeps the previous
	 * channel's value.
	 */
	private String actor;
	private String area;
	private String des;
	private String director;
	private String image;
	private String name;
	private String text;
	private String time;
	private String year;

	/**
	 * Codes for currentstate naming where the pending text goes. AD_ITEM_IMAGE is also the only
	 * nonzero value parentstate ever takes.
	 */
	final int AD_ITEM_IMAGE = 1;
	final int AD_ITEM_TEXT = 2;
	final int AD_ITEM_DES = 3;
	final int AD_ITEM_YEAR = 4;
	final int AD_ITEM_TITLE = 5;
	final int AD_ITEM_LINK = 6;
	final int AD_ITEM_DIRECTOR = 7;
	final int AD_ITEM_ACTOR = 8;
	final int AD_ITEM_AREA = 9;
	final int AD_ITEM_TIME = 10;
	final int AD_ITEM_CHANNELTITLE = 11;
	final int AD_ITEM_RESCOUNT = 12;
	final int AD_ITEM_SRCNAME = 13;
	final int AD_ITEM_DESCRIP = 14;
	final int AD_ITEM_ALLCNT = 15;
	/**
	 * currentstate returns to 0 once a value is stored. parentstate is AD_ITEM_IMAGE from a
	 * channel-level start tag until an end tag clears it.
	 */
	int currentstate = 0, parentstate = 0;

	/**
	 * @Title: addItem
	 * @Description: 将数据放入列表
	 * @param @param ChannelPlayItems
	 * @param @return
	 * @return int
	 * @throws
	 */
	public int addItem(ChannelPlayItems ChannelPlayItems) {
		// Appends the channel and returns the new count, e.g. 3 after the third channel.
		channelPlayItems.add(ChannelPlayItems);
		itemcount++;
		return itemcount;
	}

	/**
	 * @Title: getErrorinfo
	 * @Description: 获取错误码
	 * @param @return
	 * @return String
	 * @throws
	 */
	public String getErrorinfo() {
		return Str_error;
	}

	/**
	 * @Title: getErrorid
	 * @Description: 获取错误ID
	 * @param @return
	 * @return String
	 * @throws
	 */
	public String getErrorid() {
		return Str_id;
	}

	/**
	 * @Title: PlayXmlHandler
	 * @Description: 创建XMLHandler实例，初始化列表
	 * @param
	 * @return
	 * @throws
	 */
	public PlayXmlHandler() {
		// The list starts empty, and a second parse with the same handler appends to it.
		channelPlayItems = new ArrayList<ChannelPlayItems>();
	}

	@Override
	public void setDocumentLocator(Locator arg0) {

	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startPrefixMapping(String arg0, String arg1)
			throws SAXException {

	}

	@Override
	public void endPrefixMapping(String arg0) throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

		// Starting any element discards earlier text, so an element's buffer holds only what came
		// after the last start tag.
		textBuffer.delete(0, textBuffer.length());

		// Elements are matched by localName, which a SAX parser fills in when namespace processing
		// is on. Attributes below are matched by qName.
		if (localName.equals(XmlTags.CHANNEL_SECTION)) {
			parentstate = AD_ITEM_IMAGE;
		} else if (localName.equals(XmlTags.ITEM)) {
			// Each item starts fresh, and its number is taken from the ITEM_NUM attribute when
			// present.
			_ItemPlayLinks = new ItemPlayLinks();
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals(XmlTags.ITEM_NUM)) {
					_ItemPlayLinks.setItemNum(atts.getValue(i));
				}
			}
		} else if (localName.equals(XmlTags.CHANNEL_INFO)) {
			parentstate = AD_ITEM_IMAGE;
		} else if (localName.equals(XmlTags.SRC_NAME)) {
			currentstate = AD_ITEM_SRCNAME;
		} else if (localName.equals(XmlTags.CHANNEL)) {
			// Creates the object that later items, counts and titles attach to. It also sets
			// parentstate, so link and title elements in it are read as the image and the channel
			// title.
			_ChannelPlayItems = new ChannelPlayItems();
			parentstate = AD_ITEM_IMAGE;
		} else if (localName.equals(XmlTags.ADDR_LIST)) {
			_Addrlist = new Addrlist();
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals(XmlTags.TYPE_NAME)) {
					_Addrlist.setTypeName(atts.getValue(i));
				}
				if (atts.getQName(i).equals(XmlTags.HD_TYPE)) {
					_Addrlist.setHdType(atts.getValue(i));

				}
			}
		} else if (localName.equals(XmlTags.LINK)) {
			// inside a channel section this element holds the image, otherwise a play link
			if (parentstate == AD_ITEM_IMAGE) {
				currentstate = AD_ITEM_IMAGE;
			} else {
				currentstate = AD_ITEM_LINK;
			}
			// Time and number attributes go onto the current address list, so an addrlist element
			// must have been opened earlier; otherwise _Addrlist is still null.
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals(XmlTags.TIME)) {
					_Addrlist.addItemLinkTime(atts.getValue(i));
				}
				if (atts.getQName(i).equals(XmlTags.LINK_NO)) {
					_Addrlist.addItemLinkNo(atts.getValue(i));
				}
			}
		} else if (localName.equals(XmlTags.TITLE)) {
			if (parentstate == AD_ITEM_IMAGE) {
				currentstate = AD_ITEM_CHANNELTITLE;
			} else {
				currentstate = AD_ITEM_TITLE;
			}
		} else if (localName.equals(XmlTags.DESCRIP)) {
			currentstate = AD_ITEM_DESCRIP;
		} else if (localName.equals(XmlTags.TEXT)) {
			currentstate = AD_ITEM_TEXT;
		} else if (localName.equals(XmlTags.DES)) {
			currentstate = AD_ITEM_DES;
		} else if (localName.equals(XmlTags.YEAR)) {
			currentstate = AD_ITEM_YEAR;
		} else if (localName.equals(XmlTags.DIRECTOR)) {
			currentstate = AD_ITEM_DIRECTOR;
		} else if (localName.equals(XmlTags.ACTOR)) {
			currentstate = AD_ITEM_ACTOR;
		} else if (localName.equals(XmlTags.AREA)) {
			currentstate = AD_ITEM_AREA;
		} else if (localName.equals(XmlTags.TIME)) {
			currentstate = AD_ITEM_TIME;
		} else if (localName.equals(XmlTags.RESCOUNT)) {
			currentstate = AD_ITEM_RESCOUNT;
		} else if (localName.equals(XmlTags.ALLCNT)) {
			currentstate = AD_ITEM_ALLCNT;
		} else if (localName.equals(XmlTags.ERROR)) {
			// Error attributes are kept on the handler rather than in any channel, for getErrorid
			// and getErrorinfo.
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals(XmlTags.ERROR_ID)) {
					Str_id = atts.getValue(i);
				}
				if (atts.getQName(i).equals(XmlTags.ERROR_INFO)) {
					Str_error = atts.getValue(i);
				}
			}
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// Snapshot of the text gathered since the last start tag.
		String textStr = new String(textBuffer);

		// Text ending in a newline or tab is not stored, and currentstate is left unchanged. For
		// example, with "<title>X</title>\n</channel>", the buffer holds "X" at the title's end
		// and is stored, but holds "X\n" at the channel's end and is skipped.
		if (!(textStr.endsWith("\n") || textStr.endsWith("\t"))) {
			switch (currentstate) {
				// Each case stores the text and resets currentstate to 0, so later end tags cannot
				// write it again. Channel details go to flat fields, while titles, descriptions,
				// links and counts go straight to their objects.
				case AD_ITEM_IMAGE :
					image = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_TEXT :
					text = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_DES :
					des = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_YEAR :
					year = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_TITLE :
					_ItemPlayLinks.setTitle(textStr);
					currentstate = 0;
					break;
				case AD_ITEM_LINK :
					_Addrlist.addItem(textStr);
					currentstate = 0;
					break;
				case AD_ITEM_DIRECTOR :
					director = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_ACTOR :
					actor = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_AREA :
					area = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_CHANNELTITLE :
					_ChannelPlayItems.setTitle(textStr);
					currentstate = 0;
					break;
				case AD_ITEM_RESCOUNT :
					_ChannelPlayItems.setRescount(textStr);
					currentstate = 0;
					break;
				case AD_ITEM_SRCNAME :
					name = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_TIME :
					time = textStr;
					currentstate = 0;
					break;
				case AD_ITEM_DESCRIP :
					_ItemPlayLinks.setDescrip(textStr);
					currentstate = 0;
					break;
				case AD_ITEM_ALLCNT :
					_ChannelPlayItems.setAllcnt(textStr);
					currentstate = 0;
					break;
				default :
					break;
			}
		}

		// Closing a channel copies the flat fields onto it and appends it to the result list.
		if (localName.equals(XmlTags.CHANNEL)) {
			_ChannelPlayItems.setImage(image);
			_ChannelPlayItems.setActor(actor);
			_ChannelPlayItems.setArea(area);
			_ChannelPlayItems.setDes(des);
			_ChannelPlayItems.setDirector(director);
			_ChannelPlayItems.setText(text);
			_ChannelPlayItems.setTime(time);
			_ChannelPlayItems.setYear(year);
			_ChannelPlayItems.setName(name);
			addItem(_ChannelPlayItems);

		} else if (localName.equals(XmlTags.ITEM)) {
			// Attaches the finished item to the channel currently open, so items must appear after
			// a channel start tag.
			_ChannelPlayItems.addItem(_ItemPlayLinks);
		} else if (localName.equals(XmlTags.CHANNEL_INFO)) {
			// These end tags clear parentstate, so a later link or title is read as a play link or
			// an item title.
			parentstate = 0;
		} else if (localName.equals(XmlTags.TITLE)) {
			parentstate = 0;
		} else if (localName.equals(XmlTags.CHANNEL_SECTION)) {
			parentstate = 0;
		} else if (localName.equals(XmlTags.ADDR_LIST)) {
			// Attaches the finished address list to the item currently open.
			_ItemPlayLinks.addItem(_Addrlist);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may deliver one element's text in several calls, so the pieces are appended rather
		// than assigned.
		textBuffer.append(ch, start, length);
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {

	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {

	}

	@Override
	public void skippedEntity(String name) throws SAXException {

	}

	/**
	 * @Title: getItem
	 * @Description: 获取指定ID项
	 * @param @param index
	 * @param @return
	 * @return ChannelPlayItems
	 * @throws
	 */
	public ChannelPlayItems getItem(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
		return channelPlayItems.get(index);
	}

	/**
	 * @Title: getItemCount
	 * @Description: 获取数量
	 * @param @return
	 * @return int
	 * @throws
	 */
	public int getItemCount() {
		return itemcount;
	}

	/**
	 * @Title: getAllItems
	 * @Description: 获取列表
	 * @param @return
	 * @return ArrayList<ChannelPlayItems>
	 * @throws
	 */
	public ArrayList<ChannelPlayItems> getAllItems() {
		// Returns the handler's own list, not a copy, so changes made by the caller show here too.
		return channelPlayItems;
	}
}
