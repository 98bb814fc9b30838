/*
 * Entry menu screen. On creation it fills in default preferences, registers the Parse subclasses
 * and builds a fixed list of entries, each holding a name, an icon and an activity class.
 * CustomListAdapter shows the entries, and a tap starts the activity class stored on the tapped
 * entry. The list is kept in a field so that the click handler can map a list position back to its
 * entry. getMainMenuItems also styles the root layout and the action bar, so it depends on
 * rootlayout having been looked up first.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.CustomListAdapter;
import com.galnotia.android.domain.ContactUs;
import com.galnotia.android.domain.Favorites;
import com.galnotia.android.domain.Locations;
import com.galnotia.android.domain.Resources;
import com.galnotia.android.domain.WebSite;
import com.galnotia.android.library.R;
import com.galnotia.android.util.MainMenuItem;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends Activity {

	/**
	 * This is the same list instance that the adapter gets, so ListView position i is index i
	 * here. Reordering one without the other would launch the wrong screen.
	 */
	private List<MainMenuItem> mainMenuItems;
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_activity_layout);

		// This must come before getMainMenuItems, which sets this layout's background; if it ran
		// later, that call would hit a null field.
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		
		//Only sets the default preference values the first time without nuking the values from a previous version.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
		// The subclasses are registered here so Parse knows them before the sub-menu activities
		// started from this menu query them.
		registerParseObjects();
		mainMenuItems  = getMainMenuItems();
		ListView mainMenuListView = (ListView) findViewById(R.id.list);
		mainMenuListView.setAdapter(new CustomListAdapter(this, mainMenuItems));
		
		mainMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id)
			{
				// position indexes mainMenuItems directly. Entries without an activity class are
				// skipped, not launched.
				MainMenuItem mainMenuItem = mainMenuItems.get(position);
				
				if(mainMenuItem != null && mainMenuItem.getActivityClass() != null)
				{
					Intent activityIntent = new Intent(MainMenuActivity.this, mainMenuItem.getActivityClass());
            		startActivity(activityIntent);
				}
			}			
		});
	}
	
	/* Utility to register all Parse objects with the Parse data store. */
	private void registerParseObjects()
	{
		// One registration for each Parse-backed list that this menu can open.
		ParseObject.registerSubclass(Favorites.class);
		ParseObject.registerSubclass(Resources.class);
		ParseObject.registerSubclass(Locations.class);
		ParseObject.registerSubclass(WebSite.class);
		ParseObject.registerSubclass(ContactUs.class);
	}

	/**
	 * Returns 16 entries in display order. As side effects it sets the root background, the action
	 * bar drawable and the title, and it turns off the up arrow because this is the top screen.
	 */
	private List<MainMenuItem> getMainMenuItems()
	{
		List<MainMenuItem> mainMenuItems = new ArrayList<MainMenuItem>();
		MainMenuItem mainMenuItem;
		
		rootlayout.setBackgroundResource(R.drawable.red1);
	
		Drawable mDrawable = this.getResources().getDrawable(R.drawable.rednavbar);
		this.getActionBar().setBackgroundDrawable(mDrawable);
		this.getActionBar().setDisplayHomeAsUpEnabled(false);
		
		setTitle("Broward County EMS");
	
		// Every entry follows the same pattern: create it, set its label, set its icon drawable,
		// set the class started on tap, then add it. The add order is the on-screen order.
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("BSO Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a01.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new  MainMenuItem();
		mainMenuItem.setName("Fort Lauderdale Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a02.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Sunrise Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a03.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Coral Springs Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		// Entries are not in class-number order: a05 comes right after a03, and a04 appears
		// further down as the Medication Tool entry.
		mainMenuItem.setActivityClass(a05.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("HWD Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a06.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("North Broward Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a07.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Pembroke Pines Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a08.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Plantation Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a09.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Pompano Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a10.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Seminole Protocols");
		mainMenuItem.setIcon(R.drawable.ekg_black);
		mainMenuItem.setActivityClass(a11.class);
		mainMenuItems.add(mainMenuItem);

		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Regional EMS Protocols");
		mainMenuItem.setIcon(R.drawable.special_black);
		// Labels and target classes are paired explicitly. Here, "Regional EMS Protocols" opens
		// FavoritesActivity; below, "Regional Hospitals" opens ResourcesActivity and "Resources"
		// opens ContactUsActivity.
		mainMenuItem.setActivityClass(FavoritesActivity.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Medication Tool");
		mainMenuItem.setIcon(R.drawable.team_building_black);
		mainMenuItem.setActivityClass(a04.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Regional Hospitals");
		mainMenuItem.setIcon(R.drawable.training_videos_black);
		mainMenuItem.setActivityClass(ResourcesActivity.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Broward County Fire Stations");
		mainMenuItem.setIcon(R.drawable.mk_catalogs_black);
		mainMenuItem.setActivityClass(LocationsActivity.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Resources");
		mainMenuItem.setIcon(R.drawable.resources_black);
		mainMenuItem.setActivityClass(ContactUsActivity.class);
		mainMenuItems.add(mainMenuItem);
		
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("Websites");
		mainMenuItem.setIcon(R.drawable.web_and_social_media_black);
		mainMenuItem.setActivityClass(WebAndSocialMediaActivity.class);
		mainMenuItems.add(mainMenuItem);
		
		return mainMenuItems;
	}
}
