/*
 * Fetches a category listing, picks the entry whose numeric title equals today's date (or is
 * nearest to it), then walks that entry's episode nodes and reports each resolved stream to the
 * caller's Handler. The stages are chained: the constructor starts GetPlayTask, its completion
 * posts todayid to m_handler, getTodayData starts GetAlbumTask, and that task's completion posts
 * playtask, which starts one GetPlayXMLTask per node. Background tasks store their results in
 * shared fields (cateList, MediaDisplayInfo, NodeintroInfo, nodelist), which later main-thread
 * callbacks read. Playnum is the cursor that each GetPlayXMLTask completion advances before the
 * next playtask message is handled.
 */
package com.dornenor.yhmedia.ui.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dornenor.yhmedia.ui.myxml.AlbumInfo;
import com.dornenor.yhmedia.ui.myxml.Common;
import com.dornenor.yhmedia.ui.myxml.FilmInfo;
import com.dornenor.yhmedia.ui.myxml.GridPosterItem;
import com.dornenor.yhmedia.ui.myxml.OTTXMLHandler;
import com.dornenor.yhmedia.ui.myxml.ProgramList;
import com.dornenor.yhmedia.ui.myxml.ProgramVideo;
import com.dornenor.yhmedia.ui.myxml.VideoAlbumTask;
import com.dornenor.yhmedia.ui.myxml.XmlHandlerType;
import com.dornenor.yhmedia.ui.myxml.mediaDisplayInfo;
import com.dornenor.yhmedia.ui.myxml.nodeintroInfo;
import com.dornenor.yhmedia.ui.myxml.nodeintroLink;
import com.dornenor.yhmedia.ui.myxml.playxmlInfo;
import com.dornenor.yhmedia.ui.myxml.playxmlLink;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class NewsAlbumTask {
	private static final String TAG="NewsAlbumTask";
	/**
	 * Message codes for m_handler: specialid refetches the listing, todayid selects today's entry,
	 * and playtask fetches the next node.
	 */
	private static final int specialid=1;
	private static final int todayid=2;//2取出今日点播
	private static final int playtask=3;
	
	Context mContext = null;
	Handler mhandler=null;
	ProgramList cateList=null;
	
	String urlString=null;
	mediaDisplayInfo MediaDisplayInfo=new mediaDisplayInfo();
	nodeintroInfo NodeintroInfo=new nodeintroInfo();	
	private GridPosterItem localGridPosterItem;
	List< nodeintroInfo> nodelist=new ArrayList< nodeintroInfo>();
	/**
	 * Upper bound on how many nodes are fetched; the playtask chain stops once Playnum reaches 20.
	 */
	int Max_Playnum=20;
	String PlayURL=null;
	playxmlInfo PlayxmlInfo=new playxmlInfo();
	/**
	 * Index of the node to fetch next; reset to 0 when an album loads and incremented after each
	 * stream is reported.
	 */
	int Playnum=0;
	String playlist=null;
	String playtitle=null;
	
	private GetAlbumTask  task;
	
	
	public NewsAlbumTask(Context context, String path,Handler handler) {
		mContext = context;
		mhandler = handler;		
		
		// The listing is requested as one page of up to 100 entries, which matches the 100-slot
		// dates array in getTodayData.
		urlString = path+"&cntperpage=100&page=1";
		 getProgramData();	
	}
	/**
	 * Sends the stream just resolved to the caller's Handler as message 1009; it runs before
	 * Playnum++, so the bundled Playnum is the zero-based index of that node.
	 */
	final void SendMessageToHandle(){
		Bundle b = new Bundle();  
        Message m = new Message();  
        m.what = 1009; 
        b.putInt("Playnum", Playnum);
        b.putString("playStr", playlist);
        b.putString("playtitle", playtitle);
        m.setData(b);
    	mhandler.sendMessage(m);
	}
	/**
	 * Linear scan for the smallest value; the array must be non-empty, because a[0] is read first.
	 */
	private int getMin(int[] a){   
		  int minValue=a[0];   
		  for(int i=0;i<a.length;i++){   
		  if(a[i]<minValue){   
		  minValue=a[i];   
		  }   
		 }   
		  return minValue;   
		 } 
	final void  getProgramData(){
		try{
			// Only the first stage runs here; the later stages are started by task completions
			// posting to m_handler.
			new GetPlayTask(NewsAlbumTask.this,urlString).execute(urlString);
		} catch (Exception ex) {
			
		}
	}
	/**
	 * Builds today's date in GMT+8 as a yyyymmdd integer and picks the listing entry whose title
	 * parses to that number, otherwise the one with the smallest absolute difference; a title that
	 * is not an integer throws, and the catch ends the method.
	 */
	final void  getTodayData(){
		try{
			Calendar calendar = Calendar.getInstance();
	        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
	         
	        // Calendar.MONTH is zero-based, hence the +1; single-digit months and days get a
	        // leading zero so the concatenation is always eight digits (month 3, day 7 ends in
	        // 0307) and compares in calendar order.
	        String MONTH=String.valueOf(calendar.get(Calendar.MONTH) + 1);
			if((calendar.get(Calendar.MONTH) + 1)<10)
	        	MONTH="0"+String.valueOf(calendar.get(Calendar.MONTH) + 1);
			String DAY_OF_MONTH=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
	        if(calendar.get(Calendar.DAY_OF_MONTH)<10)
	        	DAY_OF_MONTH="0"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
	        	
	     	int curTime=Integer.parseInt(calendar.get(Calendar.YEAR) + MONTH + DAY_OF_MONTH);
	     	
	     	int id=-1;
	     	int size=cateList.programs.size();
	     	int[] dates=new int[100];
	     	for(int i=0;i<size;i++){
	     		dates[i]=Integer.parseInt(cateList.programs.get(i).title);
	     		if(curTime==dates[i]){
	     			id=i;
	     			break;
	     		}
	     	}
	     	// An id of -1 means "no exact match".
	     	if(id==-1){
	     		int[] gaps=new int[size];
	    		for(int i=0;i<size;i++){
	    			dates[i]=Integer.parseInt(cateList.programs.get(i).title);
	    			gaps[i]=Math.abs(curTime-dates[i]);
	    		}
	    		// The nearest title to today, before or after it, has the smallest difference.
	    		int minGap=getMin(gaps);
	    		// Ties go to the lowest index because the loop breaks at the first match; gaps {5,
	    		// 2, 2} select index 1.
	    		for(int i=0;i<gaps.length;i++){
	    			if(minGap==gaps[i]) {
	    				id=i;
	    				break;
	    			}
	    		}
	     	}
	     	if(id==-1){
	     		int max=dates[0];
	     		for(int i=0;i<size;i++){
	     			if(dates[i]>max)
	     				id=i;
	     				
	     		}
	     	}
	     	
	     	// The chosen entry's link starts the album stage.
	     	resintroXMLinfo(cateList.programs.get(id).link);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private void resintroXMLinfo(String pathurl) {
		// A pending album task is cancelled so that its onPostExecute does not run, and only the
		// latest selection starts playback.
		if (task!=null) {
			task.cancel(true);
			}
			task =new GetAlbumTask(this,localGridPosterItem
								,true,true,false);
						
			task.execute(pathurl);
	}
	
	/**
	 * Parses the listing XML synchronously; when startXml does not return 1, an empty ProgramList
	 * is returned.
	 */
	public static ProgramList specialXML(String xmlurl){
		ProgramList pinfo=new ProgramList();
		OTTXMLHandler xmlhand = new OTTXMLHandler();
					int isload = xmlhand.startXml(xmlurl, XmlHandlerType.HanderTypeFilm);
			try{
		if (isload == 1) {
			
			// Missing or empty count fields default to 0 instead of reaching parseInt.
			if(xmlhand.GetFilmNumCount()==null||xmlhand.GetFilmNumCount().length()==0)
				pinfo.videoCount=0;
			else
				pinfo.videoCount=Integer.parseInt(xmlhand.GetFilmNumCount());//解析得到当前<FilmNumCount>节点的个数
			
			if(xmlhand.GetFilmPageCount()==null||xmlhand.GetFilmPageCount().length()==0)
				pinfo.maxpage="0";
			else
				pinfo.maxpage=xmlhand.GetFilmPageCount();//解析得到当前<FilmPageCount>节点的个数
			pinfo.zurpage=pinfo.videoCount;

			ArrayList<FilmInfo> GridPosterInfo = xmlhand.GetFilmInfo();
			
			// Each FilmInfo is copied field by field into a ProgramVideo; the title later serves
			// as the date key and the link starts the album stage.
			if (GridPosterInfo != null && xmlhand.GetFilmCount() != 0) {
				for (int i = 0; i < xmlhand.GetFilmCount(); i++) {
						ProgramVideo pVideo = new ProgramVideo();
						FilmInfo mfilmInfo = GridPosterInfo.get(i);
						pVideo.img=mfilmInfo.getPic();
						pVideo.link=mfilmInfo.getLink();
						pVideo.title=mfilmInfo.getName();
						pVideo.qxd=mfilmInfo.getHdTypeStr();
						pVideo.allcnt=mfilmInfo.getAllCntStr();
						pVideo.banben=mfilmInfo.getCurCntStr();
						pVideo.playtime=mfilmInfo.getPlayTimeStr();
						pVideo.mark=mfilmInfo.getScores();
						pinfo.programs.add(pVideo);						

												
					}
				
				
			}
			
			
		}
	} catch (Exception ex) {
		// The caller's error path takes a malformed count or a short film list.
		throw ex;
	}
	return pinfo;
	}
	class GetPlayTask extends AsyncTask<String, String, AlbumInfo> {
		
		String pathurl=null;
		GridPosterItem item;
		GetPlayTask(NewsAlbumTask mainfilmlist,String path){
			pathurl=path;
		}
		@Override
		protected AlbumInfo doInBackground(String... urls) {
			AlbumInfo albumInfo = new AlbumInfo();
			try {
				 // cateList is written on the worker thread and read later by getTodayData on
				 // m_handler's thread, after onPostExecute posts todayid.
				 cateList=specialXML(pathurl);
			} catch (Exception ex) {
				m_handler.sendEmptyMessage(1004);				
				ex.printStackTrace();
				return null;
			}			
			return albumInfo;
		}
		@Override
		protected void onPostExecute(AlbumInfo result) {
			m_handler.sendEmptyMessage(todayid);
		}
		
	}
	/**
	 * Each case first removes pending copies of its own message, so queued duplicates of one code
	 * collapse into a single run.
	 */
	Handler m_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case specialid:
				removeMessages(specialid);
				getProgramData();
				break;
			case todayid://当天时间获取info
				removeMessages(todayid);
				getTodayData();
				break;
			case playtask://播放node节点
				removeMessages(playtask);
				// Continues only while fewer than Max_Playnum nodes have been fetched, Playnum is
				// within the declared node count, and a node exists at index Playnum; otherwise
				// the chain stops here.
				if(Max_Playnum>Playnum&&Integer.parseInt(NodeintroInfo.cnt)>=Playnum&&NodeintroInfo.nodelist.size()>Playnum)
				{
					// The node title serves as the page number with one entry per page, so title 3
					// yields &cntperpage=1&page=3 on the first media link.
					String nodelink=PlayURL+"&cntperpage=1"+"&page="+NodeintroInfo.nodelist.get(Playnum).title;
						new GetPlayXMLTask(NewsAlbumTask.this,nodelink)
								.execute(nodelink);
				}				
				break;
			default:
				break;
			}
		}
	};
	/**
	 * With isResintro it loads the media display info; with isNodeintro it then loads the node
	 * list from that info's ni_link.
	 */
	class GetAlbumTask extends AsyncTask<String, String, AlbumInfo> {
		boolean isNodeintro=true;
		boolean isResintro=true;
		boolean currentvideo=false;
		String pathur=null;
		
		GridPosterItem item;
		GetAlbumTask(NewsAlbumTask mainfilmlist,	GridPosterItem item,boolean nodeintro,boolean resintro,boolean local){
			isNodeintro=nodeintro;
			isResintro=resintro;
			currentvideo=local;
			this.item = item;
		}
		@Override
		protected AlbumInfo doInBackground(String... urls) {
			AlbumInfo albumInfo = new AlbumInfo();
			try {
				pathur = urls[0];
				
				if(isResintro){				
					MediaDisplayInfo = VideoAlbumTask.resintroXML(pathur);
				}
				// When isResintro is false, ni_link comes from the MediaDisplayInfo left by an
				// earlier run.
				pathur=MediaDisplayInfo.ni_link;
				if(isNodeintro){
					NodeintroInfo=VideoAlbumTask.nodeintroXML(pathur);
					// cnt drives the inner loop, so the parsed nodelist must hold at least cnt
					// entries; otherwise get throws into the catch that sends 1004.
					int size=Integer.parseInt(NodeintroInfo.cnt);					
					// Each media entry gets its own copy of the node list; 2 media entries with
					// cnt 3 add 2 nodeintroInfo objects of 3 links each.
					for(int k=0;k<MediaDisplayInfo.medialist.size();k++){
					   nodeintroInfo nodelistit=new nodeintroInfo();
					   nodelistit.cnt=NodeintroInfo.cnt;
					   nodelistit.title=NodeintroInfo.title;				
					for(int i=0;i<size;i++){
						nodeintroLink item=new nodeintroLink();
						item.intro=NodeintroInfo.nodelist.get(i).intro;
						item.isnew=NodeintroInfo.nodelist.get(i).isnew;
						item.num=NodeintroInfo.nodelist.get(i).num;
						item.title=NodeintroInfo.nodelist.get(i).title;
						// SERVICETYPE 2 addresses each node as a one-entry page named by its
						// title, SERVICETYPE 1 uses the media link unchanged, and any other value
						// leaves pageUrl unset.
						if(Common.SERVICETYPE==2)
							item.pageUrl=MediaDisplayInfo.medialist.get(k).link+"&cntperpage=1"+"&page="+item.title;
						else if(Common.SERVICETYPE==1)
							item.pageUrl=MediaDisplayInfo.medialist.get(k).link;
						nodelistit.nodelist.add(item);
						
					}
					
					nodelist.add(nodelistit);
					}
					
				}
				
				 albumInfo.MediaDisplay=MediaDisplayInfo;
				 albumInfo.Playxml=null;
				 albumInfo.Nodeintro=nodelist;
				 
			} catch (Exception ex) {
				m_handler.sendEmptyMessage(1004);				
				ex.printStackTrace();
				return null;
			}			
			return albumInfo;
		}
		@Override
		protected void onPostExecute(AlbumInfo result) {
			
			 if (result != null) {
				 if(result.MediaDisplay.medialist.size()>0){
					 // Playback starts from the first media entry and node 0.
					 PlayURL=result.MediaDisplay.medialist.get(0).link;
					 Playnum=0;
						m_handler.sendEmptyMessage(playtask);
				 }
			 }
			
		}
		
	}
	class GetPlayXMLTask extends AsyncTask<String, String, AlbumInfo> {
		String pathurl=null;
		GridPosterItem item;
		GetPlayXMLTask(NewsAlbumTask mainfilmlist,	String path){
			pathurl=path;
		}
				
		@Override
		protected AlbumInfo doInBackground(String... urls) {
			AlbumInfo albumInfo = new AlbumInfo();
			try {
					
					PlayxmlInfo=VideoAlbumTask.playXML(pathurl);
					albumInfo.Playxml=PlayxmlInfo;
			} catch (Exception ex) {
				m_handler.sendEmptyMessage(1004);				
				ex.printStackTrace();
				return null;
			}			
			return albumInfo;
		}
		@Override
		protected void onPostExecute(AlbumInfo result) {
			if (result != null) {
				List<playxmlLink> listinfo=result.Playxml.listinfo;
				
				if(listinfo.size()>0){	
					
					// Only the first link of the first listinfo entry is reported.
					ArrayList<String> strlist=	listinfo.get(0).link;
					
					if(strlist.size()>0)
					{
						playlist=strlist.get(0);	
						// The title comes from the first media entry's copy of the node list at
						// the current index.
						playtitle=nodelist.get(0).nodelist.get(Playnum).intro;
						// When m_handler shares this thread, the posted playtask is handled only
						// after this callback returns, so the handler sees Playnum already
						// incremented and fetches the next node.
						m_handler.sendEmptyMessage(playtask);
						SendMessageToHandle();								
						Playnum++;
					}
				}
			}
		}
		
	}
}
