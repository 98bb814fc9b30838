/*
 * Lists the Resources records from a Parse query adapter in their own layout and titles the screen
 * "Hospitals". Item taps go to the shared sub-menu click listener.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.ResourcesQueryAdapter;
import com.galnotia.android.domain.Resources;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class ResourcesActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShare(true);
		
		setContentView(R.layout.resources_activity_layout);
		
		ParseQueryAdapter<Resources> resourcesQueryAdapter = new ResourcesQueryAdapter(this);
	    // The query loads on its own, and rows appear once the adapter is set on the list below.
	    resourcesQueryAdapter.loadObjects();

	    ListView resourcesListView = (ListView)findViewById(R.id.resources_list);
	    resourcesListView.setAdapter(resourcesQueryAdapter);
	    
	    resourcesListView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
	    
	    // setTitle replaces the action bar text; here the label reads "Hospitals", not the class
	    // name.
	    setTitle("Hospitals");
	    
	    rootlayout=(LinearLayout) findViewById(R.id.rootlayout);
	    super.setBackgroundImage(rootlayout);
	}
	
	
}
