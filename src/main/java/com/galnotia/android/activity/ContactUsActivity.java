/*
 * Shows the ContactUs records that a Parse query adapter fetches, in a list whose taps go to the
 * shared sub-menu click listener. The share flag and the background come from the SubMenuActivity
 * base class.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.ContactUsQueryAdapter;
import com.galnotia.android.domain.ContactUs;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class ContactUsActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShare(true);
		
		setContentView(R.layout.contact_us_activity_layout);
		
		ParseQueryAdapter<ContactUs> contactUsQueryAdapter = new ContactUsQueryAdapter(this);
	    // loadObjects starts the query on its own, and the adapter fills the list once it is
	    // attached below.
	    contactUsQueryAdapter.loadObjects();

	    ListView contactUsListView = (ListView)findViewById(R.id.contact_us_list);
	    contactUsListView.setAdapter(contactUsQueryAdapter);
	    
	    contactUsListView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
	    
	    setTitle("");
	    
	    rootlayout=(LinearLayout) findViewById(R.id.rootlayout);
	    // This has to run after setContentView, because rootlayout is looked up in the inflated
	    // layout.
	    super.setBackgroundImage(rootlayout);
	}
	
	
}
