/*
 * Lists the WebSite records from a Parse query adapter and titles the screen "Web". Item taps go
 * to the shared sub-menu click listener, and sharing is enabled for the base class.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.WebAndSocialMediaQueryAdapter;
import com.galnotia.android.domain.WebSite;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class WebAndSocialMediaActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShare(true);
		
		setContentView(R.layout.web_and_social_media_activity_layout);
		
		ParseQueryAdapter<WebSite> webSiteQueryAdapter = new WebAndSocialMediaQueryAdapter(this);
	    // The query runs on its own, and the list fills in after the adapter is set below.
	    webSiteQueryAdapter.loadObjects();

	    ListView webSiteListView = (ListView)findViewById(R.id.web_and_social_media_list);
	    webSiteListView.setAdapter(webSiteQueryAdapter);
	    
	    webSiteListView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
	    
	    setTitle("Web");
	    rootlayout=(LinearLayout) findViewById(R.id.rootlayout);
	    // This must follow setContentView, because rootlayout is found in the layout inflated
	    // there.
	    super.setBackgroundImage(rootlayout);
	}
	
	
}
