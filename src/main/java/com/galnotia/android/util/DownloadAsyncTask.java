/*
 * Downloads a URL into the activity's cache directory on a background thread and reports percent
 * progress to the activity's progress dialog. When the download finishes, it starts WebActivity
 * with the row's extras plus the file's path. AsyncTask runs onPreExecute, onProgressUpdate and
 * onPostExecute or onCancelled on the main thread, and doInBackground on a worker thread. The file
 * field is shared so that onCancelled can delete a partial file.
 */
package com.galnotia.android.util;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galnotia.android.activity.SubMenuActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a row's file into the cache directory while the activity's progress dialog shows the
 * percentage, then opens it in WebActivity.
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, File> {

	private final SubMenuActivity activity;
	private final Tag tag;
	/**
	 * Set in doInBackground; it stays null if the task is cancelled before that runs.
	 */
	private File file;

	public DownloadAsyncTask(SubMenuActivity activity, Tag tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	protected void onPreExecute() {
		activity.getDownloadProgressDialog().setProgress(0);
		activity.getDownloadProgressDialog().show();
	}

	@Override
	protected File doInBackground(String... urls) {
		// The cache file takes the URL's last path segment as its name, so a later download of the
		// same name overwrites it.
		file = new File(activity.getCacheDir(), Uri.parse(urls[0]).getLastPathSegment());
		try {
			URLConnection connection = new URL(urls[0]).openConnection();
			// getContentLength gives -1 when the size is unknown; then no progress is published
			// and the bar stays at zero.
			long length = connection.getContentLength();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				// isCancelled is checked before each read, so a cancel stops the copy within one
				// buffer.
				for (int n; !isCancelled() && (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					done += n;
					// The multiplication is done in long before dividing, so it cannot overflow an
					// int. Example: 4096 of 16384 bytes gives 409600 / 16384 = 25 percent.
					if (length > 0) publishProgress((int) (done * 100 / length));
				}
			}
			return file;
		} catch (IOException e) {
			// A failed transfer leaves no partial file, and the null result makes onPostExecute
			// report the failure.
			file.delete();
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		activity.getDownloadProgressDialog().setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(File result) {
		activity.getDownloadProgressDialog().dismiss();
		if (result == null) {
			Toast.makeText(activity, "Download failed", Toast.LENGTH_LONG).show();
			return;
		}
		// The web intent carries the row's url, names and share flag; the filename extra adds the
		// local copy's path.
		Intent intent = SubMenuOnItemClickListener.webIntent(activity, tag);
		intent.putExtra("filename", result.getAbsolutePath());
		activity.startActivity(intent);
	}

	@Override
	protected void onCancelled(File result) {
		activity.getDownloadProgressDialog().dismiss();
		if (file != null) file.delete();
	}
}
