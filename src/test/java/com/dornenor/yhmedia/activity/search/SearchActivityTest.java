package com.dornenor.yhmedia.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.ysb.dornenor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.ServerRule;
import stub.Ui;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void searchesByNameAndOpensAFilm() {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		TextView result = (TextView) activity.findViewById(R.id.search_sum);
		activity.findViewById(R.id.allkeypad_search).performClick();
		assertEquals(activity.getString(R.string.search_empty_hint), result.getText().toString());

		((EditText) activity.findViewById(R.id.allkeypad_input)).setText("小熊");
		activity.findViewById(R.id.allkeypad_search).performClick();
		Ui.waitFor(() -> result.getText().toString().startsWith("“小熊”"));
		assertEquals("“小熊”的搜索结果：共38部", result.getText().toString());
		GridView films = (GridView) activity.findViewById(R.id.search_result);
		assertEquals(30, films.getAdapter().getCount());
		films.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VodInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://media.example/vod/detail?id=301", intent.getStringExtra("link"));
	}
}
