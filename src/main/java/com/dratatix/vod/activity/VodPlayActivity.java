/*
 * Full-screen video-on-demand playback built on SeekPlayActivity: it resolves the play addresses
 * for one episode, picks one by preferred definition, plays it, and on failure moves first to the
 * next address of the same source and then to the next source. Start-up reads either a
 * PlayVideoInfo extra or plain link/number/source extras, restores a resume position from
 * HistoryDao, and launches PlayTask or, in push mode, LoadSourceTask. parseLinkJson and
 * loadLinksFromPlugin fill linkList, and link selection then sets playLink and definitionPosition.
 * jujiNumber, sourcePosition, definitionPosition, the two exclusion lists and
 * playerController.startPosition are shared by every path that restarts playback. Episode
 * navigation, key and touch handling, and the history write in onPause all read and update these
 * same fields.
 */
package com.dratatix.vod.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatix.vod.ad.AdClickManager;
import com.dratatix.vod.bean.NodeIntroHolder;
import com.dratatix.vod.bean.PlayAddress;
import com.dratatix.vod.bean.PlayHelper;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodEpisode;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.vod.bean.VodSource;
import com.dratatix.vod.db.history.HistoryDao;
import com.dratatix.vod.player.controller.AdManager;
import com.dratatix.vod.player.controller.JujiPopup;
import com.dratatix.vod.player.controller.PlayControlPopup;
import com.dratatix.yhmedia.AppContext;
import com.dratatix.yhmedia.activity.BaseActivity;
import com.dratatix.yhmedia.activity.SeekPlayActivity;
import com.dratatix.yhmedia.util.AppLog;
import com.dratatix.yhmedia.util.TimeUtils;
import com.dratatix.yhmedia.utils.PrefUtil;
import com.dratatix.yhmedia.view.PlayMenuDialog;
import com.ysb.dornenor.R;
import com.dornenor.plugin.api.IPlugin;
import com.dornenor.plugin.vod.api.IVod;
import com.dornenor.plugin.vod.api.linktype.IWebUrl;
import com.dornenor.yhmedia.ui.vodinfo.PlayVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点播播放界面
 */
public class VodPlayActivity extends SeekPlayActivity {

    /**
     * Message ids handled by handler. Both are removed in onDestroy.
     */
    static final int HANDLER_RESET_BACK_PRESS = 1001;
    /**
     * Sent with a delay by showPlayInfo; each call clears any pending copy first, so only the
     * latest delay applies.
     */
    static final int HANDLER_UI_PLAY_INFO = 1003;

    /**选集片名**/
    List<String> jujiNames;

    /**默认选集**/
    int jujiNumber;

    /**排序方式：true为剧集从小到大，false为剧集从大到小**/
    protected boolean orderRise;

    /**视频片名**/
    String vodTitle = "";

    /**视频播放地址**/
    String playLink;

    /**点播连接**/
    String vodLink;

    /**选中的清晰度的位置**/
    int definitionPosition;

    /**频道id**/
    String vodId;

    /**高清，超清，标清etc**/
    String curDefinition;

    /**所有播放地址集合**/
    List<PlayAddress> linkList = new ArrayList<>();

    private int maxRetry = 3;

    /**选中的清晰度列表**/
    private ArrayList<String[]> definitionGroups;

    /**剧集节点**/
    NodeIntroHolder nodeIntroHolder;

    /**播放线路**/
    List<VodSource> vodSources;

    /**当前选中的线路**/
    int sourcePosition;

    /**主要播放控件**/
    PlayControlPopup player;

    /**
     * Declared but not read or written by the methods in this class.
     */
    private boolean hasLoaded = false;

    Map<String, String> extraParams = new HashMap<>();

    //排除加载失败的源
    List<Integer> excludedSources = new ArrayList<>();

    /**Task**/
    private AsyncTask<String, Integer, Boolean> loadSourceTask;

    /**
     * Started only when the ad plugin is not yet installed, from checkAdPlugin.
     */
    private AsyncTask<Void, Void, Void> pluginInitTask;

    /**
     * Resolves a single URL for playback; a new instance is created on every playUrl call, and the
     * last one is cancelled in onDestroy.
     */
    private PlayUrlTask urlTask;

    /**
     * Loads the current episode's links; startInitData cancels the running instance before it
     * starts a new one.
     */
    PlayTask playTask;

    private TextView jujiView;

    private TextView sourceView;

    /**
     * Supplies the history title in push mode; playInfo supplies it otherwise.
     */
    VodDetail pushInfo;

    private HistoryDao historyDao;

    PlayVideoInfo playInfo;

    private AdClickManager adPluginAdapter;

    /**
     * Set false whenever a new URL starts loading and true in onPlayStart; computeStartPosition
     * and onAutoHide choose their branch from it.
     */
    boolean isPrepared = false;

    //排除加载失败的清晰度地址
    private List<Integer> excludedLinks = new ArrayList<>();

    /**
     * 广告管理类
     */
    AdManager adManager;

    VodItem vodItem;

    protected JujiPopup jujiPopup;

    PlayMenuDialog menuDialog;

    PlayHelper playHelper;

    /**
     * 是否已经开始播放
     */
    private boolean isPlaying = false;

