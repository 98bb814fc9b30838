/*
 * Base class for the list and PDF screens. In onCreate it turns on the action bar up arrow and
 * creates a progress dialog that subclasses can fetch, and it maps the up item to parent
 * navigation. A download task registered through the setter is canceled and dropped when the
 * screen pauses. The share flag is only stored here and read back through isShare.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.core.app.NavUtils;

import com.galnotia.android.library.R;
import com.galnotia.android.util.DownloadAsyncTask;
import com.galnotia.android.util.DownloadProgressDialog;

public class SubMenuActivity extends Activity {

	private boolean share;
	/**
	 * Created in onCreate, so the getter returns null until super.onCreate has run.
	 */
	private DownloadProgressDialog downloadProgressDialog;
	/**
	 * Set by callers and cleared in onPause, so each registered task is canceled at most once.
	 */
	private DownloadAsyncTask downloadAsyncTask;
	private Activity current_Activity;

	public void setDownloadAsyncTask(DownloadAsyncTask downloadAsyncTask) {
		this.downloadAsyncTask = downloadAsyncTask;
	}

	/**
	 * Takes a layout from the subclass's inflated view, so subclasses call it after
	 * setContentView.
	 */
	public void setBackgroundImage(LinearLayout rootLayout) {
		rootLayout.setBackgroundResource(R.drawable.red2);
		Drawable mDrawable = this.getResources().getDrawable(R.drawable.rednavbar);
		this.getActionBar().setBackgroundDrawable(mDrawable);
	}

	public boolean isShare() {
		return share;
	}

	public void setShare(boolean share) {
		this.share = share;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);

		downloadProgressDialog = new DownloadProgressDialog(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (downloadAsyncTask != null) {
			// With true, cancel may interrupt the task's worker thread as well as stopping its
			// result delivery.
			downloadAsyncTask.cancel(true);
			downloadAsyncTask = null;
		}
	}

	/**
	 * @return the downloadProgressDialog
	 */
	public DownloadProgressDialog getDownloadProgressDialog() {
		return downloadProgressDialog;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			// Returns to the parent activity declared for this screen, in the same task.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
}
