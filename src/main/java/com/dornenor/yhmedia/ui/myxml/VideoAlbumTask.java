/*
 * Parses OTT XML through OTTXMLHandler.startXml, passing a handler type code, and copies the
 * parsed items into the serializable results playxmlInfo, mediaDisplayInfo and nodeintroInfo, or
 * into an error string. Each parse method makes a new handler and treats only a return of 1 as
 * success. It catches every exception, so the three parse methods always return a result object,
 * which keeps its defaults when parsing fails. Geturl and GetType instead read an AlbumInfo:
 * Geturl picks a play URL by Common.SERVICETYPE, and GetType sets the static AlbumFlags.
 */
package com.dornenor.yhmedia.ui.myxml;

import com.dratatix.yhmedia.util.AlbumFlags;

import java.util.ArrayList;

public class VideoAlbumTask {
	private static final String TAG = "VideoAlbumTask";
	
	/**
	 * Static, so it is shared by every call and thread. Only playXML reads or writes it.
	 */
	private static String tempUrl = null;
	
	/**EPG播放URL*/	
	public static playxmlInfo playXML(String url){
		playxmlInfo playInfo = new playxmlInfo();;
		OTTXMLHandler mHandler = new OTTXMLHandler();
			// The check skips only the assignment of an equal string, so tempUrl always ends equal
			// to url, null included, before the parse.
			if(tempUrl==null||!tempUrl.equals(url)){
				tempUrl = url;
			}
		try {
			// Code 16 selects the new play-list parser. Any other result returns the empty
			// playInfo.
			if(mHandler.startXml(tempUrl, XmlHandlerType.HanderTypePlayNew) == 1){
				ArrayList<ChannelPlayItems> list = mHandler.GetChannelPlayNewItems();
				// Each item overwrites the scalar fields, so with several items the last one's
				// values remain, while listinfo keeps growing across all items.
				for (int i = 0; i < list.size(); i++) {
                     ChannelPlayItems item = list.get(i);
                     ItemPlayLinks playList = null;
                     playInfo.allcnt = item.getAllcnt();	
                     playInfo.rescount= item.getRescount();
                     playInfo.num=item.getNum();
                     playInfo.time= item.getTime();
                     playInfo.starttime= item.getStarttime();		
                     playInfo.endtime= item.getEndtime();	
                     playInfo.forcetime= item.getForcetime();	
                     playInfo.title= item.getTitle();
                     playInfo.isnew= item.getIsnew();
                     playInfo.weburl= item.getWeburl();
                     playInfo.playmode= item.getPlaymode();
                     playInfo.addmode = item.getAddmode();
                     playInfo.useragent = item.getUseragent();
                      for (int j = 0; j < item.getItemCount(); j++) {              	
                    	   playList = item.getItem(j);
                    	           for(int temp = 0;temp < playList.getItemCount();temp++){
                    	        	    // Each Addrlist becomes one playxmlLink. Its links and
                    	        	    // link times are added in step, so index k in link matches
                    	        	    // index k in linktime.
                    	        	    playxmlLink playxmlLinkInfo=new playxmlLink();
                    	        	    Addrlist playLinks=playList.getItem(temp);
                    	        	    playxmlLinkInfo.hdtype = playLinks.getHdType();
                    	        	    playxmlLinkInfo.hdtypename = playLinks.getTypeName();             	        	    
                    	        	    for(int k = 0;k < playLinks.getItemCount();k++){
                    	        	    	playxmlLinkInfo.linktime.add((playLinks.getItemLinkTime(k)));
                    	        	    	playxmlLinkInfo.link.add(playLinks.getItem(k));
                    	        	    }
                    	        	    
                    	        	    playInfo.listinfo.add(playxmlLinkInfo);              	        	    
                    	           }                      	   
                      }
				}
			}
		} catch (Exception e) {
		}
		// If an exception is thrown partway, playInfo still holds whatever was filled before it.
		return playInfo;	
	}
	/**基本信息url*/
	public static mediaDisplayInfo resintroXML(String url){
		mediaDisplayInfo mediaInfo = new mediaDisplayInfo();
		OTTXMLHandler mHandler = new OTTXMLHandler();
		try {
			if(mHandler.startXml(url, XmlHandlerType.HanderTypeResintro) == 1){
				ArrayList<ResintroItems> list = mHandler.GetResintroItems();
				// As in playXML, the scalar fields keep the last item's values, while medialist
				// collects the links of every item.
				for (int i = 0; i < list.size(); i++) {
                     ResintroItems item = list.get(i);
                     ResintroLinks mediaList = null;
                     mediaInfo.intro = item.getIntr();
                     mediaInfo.year = item.getYear();
                     mediaInfo.director = item.getDirector();
                     mediaInfo.scores = item.getScores();
                     mediaInfo.actor =  item.getActor();
                     mediaInfo.area =  item.getArea();
                     mediaInfo.time = item.getTime();
                     mediaInfo.type = item.getType();
                     mediaInfo.srcname =  item.getName();  
                     mediaInfo.ni_link = item.getNilink();
                     mediaInfo.title = item.getTitle();
                     mediaInfo.vodtype = item.getVodtype();
                     mediaInfo.pic = item.getPic();
                     mediaInfo.allcnt = item.getAllcnt();
                     mediaInfo.rescount = item.getRescount();             
                      for (int j = 0; j < item.getItemCount(); j++) {              	
                    	   mediaList = item.getItem(j);
                    	   // Values are copied as returned, so a null from the parser replaces the
                    	   // default of the new link.
                    	   mediaDisplayLink mediaInfolink = new mediaDisplayLink();
                    	   mediaInfolink.netid = mediaList.getNetid();
                    	   mediaInfolink.title = mediaList.getTitle();
                    	   mediaInfolink.link = mediaList.getLink();
                    	   mediaInfo.medialist.add(mediaInfolink);
                      }
				}
			}
		} catch (Exception e) {
		}
		return mediaInfo;	
	}
	
	
	/**nodeintroXML url**/
	public static nodeintroInfo nodeintroXML(String url){	
		OTTXMLHandler mHandler = new OTTXMLHandler();	
		nodeintroInfo mnodeintroInfo = new nodeintroInfo();
		try {
			if(mHandler.startXml(url, XmlHandlerType.HanderTypeNodeintro) == 1){
				ArrayList<NodeintroItems> list = mHandler.GetNodeintroItems();
				for (int i = 0; i < list.size(); i++) {
                     NodeintroItems item = list.get(i);
                     NodeintroLinks mLinks = null;
                     mnodeintroInfo.title = item.getTitle();
                     // cnt takes the item's allcnt. Title and cnt end with the last item's values,
                     // and nodelist gathers the episodes of all items.
                     mnodeintroInfo.cnt = item.getAllcnt();	//like:总共#节
                                                                  
                    for (int j = 0; j < item.getItemCount(); j++) {              	
                  	   nodeintroLink mlink= new nodeintroLink();
                  	   mLinks = item.getItem(j);//Array中获取的每一集的信息
                  	   mlink.num = mLinks.getItemNum();
                  	   mlink.isnew = mLinks.getIsnew();
                  	   mlink.title = mLinks.getTitle();
                  	   mlink.intro = mLinks.getIntro();             	        	    
                  	   mnodeintroInfo.nodelist.add(mlink);     	        	    
                  	        	}                              
                      		}
				}
					} catch (Exception e) {
				}
			return mnodeintroInfo;
			}
	
