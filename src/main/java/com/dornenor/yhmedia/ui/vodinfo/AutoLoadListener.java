/*
 * Drives paging of a grid for exactly one of two layouts, chosen by which constructor was used.
 */
package com.dornenor.yhmedia.ui.vodinfo;

import android.widget.AbsListView;

/**
 * When the grid shows its last item, asks its layout for the next page.
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {
	private ActorLayout actorLayout;
	private XiangguanLayout xiangguanLayout;

	public AutoLoadListener(ActorLayout actorLayout) {
		this.actorLayout = actorLayout;
	}

	public AutoLoadListener(XiangguanLayout xiangguanLayout) {
		this.xiangguanLayout = xiangguanLayout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 12, 8 visible and 20 in total gives 20 >= 20, so the next page is
		// requested. The total > 0 test keeps an empty grid (0 + 0 >= 0) from asking. The request
		// repeats on every scroll event while the end is shown.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			if (actorLayout != null) {
				actorLayout.turnPageInResult(actorLayout.curSearchPage + 1);
			} else {
				xiangguanLayout.turnPageInResult(xiangguanLayout.curPage + 1);
			}
		}
	}
}
