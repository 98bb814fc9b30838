/*
 * Lists the Locations records from a Parse query adapter in the shared mk_catalogs layout and
 * titles the screen "Stations". Item taps go to the shared sub-menu click listener.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.LocationsQueryAdapter;
import com.galnotia.android.domain.Locations;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class LocationsActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShare(true);
		
		setContentView(R.layout.mk_catalogs_activity_layout);
		
		ParseQueryAdapter<Locations> locationsQueryAdapter = new LocationsQueryAdapter(this);
	    // Starting the load before the adapter is attached is fine, since results reach the list
	    // through the adapter.
	    locationsQueryAdapter.loadObjects();

	    ListView locationsListView = (ListView)findViewById(R.id.mk_catalogs_list);
	    locationsListView.setAdapter(locationsQueryAdapter);
	    
	    locationsListView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
	    
	    setTitle("Stations");
	    
	    rootlayout=(LinearLayout) findViewById(R.id.rootlayout);
	    // This has to follow setContentView, because rootlayout comes from the inflated layout.
	    super.setBackgroundImage(rootlayout);
	}
	
	
}
