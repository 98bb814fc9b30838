/*
 * Feeds a list view with ContactUs records from Parse, sorted by name. The factory builds the
 * query, and getItemView fills each row's two text fields and puts the same two values in a Tag on
 * the row view.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotia.android.domain.ContactUs;
import com.galnotia.android.library.R;
import com.galnotia.android.util.Tag;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

public class ContactUsQueryAdapter extends ParseQueryAdapter<ContactUs> {

  public ContactUsQueryAdapter(Context context) {
		    super(context, new QueryFactory<ContactUs>() {
			      public ParseQuery create() {
			        ParseQuery query = new ParseQuery<ContactUs>(ContactUs.class);
			        query.addAscendingOrder("name");
			        return query;
			      }
		    });  
  }

  @Override
  public View getItemView(ContactUs object, View v, ViewGroup parent) {
    // A null view means there is no recycled row, so one is inflated. A reused row still holds the
    // previous record's text and tag, so every field is set again below.
    if (v == null) {
      v = View.inflate(getContext(), R.layout.contact_us_row_layout, null);
    }

    super.getItemView(object, v, parent);
    Tag tag = new Tag();
    tag.setName(object.getName());
    tag.setName2(object.getName2());
    v.setTag(tag);
    ((TextView) v.findViewById(R.id.contact_us_name)).setText(object.getName());
    ((TextView) v.findViewById(R.id.name2)).setText(object.getName2());

    return v;
  }   
  

  
}