    LinearLayout infoLayout;

    TextView titleView;

    ImageView playPauseView;

    /**
     * Counts Back presses; while it is below 2 a Back press only opens the exit menu.
     */
    int backPressCount = 0;

    /**
     * VodPlayHandler receives the two message ids above; onDestroy removes both so none are
     * delivered after teardown.
     */
    Handler handler = new VodPlayHandler(this);

    /**
     * Set in onRestart and cleared in onResume once the controls are shown, so the controls appear
     * only when the screen returns from the stopped state.
     */
    private boolean restarted = false;

    /**
     * Either uses the installed ad plugin right away or runs PluginInitTask to obtain it first.
     */
    private void checkAdPlugin() {
        if (getAppContext().isAdPluginInstalled()) {
            AppLog.info("---hhh--- adPlugin is exist");
            loadAdPlugin();
        } else {
            AppLog.info("---hhh--- adPlugin need down load");
            startPluginTask();
        }
    }

    /**
     * The AdClickManager is created before the null check, so adPluginAdapter exists even when no
     * plugin is returned; onDestroy and onResume rely on that field and skip it only when it is
     * null.
     */
    final void loadAdPlugin() {
        IPlugin plugin = getAppContext().getAdPlugin();
        adPluginAdapter = new AdClickManager(VodPlayActivity.this, player);
        if (plugin == null) {
            AppLog.info("---hhh--- adPlugin is null");
            return;
        }
        plugin.preProcess(VodPlayActivity.this);
        adPluginAdapter.initPlugin(plugin);
    }

    private void startPluginTask() {
        AppLog.info("---zzz---initPlugin");
        pluginInitTask = new PluginInitTask(this);
        pluginInitTask.execute();
    }

    final AppContext getAppContext() {
        return (AppContext) getApplication();
    }

    /**
     * The order of these five groups is the fallback preference order used by pickDefaultLink;
     * group 0 is also the group used when no definition is set.
     */
    private void initDefinitions() {
        definitionGroups = new ArrayList<>();
        definitionGroups.add(getResources().getStringArray(R.array.languang));
        definitionGroups.add(getResources().getStringArray(R.array.chaoqing));
        definitionGroups.add(getResources().getStringArray(R.array.gaoqing));
        definitionGroups.add(getResources().getStringArray(R.array.biaoqing));
        definitionGroups.add(getResources().getStringArray(R.array.liuchang));
    }

    private void reserved() {
    }

    /**
     * Both helpers are obtained through getInstance, so onDestroy releases them for this screen.
     */
    private void initPlayerComponents() {
        adManager = AdManager.getInstance();
        adManager.init(this);
        jujiPopup = JujiPopup.getInstance();
    }

