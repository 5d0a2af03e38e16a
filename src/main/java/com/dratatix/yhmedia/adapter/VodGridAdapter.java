package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.dratatix.vod.bean.StatsReporter;
import com.dratatix.yhmedia.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ysb.dornenor.R;

import java.util.List;

/**
 * Film grid of the VOD list screen: one cell per film with its poster, name and score. A click on
 * a cell opens that film's detail screen. The grid marks its selected cell as selected while it
 * shows the selector, and the name of that cell is then drawn in the highlight colour.
 * <p>
 * The grid's selected listener stays the caller's, but it hears only selections of a cell that
 * is shown: setAdapter reports the first selection before any cell exists, with a null view.
 */
public class VodGridAdapter extends BaseAdapter {
	private final Activity activity;
	private final LayoutInflater inflater;
	private final GridView grid;
	private final DisplayImageOptions options;
	// 选中的格子片名为高亮色，其余为白色
	private final ColorStateList nameColors;

	private List<StatsReporter> films;

	public VodGridAdapter(Activity activity, List<StatsReporter> films, GridView grid) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.films = films;
		this.grid = grid;
		int selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		this.nameColors = new ColorStateList(new int[][] { new int[] { android.R.attr.state_selected }, new int[0] },
				new int[] { selectedColor, Color.WHITE });
		// The placeholder stays while a poster loads, when it fails and when there is no URL.
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.film_default_bg_portrait)
				.showImageForEmptyUri(R.drawable.film_default_bg_portrait)
				.showImageOnFail(R.drawable.film_default_bg_portrait)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openFilm(position);
			}
		});
	}

	/**
	 * 打开影片详情
	 */
	final void openFilm(int position) {
		if (!TimeUtils.isValidIndex(films, position) || films.get(position) == null) {
			return;
		}
		Intent intent = new Intent(activity, VodInfoActivity.class);
		intent.putExtra("link", films.get(position).getLink());
		activity.startActivity(intent);
	}

	/**
	 * Replaces the films (it may be the list the adapter already holds, grown by a page) and
	 * notifies the grid; the cell at position stays the grid's selected one.
	 */
	public void refresh(List<StatsReporter> films, int position) {
		this.films = films;
		notifyDataSetChanged();
		if (TimeUtils.isValidIndex(films, position) && grid.getSelectedItemPosition() != position) {
			grid.setSelection(position);
		}
	}

	private void showPoster(ImageView poster, String url) {
		if (ImageLoader.getInstance().isInited()) {
			// Also called for an empty URL: that cancels a load still running for this recycled
			// view and shows the placeholder.
			ImageLoader.getInstance().displayImage(url, poster, options);
		} else {
			// Recycled cells keep the previous poster, so the placeholder is set on every bind.
			poster.setImageResource(R.drawable.film_default_bg_portrait);
		}
	}

	@Override
	public int getCount() {
		return films == null ? 0 : films.size();
	}

	@Override
	public StatsReporter getItem(int position) {
		return films.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vod_list_item, parent, false);
			holder = new ViewHolder();
			holder.poster = (ImageView) convertView.findViewById(R.id.film_gv_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.film_gv_item_name);
			holder.score = (TextView) convertView.findViewById(R.id.film_gv_item_score);
			holder.name.setTextColor(nameColors);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StatsReporter film = films.get(position);
		String title = film == null ? null : film.getTitle();
		String score = film == null ? null : film.getScore();
		holder.name.setText(title == null ? "" : title);
		if (TextUtils.isEmpty(score)) {
			holder.score.setText("");
			holder.score.setVisibility(View.GONE);
		} else {
			holder.score.setText(score);
			holder.score.setVisibility(View.VISIBLE);
		}
		showPoster(holder.poster, film == null ? null : film.getPoster());
		return convertView;
	}

	static class ViewHolder {
		ImageView poster;
		TextView name;
		TextView score;
	}
}
