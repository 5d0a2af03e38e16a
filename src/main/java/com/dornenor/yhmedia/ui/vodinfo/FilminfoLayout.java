/*
 * Builds the info page of the film detail screen and starts playback from it. The constructor
 * inflates the page, init finds its views and wires both buttons, and addData fills the views from
 * a VodDetail and reads the play history keyed by the link. The history sets curJuji and
 * curSource, which the play button passes to forcePlay and the choose button passes to the
 * JujiAndSource popup. init must run before addData, since addData writes to the views init looks
 * up.
 */
package com.dornenor.yhmedia.ui.vodinfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.dratatix.vod.activity.VodPlayActivity;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.db.history.HistoryDao;
import com.dratatix.yhmedia.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ysb.dornenor.R;

import java.util.Map;

/**
 * The info tab of the detail screen: poster and facts of the film, its play and choose buttons,
 * and the line of where it was last left.
 */
public class FilminfoLayout implements View.OnClickListener {
	private final VodInfoActivity activity;
	private final LinearLayout infoView;
	private final HistoryDao historyDao;

	private ImageView posterIv;
	private TextView directorTv;
	private TextView actorTv;
	private TextView typeTv;
	private TextView yearTv;
	private TextView areaTv;
	private TextView scoreTv;
	private TextView introTv;
	private TextView recordTv;
	private Button playBt;
	private Button chooseBt;

	/**
	 * Null until addData; onClick and onRestart check it so nothing runs before a film is loaded.
	 */
	private VodDetail video;
	private String link;
	private JujiAndSource jujiAndSource;
	/** The episode (1-based) and source the history holds for this film, else the first. */
	private int curJuji = 1;
	private int curSource = 0;

	public FilminfoLayout(VodInfoActivity activity) {
		this.activity = activity;
		historyDao = new HistoryDao(activity);
		infoView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.vod_info02_info, null);
	}

	public void init() {
		posterIv = (ImageView) infoView.findViewById(R.id.vod_info_info_film_iv);
		directorTv = (TextView) infoView.findViewById(R.id.vod_info_info_director_tv);
		actorTv = (TextView) infoView.findViewById(R.id.vod_info_info_actor_tv);
		typeTv = (TextView) infoView.findViewById(R.id.vod_info_info_type_tv);
		yearTv = (TextView) infoView.findViewById(R.id.vod_info_info_year_tv);
		areaTv = (TextView) infoView.findViewById(R.id.vod_info_info_area);
		scoreTv = (TextView) infoView.findViewById(R.id.vod_info_info_score);
		introTv = (TextView) infoView.findViewById(R.id.vod_info_info_jianjie_tv);
		recordTv = (TextView) infoView.findViewById(R.id.vod_info_record_tv01);
		playBt = (Button) infoView.findViewById(R.id.vod_info_info_play_bt);
		chooseBt = (Button) infoView.findViewById(R.id.vod_info_info_xuanji_bt);
		playBt.setOnClickListener(this);
		chooseBt.setOnClickListener(this);
	}

	public View getView() {
		return infoView;
	}

	/** Shows the loaded film; link is its detail link, the key of its history. */
	public void addData(VodDetail video, String link) {
		this.video = video;
		this.link = link;
		((TextView) activity.findViewById(R.id.vod_film_name)).setText(video.getTitle());
		directorTv.setText(video.getDirectors());
		actorTv.setText(video.getActors());
		typeTv.setText(video.getType());
		yearTv.setText(video.getYear());
		areaTv.setText(video.getArea());
		scoreTv.setText(video.getScore());
		introTv.setText(video.getIntro());
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(video.getPoster(), posterIv);
		}
		// Runs before the JujiAndSource is built, so the popup starts at the episode and source
		// read from the history.
		updateRecord();
		jujiAndSource = new JujiAndSource(activity, this, video.getTitle(), video.getSources(), curSource,
				video.getEpisodes().getNodes(), curJuji, video.isOrderRise());
		playBt.requestFocus();
	}

	/** Reads where the film was left and shows it. */
	private void updateRecord() {
		// An empty map means no history for this link, so the first episode on the first source is
		// used.
		Map<String, Object> route = historyDao.query(link);
		if (route.isEmpty()) {
			curJuji = 1;
			curSource = 0;
			recordTv.setText(R.string.vod_info_record_none);
			return;
		}
		// The stored values must be an Integer, an Integer and a Long, or these casts throw
		// ClassCastException.
		curJuji = (Integer) route.get("curnumber");
		curSource = (Integer) route.get("cursource");
		// curJuji is 1-based and the node list 0-based, so curnumber 3 shows the title of node 2.
		// An index that TimeUtils.isValidIndex rejects shows an empty title.
		int index = curJuji - 1;
		String episode = TimeUtils.isValidIndex(video.getEpisodes().getNodes(), index)
				? video.getEpisodes().getNodes().get(index).getTitle() : "";
		recordTv.setText(activity.getString(R.string.vod_info_record_has, episode,
				TimeUtils.formatTime(((Long) route.get("curtime")).intValue())));
	}

	public void onRestart() {
		if (video != null) {
			// Re-reads the history on restart, so the record line follows any history written
			// while the screen was stopped.
			updateRecord();
		}
	}

	public void onStop() {
		if (jujiAndSource != null) {
			jujiAndSource.tryDismiss();
		}
	}

	/** Plays episode (1-based) on source (0-based). */
	public void forcePlay(int source, int episode) {
		// The episode count is the size of the node list. The player also gets the link, the key
		// this screen reads history with.
		PlayVideoInfo info = new PlayVideoInfo(video, video.getSources(), video.getEpisodes().getNodes().size(),
				video.getEpisodes(), video.isOrderRise());
		info.setJishu(episode);
		info.setSourcePosition(source);
		info.setVodLink(link);
		activity.startActivity(new Intent(activity, VodPlayActivity.class).putExtra("vod_video", info));
	}

	@Override
	public void onClick(View v) {
		if (video == null) {
			return;
		}
		if (v == playBt) {
			forcePlay(curSource, curJuji);
		} else if (v == chooseBt) {
			// The popup is handed the history's position first, then shown.
			jujiAndSource.tryShow(curSource, curJuji);
			jujiAndSource.show();
		}
	}
}
