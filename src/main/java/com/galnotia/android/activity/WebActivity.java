/*
 * Shows a web page or a local file in a WebView; the launching intent supplies the title, the url
 * and the filename, and a filename takes precedence over the url. Page progress feeds the window
 * progress bar, and load errors show as a toast. When the intent's share flag is true, the action
 * bar gets a share provider whose intent carries either the file as an attachment or the url as
 * text. On destroy the view stops loading and is blanked.
 */
package com.galnotia.android.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import com.galnotia.android.library.R;

import java.io.File;

public class WebActivity extends Activity
{
	
	private LinearLayout rootlayout;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final Intent intent = getIntent();

		String title = intent.getStringExtra("name");
		final String url = intent.getStringExtra("url");
		final String filename = intent.getStringExtra("filename");
		
		// requestFeature must come before setContentView; Android throws if window features are
		// requested after content is set.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle(title);
				
		setContentView(R.layout.web_activity_layout);
		
		final Activity activity = this;
		
	    webView = (WebView) findViewById(R.id.web_view);
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setBuiltInZoomControls(true);
	    webView.getSettings().setLoadWithOverviewMode(true);
	    webView.getSettings().setUseWideViewPort(true);
	    
	    webView.setWebChromeClient(new WebChromeClient()
	    {
	    	@Override
	    	public void onProgressChanged(WebView view, int progress)
	    	{
	    		// Activities and WebViews measure progress with different scales.
	    		// The progress meter will automatically disappear when we reach 100%
	    		activity.setProgress(progress * 100);
	    	}
	    });
	    
	    webView.setWebViewClient(new WebViewClient()
	    {
	    	@Override
	    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	    	{
	    		Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_LONG).show();
	    	}
	    });
	    
	    webView.loadUrl((filename != null ? "file://" + filename : url));
	}
	
	/**
	 * Fills the menu only when the "share" extra is true. It returns true in both cases, so the
	 * options menu is still shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu mainMenu)  {
		final String url = getIntent().getStringExtra("url");
		final String filename = getIntent().getStringExtra("filename");
		final String name = getIntent().getStringExtra("name");
		final String name2 = getIntent().getStringExtra("name2");
		
		
		if(getIntent().getBooleanExtra("share", false)) {
			
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			
			boolean sendFileAttachment = false;
			
			if(filename != null) {
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
				
				// The limit is stored as a string of kilobytes with a default of "600". A value
				// that is not numeric makes parseInt throw.
				String maxMessageSizeString = sharedPref.getString("preference_max_message_size", "600");
				
				int maxMessageSize = Integer.parseInt(maxMessageSizeString);
				
				// With the default of 600, a file under 614400 bytes is attached and a 700000-byte
				// file falls back to text. A missing file reports length 0 and so passes this
				// check.
				if((new File(filename)).length() < maxMessageSize * 1024) sendFileAttachment = true;
			}
			
			if(sendFileAttachment) {
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filename));
				shareIntent.putExtra(Intent.EXTRA_TEXT, name + (name2 != null ? "\n" + name2 : ""));
				// Attached files are offered under an image type, so share targets that accept
				// images can take them.
				shareIntent.setType("image/*");
			} else {
				// The text form is the url, a blank line, then the name, with name2 on its own
				// line when it is present.
				shareIntent.putExtra(Intent.EXTRA_TEXT, url + "\n\n" + name + (name2 != null ? "\n" + name2 : ""));
				shareIntent.setType("text/plain");
			}
			
			
			getMenuInflater().inflate(R.menu.action_bar_share_menu, mainMenu);

			// Fetch the ShareActionProvider and set the share intent.
			ShareActionProvider shareActionProvider = (ShareActionProvider) mainMenu.findItem(R.id.menu_item_share).getActionProvider();

			// Share targets see this intent as it was built when the menu was created.
			shareActionProvider.setShareIntent(shareIntent);
		}
		
		return true;
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();

		/* Stop the web view from loading any further content in background. */
		WebView w = (WebView) findViewById(R.id.web_view);
		w.stopLoading();
		// Loading an empty document also replaces the page that is showing; stopLoading alone
		// would leave it in place.
		w.loadData("", "text/html", "utf-8");
    }
}
