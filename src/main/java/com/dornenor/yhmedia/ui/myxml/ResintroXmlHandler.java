package com.dornenor.yhmedia.ui.myxml;

import com.dratatix.yhmedia.utils.XmlTags;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * SAX handler that builds one ResintroItems for each element named by XmlTags.CHANNEL, attaches a
 * ResintroLinks for each XmlTags.MEDIA inside it, and keeps the id and message attributes of the XmlTags.ERROR
 * element.
 */
public class ResintroXmlHandler implements ContentHandler {
	private static final String TAG = "ResintroXmlHandler";
	private String intro; // 影片简介
	private String year; // 年份
	private String director; // 导演
	private String scores; // 评分
	private String actor; // 主演
	private String area; // 地区
	private String time; // 时长
	private String type; // 类型
	private String name; // 来源
	private String ni_link;//播放地址
	private String pic;//海报
	private String vodtype;//类型
	private String allcnt;//节目单节目个数
	private String rescount;//节目播放资源个数
	private String title;//剧名
	private String link;
	
	
	
	/**
	 * characters() may deliver one element's text in several chunks, so text collects here and is
	 * cleared at every startElement.
	 */
	StringBuffer sb = new StringBuffer();

	private ArrayList<ResintroItems> resintroItems;
	
	ResintroItems _ResintroItems;
	ResintroLinks _ResintroLinks;
	
	/**
	 * Codes for which field the next end tag's text fills. 0 means no field, so the codes must
	 * stay distinct and non-zero.
	 */
	final int AD_ITEM_DES = 1;		//简介
	final int AD_ITEM_YEAR = 2;		//年份
	final int AD_ITEM_TITLE = 3;	//剧名
	final int AD_ITEM_LINK = 4;		//link
	final int AD_ITEM_DIRECTOR = 5;	//导演
	final int AD_ITEM_ACTOR = 6;	//主演
	final int AD_ITEM_AREA = 7;		//地区
	final int AD_ITEM_TIME = 8;		//时长
	final int AD_ITEM_CHANNELTITLE = 9;
	final int AD_ITEM_SRCNAME = 10;
	final int AD_ITEM_SCORES = 11;	//评分
	final int AD_ITEM_TYPE = 12;    //类型
	final int AD_ITEM_NILINK = 13;    //点播link
	final int AD_ITEM_PIC = 14;    	//海报
	final int AD_ITEM_VODTYPE = 15;    //影片类型	
	final int AD_ITEM_ALLCNT = 16;     //节目单节目个数	
	final int AD_ITEM_RESCOUNT = 17;   //节目播放资源个数
	
	
	
	
	/**
	 * currentstate is the field waiting for text. parentstate is 1 from the XmlTags.CHANNEL start tag until an
	 * XmlTags.CHANNEL_INFO or XmlTags.TITLE end tag.
	 */
	int currentstate = 0;
	int parentstate = 0;

	private int itemcount;
	
	private String Str_error = null;
	private String Str_id = null;


	public ResintroXmlHandler() {
		itemcount = 0;
		resintroItems = new ArrayList<ResintroItems>();
	}

	/**
	 * Returns the count after adding, so the first item gives 1.
	 */
	public int addItem(ResintroItems mResintroItems) {
		resintroItems.add(mResintroItems);
		itemcount++;

		return itemcount;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		sb.append(ch, start, length);
	}

	@Override
	public void endDocument() {

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String text = new String(sb);		
		// Text ending in a newline or tab counts as whitespace between tags. It is skipped, and
		// currentstate stays set.
		if (!text.endsWith("\n") && !text.endsWith("\t")) {
			switch (currentstate) {
			case AD_ITEM_DES:
				intro = text;
				currentstate = 0;
				break;
			case AD_ITEM_YEAR:
				year = text;
				currentstate = 0;
				break;
			case AD_ITEM_TITLE:
				title = text;
				currentstate = 0;
				break;
			case AD_ITEM_LINK:
				link = text;
				currentstate = 0;
				break;
			case AD_ITEM_DIRECTOR:
				director = text;
				currentstate = 0;
				break;
			case AD_ITEM_ACTOR:
				actor = text;
				currentstate = 0;
				break;
			case AD_ITEM_AREA:
				area = text;
				currentstate = 0;
				break;
			case AD_ITEM_TIME:
				time = text;
				currentstate = 0;
				break;
			case AD_ITEM_CHANNELTITLE:
				_ResintroItems.setTitle(text);
				currentstate = 0;
				break;
			case AD_ITEM_SRCNAME:
				name = text;
				currentstate = 0;
				break;
			case AD_ITEM_SCORES:
				scores = text;
				currentstate = 0;
				break;
			case AD_ITEM_TYPE:
				type = text;	
				currentstate = 0;
				break;
			case AD_ITEM_NILINK:
				ni_link = text;	
				currentstate = 0;
				break;
			case AD_ITEM_PIC:
				pic = text;
				currentstate = 0;
				break;
			case AD_ITEM_VODTYPE:
				vodtype = text;
				currentstate = 0;
				break;
			case AD_ITEM_ALLCNT:
				allcnt = text;
				currentstate = 0;
				break;
			case AD_ITEM_RESCOUNT:
				rescount = text;
				currentstate = 0;
				break;
			}
		}
		// The fields are cleared when an item or a media starts, so a tag missing from a later one
		// leaves its value null.
		if (localName.equals(XmlTags.CHANNEL)) {
			
			_ResintroItems.setIntr(intro);
			_ResintroItems.setYear(year);
			_ResintroItems.setDirector(director);
			_ResintroItems.setScores(scores);
			_ResintroItems.setActor(actor);
			_ResintroItems.setArea(area);
			_ResintroItems.setTime(time);		
			_ResintroItems.setType(type);
			_ResintroItems.setName(name);
			_ResintroItems.setNilink(ni_link);
			_ResintroItems.setPic(pic);
			_ResintroItems.setVodtype(vodtype);
			_ResintroItems.setAllcnt(allcnt);
			_ResintroItems.setRescount(rescount);
			this.addItem(_ResintroItems);
			
		}else if(localName.equals(XmlTags.MEDIA)){
			// Uses the last XmlTags.LINK and XmlTags.TITLE texts seen, and needs an XmlTags.CHANNEL item already opened to
			// receive the link.
			_ResintroLinks.setLink(link);
			_ResintroLinks.setTitle(title);
			_ResintroItems.addItem(_ResintroLinks);
			
		}else if(localName.equals(XmlTags.CHANNEL_INFO)){
			parentstate = 0;
		}else if(localName.equals(XmlTags.TITLE)){
			// Closing XmlTags.TITLE resets parentstate, so only the first XmlTags.TITLE inside an item sets the item
			// title. Later ones become link titles.
			parentstate = 0;
		}
	}

