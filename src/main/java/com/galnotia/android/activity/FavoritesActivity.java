/*
 * Lists the Favorites records from a Parse query adapter. It reuses the mk_catalogs layout
 * together with its list and root ids, and it hands taps to the shared sub-menu click listener.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.FavoritesQueryAdapter;
import com.galnotia.android.domain.Favorites;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class FavoritesActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShare(true);
		
		setContentView(R.layout.mk_catalogs_activity_layout);
		
		ParseQueryAdapter<Favorites> favoritesQueryAdapter = new FavoritesQueryAdapter(this);
	    // The query runs on its own, and the list fills in once the adapter is attached below.
	    favoritesQueryAdapter.loadObjects();

	    ListView favoritesListView = (ListView)findViewById(R.id.mk_catalogs_list);
	    favoritesListView.setAdapter(favoritesQueryAdapter);
	    
	    favoritesListView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
	    
	    // The empty title leaves the action bar with no text, whatever the manifest label says.
	    setTitle("");
	    
	    rootlayout=(LinearLayout) findViewById(R.id.rootlayout);
	    super.setBackgroundImage(rootlayout);
	}
	
	
}
