/*
 * Each parse kind has a distinct int from 1 to 21, and startXml uses that int to pick how it reads
 * the XML.
 */
package com.dornenor.yhmedia.ui.myxml;

/**
 * Handler type codes passed to OTTXMLHandler.startXml.
 */
public class XmlHandlerType {
	
	public static final int HanderTypeAD = 1;
	public static final int HanderTypeEPG = 2;
	public static final int HanderTypeFilm = 3;// 影片
	public static final int HanderTypeCatalog = 4;// 栏目
	public static final int HanderTypePlay = 5; // 播放列表
	public static final int HanderTypeTime = 6; // 时移列表
	public static final int HanderTypeVodClass = 7; // 点播分类
	public static final int HanderTypeTV = 8;
	public static final int HanderTypeTVClass = 9;
	public static final int HanderTypeTVForClass = 10;
	public static final int HanderTypeSingleTarg = 11;
	public static final int HanderTypeAuthInfo = 12;
	/**
	 * Used by VideoAlbumTask.ErrorXML to pull out the error id and info.
	 */
	public static final int HanderTypeError = 13;//error
	/**
	 * Used by VideoAlbumTask.nodeintroXML for episode lists.
	 */
	public static final int HanderTypeNodeintro = 14;//nodeintro	
	/**
	 * Used by VideoAlbumTask.resintroXML for basic media information.
	 */
	public static final int HanderTypeResintro = 15;//resintro
	/**
	 * Used by VideoAlbumTask.playXML. It is a separate code from HanderTypePlay.
	 */
	public static final int HanderTypePlayNew = 16;//playnew
	public static final int HanderTypeGeturl = 17;//play
	public static final int HanderTypeVod = 18;//直播点播
	public static final int HanderTypeVodType = 19;//vodType
	public static final int HanderTypeSpecialClass = 20;//专题分类
	public static final int HanderTypeClassmenu = 21;//classmenu
	
}