	/**播放码流**/
	public static String Geturl(AlbumInfo mAlbumInfo,String Str_geturl,int currentnum,int nodeSub){		
		// This is returned unchanged when SERVICETYPE is neither 1 nor 2.
		String Str_url = Str_geturl;//获取nodeintro节点的URL链接地址			
		// currentnum counts from 1. With 5 nodes, currentnum 3 passes (5 > 2) and uses node index
		// 2, while currentnum 6 falls to the else branch. When mAlbumInfo is non-null, nodeSub
		// must index Nodeintro, because this check already calls get.
		if(mAlbumInfo!=null&&mAlbumInfo.Nodeintro.get(nodeSub).nodelist.size()>currentnum-1){
			try{
				if (Common.SERVICETYPE == 1) {        				
						// num is parsed as an int, so "05" appends 5. A parse failure is caught
						// and leaves Str_url as passed in.
						Str_url += AlbumFlags.episodeParam+Integer.parseInt(mAlbumInfo.Nodeintro.get(nodeSub).nodelist.get(currentnum-1).num);        				
				} else if (Common.SERVICETYPE == 2) {         			
						Str_url = mAlbumInfo.Nodeintro.get(nodeSub).nodelist.get(currentnum-1).pageUrl;        				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}        			
		}else{	
			if (Common.SERVICETYPE == 1) {        				
				// Without a matching node, the requested number itself is appended.
				Str_url += AlbumFlags.episodeParam+currentnum;        				
			} else if (Common.SERVICETYPE == 2) {
				// Type 2 falls back to the first episode's pageUrl. It keeps the original URL when
				// the album is null or the list is empty.
				if((mAlbumInfo!=null&&mAlbumInfo.Nodeintro.get(nodeSub).nodelist.size()>0)){
						Str_url = mAlbumInfo.Nodeintro.get(nodeSub).nodelist.get(0).pageUrl;
				}
			}
		}	
		return Str_url;
	}
	
	
	
	/**
	 * AlbumFlags.singleEpisode ends true when allcnt is at most 1. AlbumFlags.episodesAscending
	 * ends false when the list has at least two nodes and the first num exceeds the second, for
	 * example 10, 9. A parse failure keeps the assignments made before it.
	 */
	public static void GetType(AlbumInfo album,int vodNum){
		try{
			if(album.MediaDisplay.vodtype!=null) AlbumFlags.vodType = Integer.parseInt(album.MediaDisplay.vodtype);	
			if(album.MediaDisplay.allcnt!= null){
				if(Integer.parseInt(album.MediaDisplay.allcnt) > 1){
					AlbumFlags.singleEpisode = false;
				}else{
					AlbumFlags.singleEpisode = true;
				}			
			}
			// Reset on every call, so a false left by an earlier album does not carry over.
			AlbumFlags.episodesAscending=true;				
			if(album.Nodeintro.get(vodNum).nodelist.size()>1){
				if(Integer.parseInt(album.Nodeintro.get(vodNum).nodelist.get(0).num)>Integer.parseInt(album.Nodeintro.get(vodNum).nodelist.get(1).num))
				AlbumFlags.episodesAscending=false;

			}
		}catch(Exception e){
			e.printStackTrace();
		}				
	}
	
	/**提取xml的error 
	 * Str_xml：xml内容
	 * return：error内容
	 **/
	public static String ErrorXML(String Str_xml){
		String Str_back = null;
		OTTXMLHandler mHandler = new OTTXMLHandler();		
		try{
			if(mHandler.startXml(Str_xml, XmlHandlerType.HanderTypeError) == 1){
				// Both the id and the info must be non-empty. For example, id "12" and info
				// "timeout" give "12 timeout". A null from either getter throws inside the try,
				// and the method then returns null.
				if(!mHandler.GetErrorInfo().isEmpty()&&!mHandler.GetErrorId().isEmpty()){
					Str_back = ""+mHandler.GetErrorId()+" "+mHandler.GetErrorInfo();
				}
			}
		}catch (Exception e) {
		}
		return Str_back;
	}
	
}
