/*
 * Lists the directors and actors of one video and, when one is chosen, searches the VOD service
 * for that person's films, filling a grid with results and appending further pages of 30 as the
 * user pages forward. The expected call order is the constructor, init, initDataRun to fill
 * actorInfo from a VodDetail, initDataUi to wrap it in an ActorAdapter, then turnToActorPage to
 * start the first search. Each fetch passes DataLoader one Runnable that queries and appends to
 * listVideoinfo and one that calls updateUI, which reads isSearch and isTurnPage to tell a new
 * search from a page turn.
 */
package com.dornenor.yhmedia.ui.vodinfo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.ActorInfo;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.vod.bean.VodListPage;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.adapter.ActorAdapter;
import com.dratatix.yhmedia.adapter.FilmAdapter;
import com.dratatix.yhmedia.util.AppLog;
import com.dratatix.yhmedia.util.DataLoader;
import com.dratatix.yhmedia.util.SearchTypes;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

public class ActorLayout {
    /**
     * Column count of the film grid, applied in initViews.
     */
    private static final int BASE_GV_NUM = 5;
    /**
     * Page size sent with every search call, and the divisor that turns the reported total into
     * pageCount.
     */
    private static final int BASE_PAGE_NUM = 30;

    private final Activity activity;

    private LinearLayout actorView;
    private TextView resultTv;
    ListView actorListLv;
    LinearLayout noResultLl;
    private LinearLayout filmListLl;
    GridView filmListGv;
    private ImageButton update;

    VodListPage videoInfoList;                // 剧名搜索的总结果

    List<VodItem> listVideoinfo = new ArrayList<>();    // 每页相应结果的详细信息

    int curSearchPage = 1;                            // 当前搜索结果的页数
    /**
     * Grid position to restore: reset to 0 by a new search, taken from the selected item before a
     * page turn, and from the first visible item when the grid loses focus.
     */
    int lastPosition = 0;
    /**
     * Set by turnPageInResult before fetching and cleared in updateUI's page-turn branch, so only
     * one page request is outstanding at a time.
     */
    boolean isTurnPage;                                // 是否翻页
    /**
     * True from searchWithActorInfo until updateUI handles that result, routing it to the
     * new-search branch.
     */
    private boolean isSearch;
    /**
     * Number of result pages; 0 until a search reports a nonzero total.
     */
    private int pageCount;

    String searchType = ""; // 搜索类型
    /**
     * Index into actorInfo of the person whose films are shown; the refresh button searches this
     * index again.
     */
    int actorPosition;
    FilmAdapter filmAdapter;                            // 影片适配器

    ActorAdapter actorAdapter;                            // 演员（导演）列表适配器
    private String[] directorNames;
    private String[] actorNames;
    List<ActorInfo> actorInfo = new ArrayList<>();    // 演员（导演）信息列表

