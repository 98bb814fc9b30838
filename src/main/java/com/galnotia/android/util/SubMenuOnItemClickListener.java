package com.galnotia.android.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galnotia.android.activity.SubMenuActivity;
import com.galnotia.android.activity.WebActivity;

/**
 * Opens a tapped row's link in WebActivity, or downloads it first when it names an image file.
 * Rows without a link ignore taps.
 */
public class SubMenuOnItemClickListener implements AdapterView.OnItemClickListener {

	private final SubMenuActivity activity;

	public SubMenuOnItemClickListener(SubMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Tag tag = (Tag) view.getTag();
		if (tag == null || tag.getUrl() == null) return;

		if (tag.getUrl().toLowerCase().matches(".*\\.(png|jpe?g|gif)")) {
			DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(activity, tag);
			activity.setDownloadAsyncTask(downloadAsyncTask);
			downloadAsyncTask.execute(tag.getUrl());
			return;
		}
		activity.startActivity(webIntent(activity, tag));
	}

	/** The intent that opens a row in WebActivity, with the extras that it reads. */
	static Intent webIntent(SubMenuActivity activity, Tag tag) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", tag.getUrl());
		intent.putExtra("name", tag.getName());
		intent.putExtra("name2", tag.getName2());
		intent.putExtra("share", activity.isShare());
		return intent;
	}
}
