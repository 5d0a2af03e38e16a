/*
 * Binds films to grid cells and also wires the grid itself. The constructor installs a click
 * listener that opens the film's detail screen. Unless the grid already has some other selection
 * listener, it also installs a FocusFollower that moves the highlight with the selection. The
 * highlight is a single position, with -1 for none. setFocusPosition repaints only the visible
 * children through their tags, while refresh swaps the list and rebinds every cell. getView and
 * updateVisibleCells share showHighlight, so both paths paint the same look.
 */
package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.yhmedia.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ysb.dornenor.R;

import java.util.List;

/**
 * Film grid of the detail screen (films of an actor, related films): one cell per film with its
 * poster, name and score. A click on a cell opens that film's detail screen.
 */
public class FilmAdapter extends BaseAdapter {
	/** Background of the focused cell, a lighter veil over the screen. */
	private static final int FOCUS_BG = 0x40FFFFFF;

	private final Activity activity;
	private final LayoutInflater inflater;
	/**
	 * The grid this adapter is bound to, kept so the adapter can read its visible children and its
	 * focus state.
	 */
	private final GridView grid;
	private final DisplayImageOptions options;
	private final int selectedColor;

	/**
	 * Not final, because refresh replaces it; openFilm and getView always read the current list.
	 */
	private List<VodItem> films;
	// 获得焦点的影片位置，-1 为无
	private int focusPosition = -1;

	/**
	 * The constructor changes the given grid's item click and selection listeners, so the grid
	 * should be the one that shows this adapter.
	 */
	public FilmAdapter(Activity activity, List<VodItem> films, GridView grid) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.films = films;
		this.grid = grid;
		this.selectedColor = activity.getResources().getColor(R.color.zidingyi_color);
		// The placeholder stays while a poster loads, when it fails and when there is no URL.
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.film_default_bg_portrait)
				.showImageForEmptyUri(R.drawable.film_default_bg_portrait)
				.showImageOnFail(R.drawable.film_default_bg_portrait)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		// The grid's positions index the current films list directly, so a click opens the film
		// the cell shows.
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openFilm(position);
			}
		});
		// A grid whose screen follows the selection itself (the VOD list) keeps its listener.
		if (grid.getOnItemSelectedListener() == null || grid.getOnItemSelectedListener() instanceof FocusFollower) {
			// This also replaces a FocusFollower left by an earlier adapter on the same grid,
			// because each follower moves only its own adapter's highlight.
			grid.setOnItemSelectedListener(new FocusFollower());
		}
	}

	/**
	 * 打开影片详情
	 */
	final void openFilm(int position) {
		// A click on a position that TimeUtils.isValidIndex rejects, or on a null film, does
		// nothing.
		if (!TimeUtils.isValidIndex(films, position) || films.get(position) == null) {
			return;
		}
		Intent intent = new Intent(activity, VodInfoActivity.class);
		// Only the link is passed; it goes in the extra named link, the same extra
		// DataLoader.requestData reads.
		intent.putExtra("link", films.get(position).getLink());
		activity.startActivity(intent);
	}

	/**
	 * Highlights the cell at position as focused. Only the highlight changes; the cells shown are
	 * repainted in place, without reloading their posters.
	 */
	public void setFocusPosition(int position) {
		// Stored before the repaint, because showHighlight compares each cell's position against
		// this field.
		focusPosition = position;
		updateVisibleCells();
	}

	/**
	 * Removes the focus highlight.
	 */
	public void clearFocus() {
		setFocusPosition(-1);
	}

	/**
	 * Replaces the films and notifies the grid. position becomes the focused cell when the grid
	 * has focus or already shows a focused cell; otherwise no cell is highlighted.
	 */
	public void refresh(List<VodItem> films, int position) {
		this.films = films;
		// Example: with focus at -1 and the grid unfocused, refresh(list, 3) keeps -1 and nothing
		// is highlighted; with focus at 5 or the grid focused, the focus becomes 3.
		if (focusPosition != -1 || grid.hasFocus()) {
			focusPosition = position;
		}
		notifyDataSetChanged();
	}

	/**
	 * Same as refresh(films, position).
	 */
	public void setData(List<VodItem> films, int position) {
		refresh(films, position);
	}

	private void updateVisibleCells() {
		// Children are counted from the first visible cell, so child i shows adapter position
		// first + i; with first at 12, child 0 is position 12.
		int first = grid.getFirstVisiblePosition();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			if (child != null && child.getTag() instanceof ViewHolder) {
				// Only cells built by getView carry a ViewHolder tag, so any other child is left
				// alone.
				showHighlight((ViewHolder) child.getTag(), first + i);
			}
		}
	}

	private void showHighlight(ViewHolder holder, int position) {
		if (position == focusPosition) {
			holder.root.setBackgroundColor(FOCUS_BG);
			holder.name.setTextColor(selectedColor);
		} else {
			holder.root.setBackgroundColor(Color.TRANSPARENT);
			holder.name.setTextColor(Color.WHITE);
		}
	}

	private void showPoster(ImageView poster, String url) {
		// The loader is not inited until AppContext.initImageLoader has run, and until then no
		// load is started.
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
	public VodItem getItem(int position) {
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
			convertView = inflater.inflate(R.layout.vod_film_item, parent, false);
			holder = new ViewHolder();
			holder.root = convertView;
			holder.poster = (ImageView) convertView.findViewById(R.id.film_gv_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.film_gv_item_name);
			holder.score = (TextView) convertView.findViewById(R.id.film_gv_item_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null film binds as an empty name, a hidden score and the placeholder poster.
		VodItem film = films.get(position);
		String title = film == null ? null : film.getTitle();
		String score = film == null ? null : film.getScore();
		holder.name.setText(title == null ? "" : title);
		// A null or empty score is hidden with GONE, so the cell keeps no blank score line.
		if (TextUtils.isEmpty(score)) {
			holder.score.setText("");
			holder.score.setVisibility(View.GONE);
		} else {
			holder.score.setText(score);
			holder.score.setVisibility(View.VISIBLE);
		}
		showPoster(holder.poster, film == null ? null : film.getPoster());
		// Applied on every bind, so a recycled cell drops the highlight of the position it showed
		// before.
		showHighlight(holder, position);
		return convertView;
	}

	static class ViewHolder {
		View root;
		ImageView poster;
		TextView name;
		TextView score;
	}

	/**
	 * While the grid shows a focused cell, the highlight follows the D-pad selection.
	 */
	private class FocusFollower implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// While no cell is highlighted, D-pad moves never start a highlight. Reselecting the
			// focused position does not repaint.
			if (focusPosition != -1 && focusPosition != position) {
				setFocusPosition(position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
