/*
 * Shows a video's detail screen with three pages (actors, film info, related films) in a
 * ViewPager, each chosen by a focusable navigation tab; focusing or clicking a tab, or pressing
 * D-pad down on the actor or related tab, moves the pager and recolours the tab labels. onCreate
 * builds the views, wires the listeners, requests the detail data through DataLoader and then adds
 * the ad view unless AdEnabledChecker says to hide it. When the data arrives, the info page is
 * filled directly, the actor and related pages are filled through two Runnables passed to
 * DataLoader.load, and their tabs are revealed; if the request fails, a dialog offers retry or
 * exit. A main-looper Handler refreshes the clock text every second from onResume until onStop.
 */
package com.dornenor.yhmedia.activity.vodinfo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.util.AdEnabledChecker;
import com.dratatix.vod.ad.BaiduAdHolder;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.yhmedia.activity.BaseActivity;
import com.dratatix.yhmedia.util.DataLoader;
import com.dratatix.yhmedia.util.TimeUtils;
import com.dratatix.yhmedia.view.AlertDialogBuilder;
import com.ysb.dornenor.R;
import com.dornenor.yhmedia.ui.vodinfo.ActorLayout;
import com.dornenor.yhmedia.ui.vodinfo.FilminfoLayout;
import com.dornenor.yhmedia.ui.vodinfo.VodInfoPagerAdapter;
import com.dornenor.yhmedia.ui.vodinfo.XiangguanLayout;

import java.util.ArrayList;
import java.util.List;