    /**
     * Hidden at first; showPlayingInfo or showPlayInfo makes it visible.
     */
    private void findInfoViews() {
        infoLayout = (LinearLayout) findViewById(R.id.play_info_ll);
        infoLayout.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.play_info_title);
        jujiView = (TextView) findViewById(R.id.play_info_name_juji);
        sourceView = (TextView) findViewById(R.id.play_info_source);
    }

    /**
     * Shown while buffering. jujiNumber is 1-based, so episode 3 reads jujiNames index 2; an
     * out-of-range number shows empty parentheses after the title.
     */
    final void showPlayingInfo() {
        infoLayout.setVisibility(View.VISIBLE);
        titleView.setText(R.string.play_load_now);
        jujiView.setText(vodTitle + "(" + (TimeUtils.isValidIndex(jujiNames, (jujiNumber-1)) ? jujiNames.get(jujiNumber - 1) : "") + ")");
        if (TimeUtils.isValidIndex(vodSources, sourcePosition)) {
            sourceView.setText(vodSources.get(sourcePosition).getName());
        } else {
            sourceView.setText(R.string.play_unknown);
        }
    }

    /**
     * Tries the groups in preference order and returns the first link that matches any of them; if
     * none matches it falls back to the first link and marks it position 0. Returns null only for
     * an empty list.
     */
    private PlayAddress pickDefaultLink(List<PlayAddress> linkList) {
        PlayAddress addr = null;
        if (TimeUtils.isEmpty(linkList)) {
            return addr;
        }
        if (!TimeUtils.isEmpty(definitionGroups)) {
            for (String[] group : definitionGroups) {
                addr = findLinkByDefinition(group, linkList);
                if (addr != null) {
                    return addr;
                }
            }
        }
        addr = linkList.get(0);
        addr.setPosition(0);

        return addr;
    }

    /**
     * Tries the given group first and falls back to pickDefaultLink; a null group makes
     * findLinkByDefinition return null, so the fallback still runs.
     */
    private PlayAddress findLinkOrDefault(String[] definitions, List<PlayAddress> linkList) {
        PlayAddress addr = null;
        if (TimeUtils.isEmpty(linkList)) {
            return addr;
        }
        addr = findLinkByDefinition(definitions, linkList);
        if (addr == null) {
            addr = pickDefaultLink(linkList);
        }
        return addr;
    }

    /**
     * Same banner as showPlayingInfo but with the now-playing title; it is hidden through a
     * delayed HANDLER_UI_PLAY_INFO message, for example 3000 ms after onPlayStart.
     */
    private void showPlayInfo(long delay) {
        infoLayout.setVisibility(View.VISIBLE);
        titleView.setText(R.string.play_vod_now);
        jujiView.setText(vodTitle + "(" + (TimeUtils.isValidIndex(jujiNames, (jujiNumber-1)) ? jujiNames.get(jujiNumber - 1) : "") + ")");
        if (TimeUtils.isValidIndex(vodSources, sourcePosition)) {
            sourceView.setText(vodSources.get(sourcePosition).getName());
        } else {
            sourceView.setText(R.string.play_unknown);
        }

        if (handler.hasMessages(HANDLER_UI_PLAY_INFO)) {
            handler.removeMessages(HANDLER_UI_PLAY_INFO);
        }
        handler.sendEmptyMessageDelayed(HANDLER_UI_PLAY_INFO, delay);
    }

    /**
     * jujiNames is set to the new list before it is filled, so the field and the return value are
     * the same list. A null title becomes the text "null" through string concatenation.
     */
    final List<String> loadJujiNames() {
        List<String> jujiArray = new ArrayList<>();
        jujiNames = jujiArray;
        List<VodEpisode> nodes = nodeIntroHolder.getNodes();
        if (TimeUtils.isEmpty(nodes)) {
            return jujiArray;
        }
        for (int i = 0; i < nodes.size(); i++) {
            jujiArray.add("" + nodeIntroHolder.getNodes().get(i).getTitle());
        }

        return jujiArray;
    }

    /**
     * Also restores curDefinition from history, or the default definition string when none is
     * stored. A saved time is reused only for the same link and episode and only from 5000 ms up;
     * for example, 4000 gives 0 and 120000 gives 120000.
     */
    private int readResumePosition() {
        int startwith = 0;
        Map<String, Object> historyRow = historyDao.query(vodLink);
        if (historyRow == null || historyRow.isEmpty()) {
            return startwith;
        }
        String lastLink = (String) historyRow.get("curlink");
        curDefinition = historyRow.get("curaddr") == null ? getString(
                R.string.setting_preference_vod_addr_languang)
                : (String) historyRow.get("curaddr");
        int lastJuji = (Integer) historyRow.get("curnumber");
        Long savedPosition = (Long) historyRow.get("curtime");
        if (lastLink.equals(vodLink) && lastJuji == jujiNumber && savedPosition >= 5000L) {
            startwith = savedPosition.intValue();
        }
        return startwith;
    }

    /**
     * An empty playLink means no address is resolved yet, so a full reload runs; otherwise the
     * same address restarts from computeStartPosition. The progress bar shows that position only
     * when it is less than the current duration, else 0.
     */
    final void playCurrent() {
        if (TextUtils.isEmpty(playLink)) {
            startInitData();
        } else {
            playerController.startPosition = computeStartPosition();
            player.setDuration(0);
            player.updateProgress(false, getDuration() > playerController.startPosition ? playerController.startPosition : 0);
            playUrl(playLink);
        }
    }

    /**
     * Each link is paired with the definition name at the same index, or "未知" when that name is
     * missing or null. Entries are appended, so linkList is not cleared here.
     */
    final void loadLinksFromPlugin() {
        IVod ivod = (IVod) (getAppContext().getVodPlugin().getData(null));
        if (ivod == null) {
            return;
        }
        IWebUrl url = ivod.initChannel(vodId);
        if (null == url) {
            return;
        }

        List<String> links = url.getLinkList();
        List<String> definitionList = url.getDefinitionList();

        AppLog.debug("VodPlayActivity", "---hhh--- DefinitionList = " + url.getDefinitionList());

        if (null == links || links.size() <= 0) {
            return;
        }

        for (int i = 0; i < links.size(); i++) {
            PlayAddress addr = new PlayAddress();
            addr.setLink(links.get(i));
            if (definitionList != null && definitionList.size() > i && definitionList.get(i) != null) {
                addr.setName(definitionList.get(i));
            } else {
                addr.setName("未知");
            }
            TimeUtils.addAll(linkList, new PlayAddress[]{addr});
        }
    }

    /**
     * Resolves curDefinition to its group and picks a link. When there is none, playLink becomes
     * null and definitionPosition -1, so the next playCurrent goes through startInitData.
     */
    final void selectLink () {
        PlayAddress addr = findLinkOrDefault(findDefinitionGroup(curDefinition), linkList);
        if (addr == null) {
            playLink = null;
            definitionPosition = -1;
            return;
        }
        playLink = addr.getLink();
        definitionPosition = addr.getPosition();
        Log.i("VodPlayActivity", "---hhh--- Definition = " + addr.getName() + ", playLink = " + addr.getLink());
    }

    /**
     * Before prepare, keeps the start position that was already set (for example the history
     * resume point); during a seek, uses the seek target; otherwise uses the live position. Any
     * non-positive candidate yields 0.
     */
    private int computeStartPosition() {
        int startWith = 0;
        int current = getCurrentPosition();
        if (!isPrepared) {/* 播放未就绪 */
            if (playerController != null && playerController.startPosition > 0) {
                startWith = playerController.startPosition;
            }
        } else if (isSeeking()) {
            if (getSeekTarget() > 0) {
                startWith = getSeekTarget();
            }
        } else if (current > 0) {
            startWith = current;
        }

        return startWith;
    }

    /**
     * Used after a source change: excluded links are cleared and the index reset, because link
     * indexes belong to the previous source's list.
     */
    private void restartPlayback() {
        resetLinkState();
        playerController.startPosition = computeStartPosition();
        isPlaying = false;
        startInitData();
    }

    /**
     * The failed link index is recorded before the search, so nextLinkIndex skips it. When the
     * list has at most one entry, or every index has failed, control passes to the next source.
     */
    final void playNextLink() {
        AppLog.info("---hhh--- playWithNextLink");
        /* 当前频源下，所有连接都已经播放失败，则需要播放下一个频源的资源 */
        if (linkList == null || linkList.size() <= 1) {/* 本频源有且仅有一条频道连接 */
            playNextSource();
            return;
        }
        if (excludedLinks == null) {
            excludedLinks = new ArrayList<>();
        }
        excludedLinks.add(definitionPosition);
        int nextIndex = nextLinkIndex(definitionPosition);
        AppLog.info("---hhh---addrList.size() = " + linkList.size() + ", addrPosition = " + definitionPosition);
        if (nextIndex < 0) {
            playNextSource();
            return;
        }
        playLinkAt(nextIndex);
    }

    /**
     * definitionPosition goes back to 0, not -1, so the first link is treated as the current one
     * until a new list is parsed.
     */
    private void resetLinkState() {
        if (excludedLinks != null) {
            excludedLinks.clear();
        }
        definitionPosition = 0;
    }

    /**
     * The dialog offers a reload and an exit, and the banner title is changed to the failure text.
     */
    private void showPlayError() {
        showReplayDialog(getString(R.string.vod_playing_error), new ReloadClickListener(this), new ErrorExitListener(this));
        titleView.setText(R.string.play_load_failed);
    }

    /**
     * Scans the links in list order and, for each, every entry of the group; the first link whose
     * name contains any entry wins, so link order matters more than entry order. Example: links
     * "A-x","B-y" with group {"y","x"} returns index 0. The matched entry's position is set to its
     * index.
     */
    private PlayAddress findLinkByDefinition(String[] definitionGroup, List<PlayAddress> linkList) {
        PlayAddress addr = null;
        if (TimeUtils.isEmpty(linkList)) {
            return addr;
        }

        if (definitionGroup == null || definitionGroup.length <= 0) {
            return addr;
        }
        for (int i = 0; i < linkList.size(); i++) {
            addr = linkList.get(i);
            for (String g : definitionGroup) {
                if (addr.getName() == null) {
                    continue;
                }
                if (addr.getName().contains(g)) {/* 找到优先顺序中的下一个“清晰度“ */
                    addr.setPosition(i);
                    return addr;
                }
            }
        }

        return null;
    }

    /**
     * Clears any pending seek and both playback flags before the task starts, so a stale seek
     * target cannot be applied to the new URL.
     */
    private void playUrl(String url) {
        resetSeek();
        isPrepared = false;
        isPlaying = false;
        urlTask = new PlayUrlTask(this);
        urlTask.execute(url);
    }

    /**
     * The match runs the other way from findLinkByDefinition: a group is chosen when one of its
     * entries contains the definition text. Empty text gives group 0; no match gives null, which
     * leads to the default link.
     */
    private String[] findDefinitionGroup(String definition) {
        String[] definitionGroup = null;
        if (TimeUtils.isEmpty(definitionGroups)) {
            return definitionGroup;
        }

        if (TextUtils.isEmpty(definition)) {
            definitionGroup = definitionGroups.get(0);
            return definitionGroup;
        }
        for (String[] group : definitionGroups) {
            definitionGroup = group;
            for (String g : group) {
                if (g.contains(definition)) {
                    return group;
                }
            }
        }
        definitionGroup = null;
        return definitionGroup;
    }

    /**
     * Walks forward from the current index, wrapping around, until it reaches an index not in
     * excludedLinks. Example with 3 links: excluded {1} from 1 gives 2; excluded {0,1,2} visits 2,
     * 0, 1, and the third step gives -1.
     */
    private int nextLinkIndex(int currentIndex) {
        if (TimeUtils.isEmpty(linkList)) {
            return -1;
        }

        int index = currentIndex;
        for (int i = 0; i < linkList.size();) {
            if (!excludedLinks.contains(index)) {
                /* 获得下一个索引位置 */
                break;
            }
            index++;
            index = index % linkList.size();
            i++;
            if (i >= linkList.size()) {/* 所有连接都已经播放过，并且播放出错 */
                index = -1;
                break;
            }
        }

        return index;
    }

    /**
     * 找到下一个频源
     * @param currentIndex 当前频源
     * @return 下一个频源
     */
    private int nextSourceIndex(int currentIndex) {
        if (TimeUtils.isEmpty(vodSources)) {
            return -1;
        }

        int index = currentIndex;
        // Same wrap-around search as nextLinkIndex, applied to excludedSources; i counts the steps
        // taken, so after vodSources.size() steps every source has been tried.
        for (int i = 0; i < vodSources.size();) {
            if (!excludedSources.contains(index)) {/* 还未播放过 */
                break;
            }
            /* 遍历 */
            index++;
            index = index % vodSources.size();
            i++;
            if (i >= vodSources.size()) {/* 所有频源都已经遍历完毕 */
                index = -1;
                break;
            }
        }

        return index;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    /**
     * With a single source, the error dialog shows at once. Otherwise the current source is
     * excluded and the next untried one is chosen; when all have failed, the index resets to 0
     * before the error so that later lookups stay valid.
     */
    public void playNextSource() {
        AppLog.info("---hhh--- playWithNextSource");
        /* 只有一个频源 */
        if (vodSources.size() == 1) {
            showPlayError();
            return;
        }
        if (excludedSources == null) {
            excludedSources = new ArrayList<>();
        }

        excludedSources.add(sourcePosition);
        sourcePosition = nextSourceIndex(sourcePosition);
        AppLog.info("---hhh---vodSourceList.size() = " + vodSources.size() + ", vodSourcePosition = " + sourcePosition);
        if (sourcePosition < 0) {
            sourcePosition = 0;
            showPlayError();
            return;
        }
        restartPlayback();
    }

    /**
     * A new episode gets a fresh chance on every source, so excluded sources are cleared and
     * playback starts from 0 rather than from a resume point.
     */
    protected boolean restartWithNewNumber() {
        AppLog.info("play with new nuber!");
        if (playerController == null) {
            AppLog.info("play with new nuber! player is null");
            return false;
        }
        if (excludedSources != null) {
            excludedSources.clear();
        }
        playerController.startPosition = 0;
        isPlaying = false;
        startInitData();
        player.setSetNumber(jujiNumber);
        return true;
    }

    public String getVodId() {
        return vodId;
    }

    public String getPlayerUrl() {
        return playerController != null ? playerController.getPlayUrl() : null;
    }

    public List<PlayAddress> getLinkList() {
        return linkList;
    }


    /**
     * Ignored when the index is already current. The start position is captured before
     * player.reset, and curDefinition takes the link's name, so saveHistory records the choice. An
     * index outside linkList throws from get.
     */
    public void playLinkAt(int postion) {
        PlayAddress addr = linkList.get(postion);
        if (definitionPosition == postion || addr == null) {
            return;
        }

        definitionPosition = postion;
        playerController.startPosition = computeStartPosition();
        isPlaying = false;
        cancelAutoHide();
        isPrepared = false;
        player.reset();

        curDefinition = addr.getName();
        playUrl(addr.getLink());
    }

    /**
     * Each player error moves on to the next link, and from there possibly to the next source or
     * the error dialog.
     */
    @Override
    protected void onPlayerError(int what, int extra) {
        AppLog.info("LLL === LLL =::onerror==" + what + "===LL==" + extra);
        isPlaying = false;
        cancelAutoHide();
        playNextLink();
    }

    /**
     * Expects {"result":[{"hdname":...,"addr":[{"link":...}]}]} and takes only the first address
     * of each entry. If a JSONException occurs, the entries parsed before it stay in linkList.
     */
    public void parseLinkJson(String result) {

        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.getJSONArray("result");
            linkList.clear();
            for (int i = 0; i < array.length(); i++) {
                PlayAddress addr = new PlayAddress();
                JSONObject item = array.getJSONObject(i);
                String name = item.getString("hdname");
                addr.setName(name);
                JSONArray addrArray = item.getJSONArray("addr");
                // 取出link的值
                String link = addrArray.getJSONObject(0).getString("link");
                addr.setLink(link);
                AppLog.info("source" + i + ":addrname=" + name + ";playLink="
                        + link);
                linkList.add(addr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ends any seek state before the new link is chosen; an empty list or no match leaves
        // playLink as a fixed non-empty address.
        onSeekEnd();
        if (TimeUtils.isEmpty(linkList)) {
            playLink = "http://www.baidu.com";
        } else {
            PlayAddress addr = findLinkOrDefault(findDefinitionGroup(curDefinition), linkList);
            if (addr == null) {
                playLink = "http://www.baidu.com";
                definitionPosition = -1;
            } else {
                playLink = addr.getLink();
                definitionPosition = addr.getPosition();
            }
        }

        // The link fields are set here on the calling thread, and the next step is posted to the
        // UI thread through PlayUrlRunnable.
        runOnUiThread(new PlayUrlRunnable(this));
    }

    /**
     * Only source and number are passed to the task; the url argument is not used.
     */
    public void startLoadTask(String url,int number, int source) {
        loadSourceTask = new LoadSourceTask(this, source, number);
        loadSourceTask.execute("");
    }


    @Override
    public void onPlayerFinish(boolean isDie) {
        // The assignment inside the condition also refreshes playLink from the current entry. A
        // reload happens only when the index is invalid or that entry's link is empty.
        if (!TimeUtils.isValidIndex(linkList, definitionPosition) || TextUtils.isEmpty(playLink = linkList.get(definitionPosition).getLink())) {
            // 重新获取播放地址，再次尝试播放
            isPlaying = false;
            startInitData();
        }
    }

    public int getDefinitionPosition() {
        return definitionPosition;
    }

    public boolean selectJuji (int jujiNum) {
        AppLog.info("curPlayJuji:" + jujiNumber + ";jujiCount:" + jujiNames.size());
        // Accepts 0 through jujiNames.size() when it differs from the current episode; a valid
        // change restarts through restartWithNewNumber.
        if (jujiNumber != jujiNum && jujiNum >= 0 && jujiNum <= jujiNames.size()) {
            jujiNumber = jujiNum;
            return restartWithNewNumber();
        }
        return false;
    }

    @Override
    protected void onSeekRequested() {
        setSeekPending(true);
        // Marks the seek as pending first, then pauses unless the play URL equals the
        // hardware-decode menu string while a seek is in progress.
        if ((!getPlayUrl().equals(getString(R.string.menu_change_decode_hw)) || !isSeeking())
                && playerController != null) {
            playerController.pause();
        }
    }

    /**
     * A different source invalidates the link list, so playback restarts from the current position
     * with link state reset.
     */
    public void setSourcePosition(int position) {
        if (sourcePosition != position) {
            sourcePosition = position;
            restartPlayback();
        }
    }

    /**
     * Clears the pending flag that onSeekRequested set, so toggleControls treats the next press as
     * a pause.
     */
    public void resumePlayer() {
        playerController.start();
        setSeekPending(false);
    }

    @Override
    protected void onSeekTo(int position) {
        if (playerController != null) {
            playerController.seekTo(position);
        }
    }

    @Override
    public void onPlayerRelease() {

    }

    /**
     * Runs when the player is prepared: it sets both flags, shows the banner for 3000 ms and
     * passes the duration to the control popup.
     */
    @Override
    protected void onPlayStart() {
        AppLog.info("---hhh--- onPrepared()");
        cancelAutoHide();
        isPlaying = true;
        isPrepared = true;
        showPlayInfo(3000);
        setDuration(playerController.getDuration());
        if ((adManager == null || !adManager.isShowing()) && player != null && !player.isShowing()) {
            player.show(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        player.setDuration(getDuration());
        // Seeks only when the start position lies in [5000, duration); for example, 120000 in a
        // 600000 ms video seeks there. Otherwise, a seek left pending before prepare re-applies
        // the pause instead.
        if (playerController.startPosition < 5000 || playerController.startPosition >= getDuration()) {
            if (isSeekPending()) { /* 恢复 */
                onSeekRequested();
            }
            return;
        }
        seekTo(playerController.startPosition);
    }

    @Override
    protected void onBufferStart() {
        showPlayingInfo();
    }

    @Override
    protected void onBufferEnd() {
        cancelAutoHide();
    }

    /**
     * On the last episode the number moves one past the end before finishing; saveHistory in
     * onPause brings it back to the last episode and stores position 0.
     */
    @Override
    protected void onPlaybackFinished() {
        if (hasNextJuji()) { /* 有下一集 */
            playNextJuji();
        } else {  /* 已经是最后一集 */
            jujiNumber++;
            finish();
        }
    }

    @Override
    public int getCurrentPosition() {
        return playerController == null ? 0 : playerController.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return playerController == null ? 0 : playerController.getDuration();
    }

    public int getJujiNumber() {
        return jujiNumber;
    }

    public boolean isOrderAscending() {
        return orderRise;
    }

    /**
     * jujiNumber is 1-based, so ascending order has a next episode below the count, while
     * descending order counts down toward 1.
     */
    public boolean hasNextJuji() {
        if (orderRise) {
            return jujiNumber < jujiNames.size();
        }
        return jujiNumber > 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, and that happens in
        // super.onCreate, since the views are looked up right after it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        playPauseView = (ImageView) findViewById(R.id.play_pause_iv);
        playPauseView.setVisibility(View.GONE);
        historyDao = new HistoryDao(this);
        vodItem = new VodItem();
        menuDialog = new PlayMenuDialog(this, getContentRoot(), true, false, false, null, null);
        menuDialog.setMessage(getString(R.string.play_vod_exit));
        initDefinitions();
        reserved();
        // Any failure while reading the stored preference keeps curDefinition unset;
        // findDefinitionGroup then treats the empty value as group 0.
        try {
            curDefinition = PrefUtil.getString(this, "current_definition",
                    getString(R.string.setting_preference_vod_addr_languang));
        } catch (Exception e) {
        }
        definitionPosition = 0;
        findInfoViews();
        initPlayerComponents();
        // Normal mode takes everything from the PlayVideoInfo extra and loads links at once. Push
        // mode has only link, number and source, so LoadSourceTask fetches the details first.
        if (!isPushMode()) {
            playInfo = (PlayVideoInfo) getIntent().getSerializableExtra("vod_video");
            jujiNumber = playInfo.getJishu();
            vodLink = playInfo.getVodLink();
            orderRise = playInfo.isOrderRise();
            vodSources = playInfo.getVideoSourceList();
            sourcePosition = playInfo.getSourcePosition();
            nodeIntroHolder = playInfo.getVideoNodeintroList();
            nodeIntroHolder.getNodes();
            jujiPopup.init(this, nodeIntroHolder.getNodes());
            loadJujiNames();
            vodTitle = playInfo.getVideo().getTitle();
            AppLog.info(vodTitle + ":" + vodLink + "\nsetNumber = " + jujiNumber + "title = \n" + jujiNames.toString());
            if (vodSources != null && !vodSources.isEmpty()) {
                for (int i = 0; i < vodSources.size(); i++) {
                    AppLog.info("---hhh--- vodSourceList[" + i + "]=" + vodSources.get(i).getLink());
                }
            }
            player = PlayControlPopup.create(this, jujiNumber, vodTitle, jujiNames, playInfo.getVideo().getCode());
            vodItem.setLink(vodLink);
            vodItem.setCode(playInfo.getVideo().getCode());
            vodItem.setTitle(playInfo.getVideo().getTitle());
            // Read after jujiNumber and vodLink are set, because the history match needs both.
            playerController.startPosition = readResumePosition();
            startInitData();
        } else {
            vodLink = getIntent().getStringExtra("link");
            jujiNumber = getIntent().getIntExtra("number", 1);
            sourcePosition = getIntent().getIntExtra("source", 0);
            playerController.startPosition = readResumePosition();
            startLoadTask(vodLink, jujiNumber, sourcePosition);
        }
        // Runs in both modes after playback has been started.
        checkAdPlugin();
    }

    @Override
    protected void onDestroy() {
        AppLog.info("---hhh--- onDestroy()");
        if (handler.hasMessages(HANDLER_RESET_BACK_PRESS)) {
            handler.removeMessages(HANDLER_RESET_BACK_PRESS);
        }
        if (handler.hasMessages(HANDLER_UI_PLAY_INFO)) {
            handler.removeMessages(HANDLER_UI_PLAY_INFO);
        }
        if (adManager != null) {
            adManager.release();
        }
        if (player != null) {
            player.release();
        }
        if (jujiPopup != null) {
            jujiPopup.release();
        }
        // All three tasks are cancelled with interruption so that none can call back into this
        // destroyed activity.
        if (playTask != null && !playTask.isCancelled()) {
            playTask.cancel(true);
        }
        if (loadSourceTask != null && !loadSourceTask.isCancelled()) {
            loadSourceTask.cancel(true);
        }
        if (urlTask != null && !urlTask.isCancelled()) {
            urlTask.cancel(true);
        }
        if (excludedSources != null) {
            excludedSources.clear();
        }
        if (adPluginAdapter != null) {
            adPluginAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (getCurrentFocus() != null) {
            Log.i("WY", "onKeyDown  getCurrentFocus==>>>>" + getCurrentFocus().getId());
        }
        // A focused view with no id is made non-focusable, so later key presses are not taken by
        // it.
        if (getCurrentFocus() != null && getCurrentFocus().getId() == View.NO_ID) {
            getCurrentFocus().setFocusable(false);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            AppLog.debug("VodPlayActivity", "---hhh--- KeyEvent.ACTION_DOWN");
            switch (keyCode) {
                // The first Back press shows the exit menu and schedules HANDLER_RESET_BACK_PRESS
                // after 1500 ms. A later press, counted by backPressCount, dismisses the menu and
                // lets the base class handle the key.
                case KeyEvent.KEYCODE_BACK:
                    // The menu is shown and the method returns before the super call, so this
                    // first Back press does not close the screen.
                    backPressCount++;
                    if (backPressCount < 2) {
                        menuDialog.show(false, Gravity.BOTTOM, 0,
                                getResources().getDimensionPixelOffset(R.dimen.space_pad_medium));
                        handler.sendEmptyMessageDelayed(HANDLER_RESET_BACK_PRESS, 1500L);
                        return handled;
                    }
                    menuDialog.dismiss();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isPlaying && player != null && !player.isShowing()) {
                        player.show(KeyEvent.KEYCODE_DPAD_CENTER);
                        return handled;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isPlaying && jujiPopup != null && !jujiPopup.isShowing()) {
                        jujiPopup.show(jujiNumber, rootView);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isPlaying && player != null && !player.isShowing()) {
                        player.show(KeyEvent.KEYCODE_DPAD_LEFT);
                        return handled;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isPlaying && player != null && !player.isShowing()) {
                        player.show(KeyEvent.KEYCODE_DPAD_RIGHT);
                        return handled;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    toggleControls();
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (adManager != null && !adManager.isShowing()) {
                        adManager.show(vodItem);
                    }
                    break;
                default:
                    break;
            }
        }
        // Keys that are not consumed above, including the second Back press, go to the base class.
        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    /**
     * History is saved before the player pauses, so computeStartPosition still reads the live
     * position.
     */
    @Override
    protected void onPause() {
        AppLog.info("---hhh--- onPause()");
        super.onPause();
        saveHistory();
        playerController.pause();
    }

    @Override
    protected void onRestart() {
        AppLog.info("---hhh--- onRestart()");
        restarted = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        AppLog.info("---hhh--- onResume()");
        // Returning from an ad click only clears the flag, and the controls stay hidden; otherwise
        // they are shown once after a restart when the base setting allows it.
        if (adPluginAdapter != null && adPluginAdapter.adClicked) {
            adPluginAdapter.adClicked = false;
        } else if (BaseActivity.showControlsOnResume && restarted) {
            player.show(KeyEvent.KEYCODE_DPAD_CENTER);
            restarted = false;
        }
        super.onResume();
    }

    /**
     * Before playback starts, a tap opens the ad menu and is consumed. During playback, the top
     * area opens the controls, the bottom area opens the episode list and elsewhere toggles pause;
     * the tap is then reported as not handled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean handled;
        if (!isPlaying) {
            if (adManager != null && !adManager.isShowing()) {
                adManager.show(vodItem);
            }
            handled = true;
        } else {
            if (isTopArea(event)) {
                if (player != null && !player.isShowing()) {
                    player.show(KeyEvent.KEYCODE_DPAD_CENTER);
                }
            } else if (isBottomArea(event)) {
                if (jujiPopup != null && !jujiPopup.isShowing() && nodeIntroHolder != null) {
                    jujiPopup.show(jujiNumber, rootView);
                }
            } else {
                toggleControls();
            }
            handled = false;
        }
        return handled;
    }

    /**
     * Resets the resume point first so the next episode starts at 0; the direction of the step
     * follows orderRise.
     */
    public void playNextJuji() {
        /* 重置跳转时间 */
        playerController.startPosition = 0;
        if (hasNextJuji()) {
            isPlaying = false;
            if (orderRise) {
                jujiNumber++;
            } else {
                jujiNumber--;
            }
            startInitData();
            player.setSetNumber(jujiNumber);
        }
    }

    /**
     * Mirror of hasNextJuji: in descending order the previous episode has the higher number.
     */
    public boolean hasPreviousJuji() {
        if (orderRise) {
            return jujiNumber > 1;
        }
        return jujiNumber < jujiNames.size();
    }

    public void playPreviousJuji() {
        playerController.startPosition = 0;
        if (hasPreviousJuji()) {
            isPlaying = false;
            if (orderRise) {
                jujiNumber--;
            } else {
                jujiNumber++;
            }
            startInitData();
            player.setSetNumber(jujiNumber);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }


    /**
     * Once prepared, the current address is replayed from the computed position; before prepare,
     * the attempt counts as a failure and the next link is tried.
     */
    @Override
    protected void onAutoHide() {
        if (isPrepared) {
            playCurrent();
        } else {
            playNextLink();
        }
    }

    //---------------------------任务------------------------------//

    public void startInitData() {
        AppLog.info("---hhh--- initData");
        // Only one PlayTask runs at a time. THREAD_POOL_EXECUTOR keeps it from waiting behind
        // tasks started with execute, which share the serial executor.
        if (playTask != null && !playTask.isCancelled()) {
            playTask.cancel(true);
        }
        playTask = null;
        playTask = new PlayTask(this);
        playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    //-----------------------------用户管理--------------------------------//

    public void saveHistory() {
        playerController.startPosition = computeStartPosition();
        // Brings a number past the last episode, as left by onPlaybackFinished, back to the last
        // episode and stores it from the beginning. The row is keyed by vodLink and is inserted or
        // updated.
        if (jujiNumber > jujiNames.size()) {
            jujiNumber = jujiNames.size();
            playerController.startPosition = 0;
        }
        if (!historyDao.exists(vodLink)) {
            historyDao.insert(isPushMode() ? pushInfo.getTitle() : playInfo.getVideo().getTitle(), vodLink, jujiNumber, playerController.startPosition, curDefinition, sourcePosition);
        } else {
            historyDao.update(vodLink, isPushMode() ? pushInfo.getTitle() : playInfo.getVideo().getTitle(), jujiNumber, playerController.startPosition, curDefinition, sourcePosition);
        }
    }

    //-----------------------------遥控器------------------------------------//

    public void showMenuIfNeeded() {
        // Hides the control popup first so the ad menu is not shown on top of it.
        if (adManager != null && !adManager.isShowing()) {
            if (player != null && player.isShowing()) {
                player.hide();
            }
            adManager.show(vodItem);
        }
    }

    /**
     * Before playback starts, this opens the ad menu. During playback it alternates between pause
     * (pause icon shown, controls opened) and resume, based on the pending-seek flag.
     */
    public void toggleControls() {
        if (!isPlaying) /* 尚未开始播放 */ {
            if (adManager != null && !adManager.isShowing()) {
                adManager.show(vodItem);
            }
        } else {
            if (isSeekPending()) {
                playPauseView.setVisibility(View.GONE);
                resumePlayer();
            } else {
                playPauseView.setVisibility(View.VISIBLE);
                onSeekRequested();
                if (player != null && !player.isShowing()) {
                    player.show(KeyEvent.KEYCODE_DPAD_CENTER);
                }
            }
        }
    }

    //---------------------------------数据访问---------------------------------//

    public List<VodSource> getVideoSourceList() {
        return vodSources;
    }

    /**
     * Returns null when sourcePosition is outside the source list.
     */
    public VodSource getCurrentSource() {

        return TimeUtils.isValidIndex(vodSources, sourcePosition) ? vodSources.get(sourcePosition) : null;
    }

}
