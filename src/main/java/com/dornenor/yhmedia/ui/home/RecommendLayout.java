/*
 * Builds the home screen's recommendation strip: a horizontal scroll view holding history and
 * search tiles plus nine film tiles, each with a poster and a scrolling title. The caller
 * constructs it, calls init to look up the views and attach listeners, then calls updateData to
 * fill titles and posters. The data comes from a list set through setTopRecommends or, when none
 * was set, is parsed from recommend.xml in the assets. Focus changes scroll the strip toward the
 * focused tile, animate it and start its title marquee. Clicks play a click animation and open
 * history, search or a detail screen for the clicked film's position.
 */
package com.dornenor.yhmedia.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.dratatix.vod.parser.RecommendParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.view.MarqueeTextView;
import com.ysb.dornenor.R;
import com.dornenor.yhmedia.activity.search.SearchActivity;
import com.dornenor.yhmedia.fragment.vodlist.RecordHistoryFragmentChangeActivity;
import com.dornenor.yhmedia.setting.LatestRecommend;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecommendLayout implements OnClickListener, OnFocusChangeListener {
	private Animation clickAnim;
	private Animation focusAnim;
	FrameLayout history;
	FrameLayout search;
	private FrameLayout film01;
	private FrameLayout film02;
	private FrameLayout film03;
	private FrameLayout film04;
	private FrameLayout film05;
	private FrameLayout film06;
	private FrameLayout film07;
	private FrameLayout film08;
	private FrameLayout film09;
	private FrameLayout film10;
	private FrameLayout film11;
	private FrameLayout film12;
	private ImageView historyIv;
	private ImageView searchIv;
	private ImageView film01Iv;
	private ImageView film02Iv;
	private ImageView film03Iv;
	private ImageView film04Iv;
	private ImageView film05Iv;
	private ImageView film06Iv;
	private ImageView film07Iv;
	private ImageView film08Iv;
	private ImageView film09Iv;
	private ImageView film10Iv;
	private ImageView film11Iv;
	private ImageView film12Iv;
	private MarqueeTextView film01Tv;
	private MarqueeTextView film02Tv;
	private MarqueeTextView film03Tv;
	private MarqueeTextView film04Tv;
	private MarqueeTextView film05Tv;
	private MarqueeTextView film06Tv;
	private MarqueeTextView film07Tv;
	private MarqueeTextView film08Tv;
	private MarqueeTextView film09Tv;
	private MarqueeTextView film10Tv;
	private MarqueeTextView film11Tv;
	private MarqueeTextView film12Tv;
	private OnKeyListener keyListener;
	/**
	 * History, search and the nine film frames; showAnimation scans this list to clear every tile
	 * but the clicked one.
	 */
	private List<View> allFrames;
	private HorizontalScrollView scrollView;
	/**
	 * Parallel arrays indexed by film position 0 to 8, filled in initViews; index i of each
	 * belongs to the same tile and to entry i of tjinfo.
	 */
	private ImageView[] posts;
	private MarqueeTextView[] tvs;
	private FrameLayout[] fls;
	private Context mContext;
	private ImageLoadingListener animateFirstListener=new AnimateFirstDisplayListener();
	private DisplayImageOptions optionPortrait;
	private DisplayImageOptions optionLand;
	private DisplayImageOptions.Builder builderAssets;
	private boolean isFromAssets=false;
	   /**
	    * Recommendation entries in display order; null until setTopRecommends or updateData
	    * supplies them, and handed with a position to the detail screen on click.
	    */
	   private ArrayList<LatestRecommend> tjinfo;
	
	public RecommendLayout(Context context){
		this.mContext=context;
		// Inflated without a parent, so getView returns a detached root that the caller must add
		// to its own hierarchy.
		scrollView=(HorizontalScrollView)LayoutInflater.from(mContext).inflate(R.layout.home_layout01_recommend, null);
		// The portrait and land option sets differ only in the placeholder drawable shown while
		// loading, for an empty URI and on failure. Both cache in memory and on disk and round
		// corners by the app's configured radius.
		optionPortrait = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.film_default_bg_portrait)
				.showImageForEmptyUri(R.drawable.film_default_bg_portrait)
				.showImageOnFail(R.drawable.film_default_bg_portrait)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(AppContext.getInstance().getImageCornerRadius()))
				.build();
		optionLand=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.film_default_bg_land)
		.showImageForEmptyUri(R.drawable.film_default_bg_land)
		.showImageOnFail(R.drawable.film_default_bg_land)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(AppContext.getInstance().getImageCornerRadius()))
		.build();
		// Left unbuilt and without placeholder drawables.
		builderAssets=new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(AppContext.getInstance().getImageCornerRadius()));
	}
	private boolean mIsLoad=false;
	
	/**
	 * Creates the arrays that onFocusChange and updateData index, so it must run, through init,
	 * before either of them.
	 */
	private void initViews(){
		int[] films={R.id.vod_film01,R.id.vod_film02,R.id.vod_film03,
				R.id.vod_film04,R.id.vod_film05,R.id.vod_film06,R.id.vod_film07,
				R.id.vod_film08,R.id.vod_film09};
		int[] postIds={R.id.vod_film01_iv,R.id.vod_film02_iv,R.id.vod_film03_iv,
				R.id.vod_film04_iv,R.id.vod_film05_iv,R.id.vod_film06_iv,R.id.vod_film07_iv,
				R.id.vod_film08_iv,R.id.vod_film09_iv};
		int[] tvIds={R.id.vod_film01_tv,R.id.vod_film02_tv,R.id.vod_film03_tv,
				R.id.vod_film04_tv,R.id.vod_film05_tv,R.id.vod_film06_tv,R.id.vod_film07_tv,
				R.id.vod_film08_tv,R.id.vod_film09_tv};
		posts=new ImageView[films.length];
		tvs=new MarqueeTextView[films.length];
		fls=new FrameLayout[films.length];
		// Each film frame gets this object as its click and focus listener; history and search get
		// theirs in setLiteners.
		for(int i=0;i<fls.length;i++){
			fls[i]=(FrameLayout)scrollView.findViewById(films[i]);
			tvs[i]=(MarqueeTextView)scrollView.findViewById(tvIds[i]);
			posts[i]=(ImageView)scrollView.findViewById(postIds[i]);
			fls[i].setOnClickListener(this);
			fls[i].setOnFocusChangeListener(this);
		}
		history=(FrameLayout)scrollView.findViewById(R.id.vod_content_history);
		// Pressing up from the top-row tiles moves focus to the live navigation item, which lies
		// outside this layout.
		history.setNextFocusUpId(R.id.app_navigation_live);
		historyIv=(ImageView)scrollView.findViewById(R.id.vod_history_iv);
		search=(FrameLayout)scrollView.findViewById(R.id.vod_content_search);
		// Down from search points back at search itself, so focus stays on it.
		search.setNextFocusDownId(R.id.vod_content_search);
		searchIv=(ImageView)scrollView.findViewById(R.id.vod_search_iv);
		posts[0].setTag(0);
		fls[0].setNextFocusUpId(R.id.app_navigation_live);
		posts[1].setTag(1); 
		fls[1].setNextFocusUpId(R.id.app_navigation_live);
		posts[2].setTag(1);
		posts[3].setTag(1);
		posts[4].setTag(0);
		fls[4].setNextFocusUpId(R.id.app_navigation_live);
		// Left from the fifth film goes explicitly to the fourth.
		fls[4].setNextFocusLeftId(R.id.vod_film04);
		posts[5].setTag(1);
		fls[5].setNextFocusUpId(R.id.app_navigation_live);
		posts[6].setTag(1);
		fls[6].setNextFocusUpId(R.id.app_navigation_live);
		posts[7].setTag(1);
		fls[8].setNextFocusUpId(R.id.app_navigation_live);
		// Only membership matters to showAnimation, which matches by id; the order is just the
		// scan order.
		allFrames=new ArrayList<View>();
		allFrames.add(history);
		allFrames.add(search);
		allFrames.add(fls[0]);
		allFrames.add(fls[1]);
		allFrames.add(fls[2]);
		allFrames.add(fls[3]);
		allFrames.add(fls[4]);
		allFrames.add(fls[5]);
		allFrames.add(fls[6]);
		allFrames.add(fls[7]);
		allFrames.add(fls[8]);
	}
	
	/**
	 * Uses keyListener, so init must build it before calling this.
	 */
	private void setLiteners(){
		history.setOnFocusChangeListener(this);
		search.setOnFocusChangeListener(this);
		history.setOnKeyListener(keyListener);
		search.setOnKeyListener(keyListener);
		history.setOnClickListener(this);
		search.setOnClickListener(this);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}
	
	/**
	 * Matches by view id: every other tile's animation is cleared, and the matching tile is raised
	 * above its neighbours before the click animation plays.
	 */
	private void showAnimation(View view){
		for(View v:allFrames){
			if(v.getId()!=view.getId()){
				v.clearAnimation();
			}else{
				view.bringToFront();
				view.startAnimation(getClickAnim());
			}
		}
	}
	
	/**
	 * Loaded once and then reused, so all tiles share one Animation instance; getFocusAnim works
	 * the same way.
	 */
	public Animation getClickAnim(){
		if(clickAnim==null){
			clickAnim=AnimationUtils.loadAnimation(mContext, R.anim.click_anim);
		}
		return clickAnim;
	}
	
	public View getFirstView(){
		return history;
	}
	
	public android.view.animation.Animation getFocusAnim(){
		if(focusAnim==null){
			focusAnim=AnimationUtils.loadAnimation(mContext, R.anim.focus_anim);
		}
		return focusAnim;
	}
	/**
	 * Opens recommend.xml from the app assets, parses it, closes the stream, then returns the
	 * parser's list. An IOException while opening or parsing is printed and makes the result null.
	 */
	public ArrayList<LatestRecommend> getRecommendFromAssets_recom(){
		InputStream inputStream=null;
		ArrayList<LatestRecommend> recoms=null;
		RecommendParser parser=null;
		try {
			inputStream=mContext.getResources().getAssets().open("recommend.xml");
			parser= RecommendParser.parse(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream is closed whether or not parsing succeeded.
		if(inputStream!=null){
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(parser!=null){
			recoms=parser.getRecommends();
		}
		return recoms;
	}
	
	
	public HorizontalScrollView getView() {
		return scrollView;
	}

	public void init() {
		// Reacts only to key-down on history and search, and returns false for every key, so the
		// default focus handling still runs.
		keyListener = new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (view == history || view == search) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_LEFT:
							break;
						}
					}
				}
				return false;
			}
		};
		initViews();
		setLiteners();
	}

	@Override
	public void onClick(View v) {
		// The click animation plays before any tile-specific action.
		showAnimation(v);
		if (v.getId() == R.id.vod_content_history) {
			Intent intent=new Intent(mContext,RecordHistoryFragmentChangeActivity.class);
			mContext.startActivity(intent);
			return;
		}
		if(v.getId()==R.id.vod_content_search){
			Intent intent=new Intent(mContext,SearchActivity.class);
			mContext.startActivity(intent);
			return;
		}
		// Maps a film frame id to its index in tjinfo; for example, vod_film03 gives 2, and an id
		// not listed leaves -1.
		int pos=-1;
		switch (v.getId()) {
		case R.id.vod_film01:
			pos=0;
			break;
			
		case R.id.vod_film02:
			pos=1;
			break;
			
		case R.id.vod_film03:
			pos=2;
			break;
			
		case R.id.vod_film04:
			pos=3;
			break;
			
		case R.id.vod_film05:
			pos=4;
			break;
			
		case R.id.vod_film06:
			pos=5;
			break;
			
		case R.id.vod_film07:
			pos=6;
			break;
			
		case R.id.vod_film08:
			pos=7;
			break;
			
		case R.id.vod_film09:
			pos=8;
			break;
			
		case R.id.vod_film10:
			pos=9;
			break;
			
		case R.id.vod_film11:
			pos=10;
			break;
			
		case R.id.vod_film12:
			pos=11;
			break;
		}
		StartIntent.startVodInfoActivity(mContext, tjinfo, pos);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Gaining focus raises the tile, plays the focus animation, scrolls the strip and starts a
		// marquee; losing focus clears the animation and stops the marquee.
		if (hasFocus) {
			view.bringToFront();
			view.startAnimation(getFocusAnim());
			switch (view.getId()) {
			case R.id.vod_content_history:
			case R.id.vod_film01:
			case R.id.vod_content_search:
				// History, search and film01 all scroll back to the start and run film01's title
				// marquee.
				scrollView.smoothScrollTo(0, 0);
				tvs[0].startMarquee();
				break;
				
			case R.id.vod_film02:
				scrollView.smoothScrollTo(fls[0].getWidth(), 0);
				tvs[1].startMarquee();
				break;
				
			case R.id.vod_film03:
				scrollView.smoothScrollTo(fls[2].getWidth()/2, 0);
				tvs[2].startMarquee();
				break;
				
			// Each target x adds the whole widths of the listed frames to half the focused frame's
			// width. For example, with film03 300 px and film04 200 px wide, focusing film04
			// scrolls to 300+100=400. getWidth is 0 before layout, so early targets collapse
			// toward 0.
			case R.id.vod_film04:
				scrollView.smoothScrollTo(fls[2].getWidth()+fls[3].getWidth()/2, 0);
				tvs[3].startMarquee();
				break;
				
			case R.id.vod_film05:
				// From film05 on, offsets are built from film02's and film05's widths instead of
				// film03's.
				scrollView.smoothScrollTo(fls[1].getWidth()+fls[4].getWidth()/2, 0);
				tvs[4].startMarquee();
				break;
				
			case R.id.vod_film06:
				scrollView.smoothScrollTo(fls[1].getWidth()+fls[4].getWidth()+fls[5].getWidth()/2, 0);
				tvs[5].startMarquee();
				break;
				
			case R.id.vod_film07:
				scrollView.smoothScrollTo(fls[1].getWidth()+fls[4].getWidth()+
						fls[5].getWidth()+fls[6].getWidth()/2, 0);
				tvs[6].startMarquee();
				break;
				
			case R.id.vod_film08:
				scrollView.smoothScrollTo(fls[1].getWidth()+fls[4].getWidth()+fls[7].getWidth()/2, 0);
				tvs[7].startMarquee();
				break;
				
			case R.id.vod_film09:
				scrollView.smoothScrollTo(fls[1].getWidth()+fls[4].getWidth()+fls[7].getWidth()+fls[8].getWidth()/2, 0);
				tvs[8].startMarquee();
				break;
				
			}
		} else {
			view.clearAnimation();
			// Only film frames stop a marquee here; for history and search, only the animation is
			// cleared.
			switch(view.getId()){
			case R.id.vod_film01:
				tvs[0].stopMarquee();
				break;
			case R.id.vod_film02:
				tvs[1].stopMarquee();
				break;
				
			case R.id.vod_film03:
				tvs[2].stopMarquee();
				break;
				
			case R.id.vod_film04:
				tvs[3].stopMarquee();
				break;
				
			case R.id.vod_film05:
				tvs[4].stopMarquee();
				break;
				
			case R.id.vod_film06:
				tvs[5].stopMarquee();
				break;
				
			case R.id.vod_film07:
				tvs[6].stopMarquee();
				break;
				
			case R.id.vod_film08:
				tvs[7].stopMarquee();
				break;
				
			case R.id.vod_film09:
				tvs[8].stopMarquee();
				break;
			}
		}
	}

	/**
	 * Returns the same drawable for every index.
	 */
	public int getDefaultImage(int index) {
		return R.drawable.main_200x200;
	}

	/**
	 * Writes into tvs and posts, so init must have run first.
	 */
	public void updateData() {
		// Initialises the shared ImageLoader if nothing has yet, since displayImage depends on it.
		if(!ImageLoader.getInstance().isInited()){
			AppContext.getInstance().initImageLoader(mContext);
		}
		// Falls back to the bundled assets list only when setTopRecommends has not supplied one.
		if(tjinfo==null){
			tjinfo=getRecommendFromAssets_recom();
		}
		int count=tjinfo.size();
		for(int i=0;i<count;i++){
			// Entries beyond the nine tiles are skipped, and with fewer entries the remaining
			// tiles keep their current content.
			if(i<tvs.length){
				LatestRecommend recommend=tjinfo.get(i);
				tvs[i].setText(recommend.getTitle());
				
				Integer.parseInt(recommend.getNumber());
				// An OutOfMemoryError for one poster is printed and the loop goes on to the next
				// tile.
				try{
					ImageLoader.getInstance().displayImage(recommend.getImageurl(), posts[i], optionLand);
				}catch(OutOfMemoryError e){
					e.printStackTrace();
				}
			}
		}
		mIsLoad=true;
	}
	
	/**
	 * Replaces the list used both for display and for clicks; call it before updateData for the
	 * list to be shown.
	 */
	public void setTopRecommends(ArrayList<LatestRecommend> tjInfos){
		this.tjinfo=tjInfos;
	}
}
