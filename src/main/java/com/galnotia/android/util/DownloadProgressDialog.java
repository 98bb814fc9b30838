/*
 * Gives the download task a percent bar from 0 to 100.
 */
package com.galnotia.android.util;

import android.app.ProgressDialog;
import android.content.Context;

/** Shows a download's progress in percent. */
public class DownloadProgressDialog extends ProgressDialog {

	public DownloadProgressDialog(Context context) {
		super(context);
		setMessage("Downloading...");
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setMax(100);
		// The back key cannot close it, so only the task dismisses it.
		setCancelable(false);
	}
}
