package com.dratatix.yhmedia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dratatix.vod.bean.VodDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.ServerRule;
import stub.Ui;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
	@Rule
	public ServerRule server = new ServerRule();

	private final Object[] result = new Object[1];

	private void request(String link) {
		Activity activity = Robolectric.buildActivity(Activity.class, new Intent().putExtra("link", link)).setup().get();
		DataLoader.requestData(activity, new DataLoader.LoadCallback() {
			@Override
			public void onSuccess(Object data) {
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				result[0] = data;
			}
		}, new DataLoader.FailureCallback() {
			@Override
			public void onFailure() {
				result[0] = "failed";
			}
		});
		Ui.waitFor(() -> result[0] != null);
	}

	@Test
	public void requestDataGivesTheDetailOfTheLink() {
		request("http://media.example/vod/detail?id=301");
		assertEquals("小熊冒险", ((VodDetail) result[0]).getTitle());
	}

	@Test
	public void requestDataFailsForAnUnknownLink() {
		request("http://media.example/vod/detail?id=999");
		assertEquals("failed", result[0]);
	}
}
