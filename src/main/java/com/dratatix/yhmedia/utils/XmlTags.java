package com.dratatix.yhmedia.utils;

/**
 * Element and attribute names of the server's XML replies (playnew, resintro, nodeintro, film list,
 * error).
 */
public class XmlTags {
	public static final String CHANNEL = "channel";
	public static final String CHANNEL_INFO = "channelinfo";
	public static final String CHANNEL_SECTION = "section";
	public static final String ITEM = "item";
	public static final String ITEM_NUM = "num";
	public static final String ADDR_LIST = "addrlist";
	public static final String TYPE_NAME = "typename";
	public static final String HD_TYPE = "hdtype";
	public static final String LINK = "link";
	public static final String LINK_NO = "no";
	public static final String TIME = "time";
	public static final String TITLE = "title";
	public static final String DESCRIP = "descrip";
	public static final String TEXT = "text";
	public static final String DES = "des";
	public static final String YEAR = "year";
	public static final String DIRECTOR = "director";
	public static final String ACTOR = "actor";
	public static final String AREA = "area";
	public static final String RESCOUNT = "rescount";
	public static final String ALLCNT = "allcnt";
	public static final String SRC_NAME = "srcname";
	public static final String ERROR = "error";
	public static final String ERROR_ID = "id";
	public static final String ERROR_INFO = "info";
	/** resintro: the film's intro, score, type, episode list link, poster and kind */
	public static final String INTRO = "intro";
	public static final String SCORES = "scores";
	public static final String TYPE = "type";
	public static final String NI_LINK = "nilink";
	public static final String PIC = "pic";
	public static final String VOD_TYPE = "vodtype";
	/** resintro: one source, with its net id, title and link */
	public static final String MEDIA = "media";
	public static final String NET_ID = "netid";
	/** nodeintro: whether an episode is new */
	public static final String IS_NEW = "isnew";
	/** film list */
	public static final String FILM = "film";
	public static final String FILM_NUM_COUNT = "FilmNumCount";
	public static final String FILM_PAGE_COUNT = "FilmPageCount";
	public static final String NAME = "name";
	public static final String CUR_CNT = "curcnt";
	public static final String PLAY_TIME = "playtime";
}