public class VodInfoActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Serves both as the Handler message code and as the delay in milliseconds, so the clock is
     * refreshed once every 1000 ms.
     */
    private static final int UPDATE_TIME = 1000;

    ViewPager vodInfoPager;
    /**
     * Page order is 0 actors, 1 film info, 2 related; the indices used in onClick, onFocusChange
     * and navigationTvs must follow this same order.
     */
    List<View> layoutViews = new ArrayList<View>();

    ActorLayout actorLayout;
    FilminfoLayout infoLayout;
    XiangguanLayout xiangguanLayout;

    LinearLayout navigationActor;
    private TextView navigationActorTv;
    private ImageView navigationActorIv;

    private LinearLayout navigationInfo;
    private TextView navigationInfoTv;
    private ImageView navigationInfoIv;

    LinearLayout navigationXiangguan;
    private TextView navigationXiangguanTv;
    private ImageView navigationXiangguanIv;

    TextView vodFilmName;
    private View parentView;
    TextView systemTime;
    String link;

    protected VodDetail videoResintro;

    /**
     * Filled in the same order as layoutViews, so changNaviTvColor(index) highlights the tab of
     * page index.
     */
    private List<TextView> navigationTvs = new ArrayList<TextView>();

    private BaiduAdHolder baiduAdView;

    private RelativeLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the no-title feature are set before super.onCreate and
        // setContentView, because a window feature cannot be requested once content has been
        // added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.vod_info_activity, null);
        setContentView(parentView);

        // initViews must run first: setListeners and the callbacks in initData use the tabs and
        // page layouts it creates.
        initViews();

        setListeners();

        initData();

        initAd();
    }

    /**
     * 切换状态卡标签颜色
     */
    final void changNaviTvColor(int i) {
        // Only tab i gets the highlight colour and every other tab turns white; for example, i = 1
        // colours the info label and whitens the other two, while an index outside 0..2 leaves all
        // three white.
        for (int j = 0; j < navigationTvs.size(); j++) {
            if (i == j) {
                navigationTvs.get(j).setTextColor(getResources().getColor(R.color.zidingyi_color));
            } else {
                navigationTvs.get(j).setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 初始化广告
     */
    private void initAd() {
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // The holder is created even when the ad is hidden, so onDestroy can call destroyAd in
        // both cases.
        baiduAdView = new BaiduAdHolder(this);

        // The ad fills the ad layout and is centred in it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (!AdEnabledChecker.shouldHideAd(this)) {
            adLayout.addView(baiduAdView.getAdView(), params);
        }
    }

    /**
     * 初始化数据
     */
    final void initData() {
        // Both branches read the same "link" extra, so push mode does not change where link comes
        // from.
        if (!isPushMode()) {
            link = getIntent().getStringExtra("link");
        } else {
            link = getIntent().getStringExtra("link");
        }

        // The retry button also calls this method, so each retry sends a new request and, on
        // success, fills the pages again.
        DataLoader.requestData(this, new DataLoader.LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                videoResintro = (VodDetail) data;
                // The first Runnable calls initDataRun and the second calls initDataUi on the
                // actor and related layouts; the info page is filled directly by addData below.
                DataLoader.load(VodInfoActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        actorLayout.initDataRun(videoResintro, videoResintro.getActors());
                        xiangguanLayout.initDataRun(videoResintro, link);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        actorLayout.initDataUi();
                        xiangguanLayout.initDataUi();
                    }
                });
                infoLayout.addData(videoResintro, link);

                // These tabs are hidden in initViews and shown only after the data arrives, so
                // until then the info tab is the only visible tab.
                navigationActor.setVisibility(View.VISIBLE);
                navigationXiangguan.setVisibility(View.VISIBLE);
            }
        }, new DataLoader.FailureCallback() {
            @Override
            public void onFailure() {
                getDataFailure();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        vodFilmName = (TextView) findViewById(R.id.vod_film_name);

        navigationActor = (LinearLayout) findViewById(R.id.vod_info_navigation_actor);
        navigationActorTv = (TextView) findViewById(R.id.vod_info_navigation_actor_tv);
        navigationActorIv = (ImageView) findViewById(R.id.vod_info_navigation_actor_iv);
        // The tag holds the tab's indicator image, which onFocusChange shows or hides through
        // getTag.
        navigationActor.setTag(navigationActorIv);

        navigationInfo = (LinearLayout) findViewById(R.id.vod_info_navigation_info);
        navigationInfoTv = (TextView) findViewById(R.id.vod_info_navigation_info_tv);
        navigationInfoIv = (ImageView) findViewById(R.id.vod_info_navigation_info_iv);
        navigationInfo.setTag(navigationInfoIv);

        navigationXiangguan = (LinearLayout) findViewById(R.id.vod_info_navigation_xiangguan);
        // Pointing right focus at itself stops D-pad right from moving focus off the last tab.
        navigationXiangguan.setNextFocusRightId(R.id.vod_info_navigation_xiangguan);
        navigationXiangguanTv = (TextView) findViewById(R.id.vod_info_navigation_xiangguan_tv);
        navigationXiangguanIv = (ImageView) findViewById(R.id.vod_info_navigation_xiangguan_iv);
        navigationXiangguan.setTag(navigationXiangguanIv);

        navigationTvs.add(navigationActorTv);
        navigationTvs.add(navigationInfoTv);
        navigationTvs.add(navigationXiangguanTv);

        navigationActor.setVisibility(View.GONE);
        navigationXiangguan.setVisibility(View.GONE);

        vodInfoPager = (ViewPager) findViewById(R.id.vod_info_viewpager);

        actorLayout = new ActorLayout(this);
        actorLayout.init();

        infoLayout = new FilminfoLayout(this);
        infoLayout.init();

        xiangguanLayout = new XiangguanLayout(this);
        xiangguanLayout.init();

        layoutViews.add(actorLayout.getView());
        layoutViews.add(infoLayout.getView());
        layoutViews.add(xiangguanLayout.getView());
        vodInfoPager.setAdapter(new VodInfoPagerAdapter(layoutViews));
        // Starts on page 1, the info page, which matches the only tab visible before the data
        // loads.
        vodInfoPager.setCurrentItem(1);

        systemTime = (TextView) findViewById(R.id.vod_info_system_time);
        // Sets the initial clock text; the Handler keeps it current after onResume.
        systemTime.setText(TimeUtils.getTimeString());
    }

    private void setListeners() {
        navigationActor.setOnFocusChangeListener(this);
        navigationActor.setOnClickListener(this);
        navigationInfo.setOnFocusChangeListener(this);
        navigationInfo.setOnClickListener(this);
        navigationXiangguan.setOnFocusChangeListener(this);
        navigationXiangguan.setOnClickListener(this);
        // 在演职人员、相关影片标签上按下键进入该页，与点击标签相同
        View.OnKeyListener downEntersPage = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of DPAD_DOWN is consumed; key-up events and other keys
                // return false and keep their default focus handling. This listener is set only on
                // the actor and related tabs, so on the info tab down moves focus as usual.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onClick(v);
                    return true;
                }
                return false;
            }
        };
        navigationActor.setOnKeyListener(downEntersPage);
        navigationXiangguan.setOnKeyListener(downEntersPage);

        vodInfoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colour in step with the page when the pager is swiped.
                changNaviTvColor(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 未获取到数据时
     */
    protected void getDataFailure() {
        // The dialog cannot be cancelled by back or an outside touch, so the user must choose
        // retry, which calls initData again, or exit, which finishes this activity together with
        // the activities below it that share its affinity.
        new AlertDialogBuilder(this).setMessage(getString(R.string.vod_info_download_failed))
                .setPositiveButton(getString(R.string.vod_info_download_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initData();
                    }
                })
                .setNegativeButton(getString(R.string.vod_info_exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VodInfoActivity.this.finishAffinity();
                    }
                })
                .setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    public View getParentView() {
        return parentView;
    }

    @Override
    public void onClick(View v) {
        // Stays -1 for any view other than the three tabs, and such a view is ignored.
        int index = -1;

        switch (v.getId()) {
            case R.id.vod_info_navigation_actor:
                index = 0;
                break;
            case R.id.vod_info_navigation_info:
                index = 1;
                break;
            case R.id.vod_info_navigation_xiangguan:
                index = 2;
                break;
        }

        if (index >= 0) {
            changNaviTvColor(index);

            // The page is switched only when it differs from the current one.
            if (vodInfoPager.getCurrentItem() != index) {
                vodInfoPager.setCurrentItem(index);
            }
            // turnToActorPage and turnToXiangguanPage run on every click of their tab, even when
            // the pager is already on that page.
            if (index == 0) {
                actorLayout.turnToActorPage();
            } else if (index == 2) {
                xiangguanLayout.turnToXiangguanPage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (baiduAdView != null) {
            baiduAdView.destroyAd();
        }

        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The tag is the indicator image set in initViews, and it is shown while the tab has
            // focus.
            if (v.getTag() != null && v.getTag() instanceof View) {
                ((View) v.getTag()).setVisibility(View.VISIBLE);
            }

            int index = -1;

            // Focus landing on a tab also switches the page, so moving across the tabs with D-pad
            // left or right pages the pager without a click.
            switch (v.getId()) {
                case R.id.vod_info_navigation_actor:
                    navigationActorIv.setVisibility(View.VISIBLE);
                    index = 0;
                    break;
                case R.id.vod_info_navigation_info:
                    navigationInfoIv.setVisibility(View.VISIBLE);
                    index = 1;
                    break;
                case R.id.vod_info_navigation_xiangguan:
                    navigationXiangguanIv.setVisibility(View.VISIBLE);
                    index = 2;
                    break;
            }

            if (index >= 0) {
                changNaviTvColor(index);

                if (vodInfoPager.getCurrentItem() != index) {
                    vodInfoPager.setCurrentItem(index);
                }
            }

        } else {
            // Losing focus hides the indicator but leaves the label colour alone, so the
            // highlighted label keeps following the current page.
            if (v.getTag() != null && v.getTag() instanceof View) {
                ((View) v.getTag()).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passes the restart on to the info page layout.
        infoLayout.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the clock loop; each handled message posts the next one a second later.
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, UPDATE_TIME);
    }

    /**
     * Bound to the main looper, so setText runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    systemTime.setText(TimeUtils.getTimeString());
                    mHandler.sendEmptyMessageDelayed(UPDATE_TIME, UPDATE_TIME);
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending message stops the clock loop while the activity is stopped;
        // onResume starts it again.
        if (mHandler.hasMessages(UPDATE_TIME)) {
            mHandler.removeMessages(UPDATE_TIME);
        }

        // Passes the stop on to the info page layout if it was created.
        if (infoLayout != null) {
            infoLayout.onStop();
        }
    }
}