	@Override
	public void endPrefixMapping(String prefix) {

	}

	public ResintroItems getItem(int index) {
		return resintroItems.get(index);
	}

	public int getItemCount() {
		return itemcount;
	}

	public ArrayList<ResintroItems> getAllItems() {
		return resintroItems;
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
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// Clearing here keeps a previous sibling's text out of this element.
		sb.delete(0, sb.length());
		if (localName.equals(XmlTags.CHANNEL)) {
			_ResintroItems = new ResintroItems();
			intro = year = director = scores = actor = area = time = type = name = ni_link = pic = vodtype = allcnt = rescount = null;
			parentstate = 1;
		} else if (localName.equals(XmlTags.INTRO)) {
			currentstate = AD_ITEM_DES;
		} else if (localName.equals(XmlTags.YEAR)) {
			currentstate = AD_ITEM_YEAR;
		} else if (localName.equals(XmlTags.DIRECTOR)) {
			currentstate = AD_ITEM_DIRECTOR;
		}  else if (localName.equals(XmlTags.SCORES)) {
			currentstate = AD_ITEM_SCORES;
		}  else if (localName.equals(XmlTags.ACTOR)) {
			currentstate = AD_ITEM_ACTOR;
		} else if (localName.equals(XmlTags.AREA)) {
			currentstate = AD_ITEM_AREA;
		}else if (localName.equals(XmlTags.TIME)) {
			currentstate = AD_ITEM_TIME;
		}else if (localName.equals(XmlTags.TYPE)) {
			currentstate = AD_ITEM_TYPE;
		}else if(localName.equals(XmlTags.SRC_NAME)){
			currentstate = AD_ITEM_SRCNAME;
		}else if(localName.equals(XmlTags.NI_LINK)){
			currentstate = AD_ITEM_NILINK;
		}else if(localName.equals(XmlTags.PIC)){
			currentstate = AD_ITEM_PIC;
		}else if(localName.equals(XmlTags.VOD_TYPE)){
			currentstate = AD_ITEM_VODTYPE;
		}else if(localName.equals(XmlTags.ALLCNT)){
			currentstate = AD_ITEM_ALLCNT;
		}else if(localName.equals(XmlTags.RESCOUNT)){
			currentstate = AD_ITEM_RESCOUNT;
		}else if (localName.equals(XmlTags.TITLE)) {
			if(parentstate==1){
				currentstate = AD_ITEM_CHANNELTITLE;
			}else{
				currentstate = AD_ITEM_TITLE;
			}
		} else if (localName.equals(XmlTags.MEDIA)) {
			_ResintroLinks = new ResintroLinks();
			link = title = null;
			int len = atts.getLength();
			
			// Only the attribute named XmlTags.NET_ID is kept. If it repeats, the last value wins.
			for (int i = 0; i < len; i++) {
				if (atts.getQName(i).equals(XmlTags.NET_ID)) {
					_ResintroLinks.setNetid(atts.getValue(i));
				}
			}
		}else if (localName.equals(XmlTags.LINK)) {
			currentstate = AD_ITEM_LINK;
		} else if(localName.equals(XmlTags.ERROR)){
			// Either value stays null when its attribute is absent.
			int len = atts.getLength();
			for (int i = 0; i < len; i++) {
				if (atts.getQName(i).equals(XmlTags.ERROR_ID)) {
					Str_id = atts.getValue(i);
				}
				
				if(atts.getQName(i).equals(XmlTags.ERROR_INFO)){
					Str_error = atts.getValue(i);
				}
			}
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) {
	}
	/**
	 * Null unless an XmlTags.ERROR element carried this attribute.
	 */
	public String getErrorid(){
		return Str_id;
	}
	public String getErrorinfo(){
		return Str_error;
	}
}