    public ActorLayout(Activity activity) {
        this.activity = activity;

        // Inflated with no parent; child views are looked up only in init, so init must run before
        // anything touches them.
        actorView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.vod_info01_actor, null);
        actorInfo = new ArrayList<>();
        actorPosition = 0;
    }

    /**
     * 获取指定页的搜索结果
     */
    private void getResultWithPage(final int currentPage) {
        // The first Runnable queries and stores into the fields; the second runs updateUI, which
        // reads videoInfoList and listVideoinfo as the first left them.
        DataLoader.load(activity, new Runnable() {

            @Override
            public void run() {
                // Spaces and tabs are stripped from the name, so "A B" is sent as "AB".
                String keyword = actorInfo.get(actorPosition).getName().replace(" ", "")
                        .replace("\t", "");
                videoInfoList = VodApi.getInstance().search(false,
                        searchType, keyword, BASE_PAGE_NUM,
                        currentPage);
                // Items are appended, never replaced, so listVideoinfo grows by one page per
                // successful call; an empty or failed call leaves it and curSearchPage unchanged.
                if (videoInfoList != null && !TimeUtils.isEmpty(videoInfoList.getItems())) {
                    listVideoinfo.addAll(videoInfoList.getItems());
                    // A new search has already set curSearchPage to 1, so only page turns record
                    // the page just loaded.
                    if (isTurnPage) {
                        curSearchPage = currentPage;
                    }
                }
            }

        }, new Runnable() {

            @Override
            public void run() {
                updateUI();
            }
        });

    }

    private void initViews() {
        actorListLv = (ListView) actorView.findViewById(R.id.vod_actor_list_lv);
        actorListLv.setNextFocusUpId(R.id.vod_info_navigation_actor);
        actorListLv.setNextFocusRightId(R.id.vod_actor_film_list_gv);
        filmListLl = (LinearLayout) actorView.findViewById(R.id.vod_actor_film_ll);
        filmListLl.setNextFocusUpId(R.id.vod_info_navigation_actor);
        filmListGv = (GridView) actorView.findViewById(R.id.vod_actor_film_list_gv);
        filmListGv.setNumColumns(BASE_GV_NUM);
        filmListGv.setNextFocusUpId(R.id.vod_info_navigation_actor);
        filmListGv.setNextFocusRightId(R.id.vod_actor_list_lv);
        resultTv = (TextView) actorView.findViewById(R.id.vod_actor_film_result_tv);
        noResultLl = (LinearLayout) actorView.findViewById(R.id.vod_actor_no_result_ll);
        update = (ImageButton) actorView.findViewById(R.id.vod_actor_update_ib);
        update.setNextFocusUpId(R.id.vod_info_navigation_actor);
    }

    private void setLiteners() {
        actorListLv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                searchWithActorInfo(position);
            }
        });
        actorListLv.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Index 0 is passed on focus and -1 on blur; the adapter decides how these are
                // drawn.
                if (actorAdapter != null) {
                    if (hasFocus) {
                        actorAdapter.setFocusView(0);
                    } else {
                        actorAdapter.setFocusView(-1);
                    }
                }
            }
        });
        filmListGv.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Paging is tried once per press, on release; returning false below still lets the
                // grid handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            turnPageInResult(curSearchPage - 1);
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            turnPageInResult(curSearchPage + 1);
                            break;

                        default:
                            break;
                    }
                }
                return false;
            }
        });
        filmListGv.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the adapter highlights lastPosition; on blur the first visible position
                // is saved so the next focus resumes from what is on screen.
                if (hasFocus) {
                    AppLog.log("获取焦点！");
                    filmListGv.setSelected(true);
                    if (filmAdapter != null) {
                        filmAdapter.setFocusPosition(lastPosition);
                    }
                } else {
                    AppLog.log("失去焦点！");
                    lastPosition = filmListGv.getFirstVisiblePosition();
                    filmAdapter.clearFocus();
                    filmListGv.setSelection(lastPosition);
                }
            }
        });
        filmListGv.setOnScrollListener(new AutoLoadListener(this));
        update.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确保刷新时不显示无结果界面
                noResultLl.setVisibility(View.GONE);
                // searchWithActorInfo only searches when the position changes or listVideoinfo is
                // empty, so refreshing the current person fetches again only after an empty
                // result.
                searchWithActorInfo(actorPosition);
            }
        });
    }

    /**
     * 在搜索结果中翻页
     */
    final void turnPageInResult(int nextPage) {
        // Ignores the key while an earlier page request has not yet reached updateUI.
        if (isTurnPage) {// 当前正在翻页
            return;
        }
        // Saved before fetching so updateUI can reselect the same item after the new page is
        // appended.
        lastPosition = filmListGv.getSelectedItemPosition();
        // Pages are appended, so only a page after the last one loaded is fetched: paging back
        // loads nothing. pageCount stays 0 until a search returns results, so paging is blocked
        // until then.
        if (curSearchPage < pageCount && nextPage > curSearchPage) {
            isTurnPage = true;
            getResultWithPage(nextPage);
        }
    }

    /**
     * 更新UI
     */
    final void updateUI() {
        // New-search branch: shows either the no-results panel or a header built from the person's
        // name, role and result total.
        if (isSearch) { // 非翻页搜索
            if (videoInfoList == null
                    || TimeUtils.isEmpty(listVideoinfo)
                    || videoInfoList.getTotal() == 0) {
                noResultLl.setVisibility(View.VISIBLE);
                resultTv.setText(activity.getString(R.string.vod_correlation_actor_info,
                        actorInfo.get(actorPosition).getName(), actorInfo.get(actorPosition).getRole(),
                        0));
                // Zero pages blocks turnPageInResult until a later search succeeds.
                pageCount = 0;
            } else {
                noResultLl.setVisibility(View.GONE);
                resultTv.setText(activity.getString(R.string.vod_correlation_actor_info,
                        actorInfo.get(actorPosition).getName(), actorInfo.get(actorPosition).getRole(),
                        videoInfoList.getTotal()));
                // Rounds up: a total of 61 gives 61 / 30 + 1 = 3 pages, while 60 gives exactly 2.
                pageCount = videoInfoList.getTotal() % BASE_PAGE_NUM == 0 ? videoInfoList
                        .getTotal() / BASE_PAGE_NUM
                        : videoInfoList.getTotal() / BASE_PAGE_NUM + 1;
            }
            // Each new search returns the grid to the top; lastPosition was reset to 0 by
            // searchWithActorInfo.
            filmListGv.setSelection(0);
            if (this.filmAdapter != null) {
                filmAdapter.setData(listVideoinfo, lastPosition);
            }
            isSearch = false;
        } else {
            // Cleared before checking the result so a failed page can be requested again;
            // curSearchPage was not advanced, so the retry asks for the same page.
            isTurnPage = false;
            if (videoInfoList == null
                    || TimeUtils.isEmpty(videoInfoList.getItems())) {
                AppContext.getInstance().showToast(R.string.vod_data_update_error);
            } else {
                // Keeps the item selected before paging instead of jumping to the top.
                filmListGv.setSelection(lastPosition);
                if (filmAdapter != null) {
                    filmAdapter.setData(listVideoinfo, lastPosition);
                }
            }
        }
    }

    public List<ActorInfo> getActorInfo() {
        return actorInfo;
    }

    public LinearLayout getView() {
        return actorView;
    }

    public void init() {
        initViews();
        setLiteners();
    }

    /**
     * Splits the comma-separated director and actor strings, trims each name and skips empty ones,
     * appending directors first, then actors, each tagged with its role string; "A, B,,C" yields
     * A, B and C. mActors is not read, and a second call appends the names again.
     */
    public void initDataRun(VodDetail videoInfo, String mActors) {
        directorNames = videoInfo.getDirectors().split(",");
        actorNames = videoInfo.getActors().split(",");
        if (directorNames != null || directorNames.length > 0) {
            for (String director : directorNames) {
                director = director.trim();
                if (!TextUtils.isEmpty(director)) {
                    actorInfo.add(new ActorInfo(director, activity.getString(R.string.vod_info_director_role)));
                }
            }
        }
        if (actorNames != null || actorNames.length > 0) {
            for (String actor : actorNames) {
                actor = actor.trim();
                if (!TextUtils.isEmpty(actor)) {
                    actorInfo.add(new ActorInfo(actor, activity.getString(R.string.vod_info_actor_role)));
                }
            }
        }

    }

    /**
     * The adapter receives the actorInfo list filled by initDataRun; searchWithActorInfo
     * dereferences actorAdapter, so this must run before any search.
     */
    public void initDataUi() {
        actorAdapter = new ActorAdapter(activity, actorInfo);
        actorListLv.setAdapter(actorAdapter);
    }

    /**
     * 根据导演/演员信息搜索影片
     */
    protected void searchWithActorInfo(int position) {
        if (!TimeUtils.isValidIndex(actorInfo, position)) {
            return;
        }
        // Choosing the current person again while results exist does nothing; otherwise paging
        // state is reset and page 1 is fetched.
        if (actorPosition != position || TimeUtils.isEmpty(listVideoinfo)) {
            actorPosition = position;
            actorAdapter.setSelectedPosition(actorPosition);
            // Roles are told apart by comparing with the same actor role string initDataRun
            // attached.
            if (actorInfo.get(actorPosition).getRole().equals(activity.getString(R.string.vod_info_actor_role))) {
                // 演员更新搜索参数
                searchType = SearchTypes.types[3];
            } else {
                // 导演搜索参数
                searchType = SearchTypes.types[2];
            }
            isSearch = true;
            // Clearing here keeps the previous person's films out of the new results, since
            // fetches only append.
            listVideoinfo.clear();
            curSearchPage = 1;
            lastPosition = 0;
            getResultWithPage(curSearchPage);
        }
    }

    /**
     * Does nothing without people; a search starts only when no results are loaded, so returning
     * to this page keeps earlier results.
     */
    public void turnToActorPage() {
        if (TimeUtils.isEmpty(actorInfo)) {
            return;
        }
        actorListLv.requestFocus();
        if (TimeUtils.isEmpty(listVideoinfo)) {
            searchWithActorInfo(actorPosition);
            if (filmAdapter == null) {
                // Built around listVideoinfo itself, the list that fetches append to, and created
                // only once.
                filmAdapter = new FilmAdapter(activity, listVideoinfo, filmListGv);
                filmListGv.setAdapter(filmAdapter);
            }
        }
    }

}
