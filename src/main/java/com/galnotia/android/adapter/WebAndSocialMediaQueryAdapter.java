/*
 * Feeds a list view with WebSite records from Parse, sorted by name. For each row, getItemView
 * writes the name and puts the name and a chosen URL into a Tag on the row view.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotia.android.domain.WebSite;
import com.galnotia.android.library.R;
import com.galnotia.android.util.ParseFileUtils;
import com.galnotia.android.util.Tag;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

public class WebAndSocialMediaQueryAdapter extends ParseQueryAdapter<WebSite> {

  public WebAndSocialMediaQueryAdapter(Context context) {
		    super(context, new QueryFactory<WebSite>() {
			      public ParseQuery create() {
			        ParseQuery query = new ParseQuery<WebSite>(WebSite.class);
	                query.addAscendingOrder("name");
			        return query;
			      }
		    });  
  }

  @Override
  public View getItemView(WebSite object, View v, ViewGroup parent) {
    // A null view means there is no recycled row, so one is inflated; a reused row's text and tag
    // are overwritten below.
    if (v == null) {
      v = View.inflate(getContext(), R.layout.web_and_social_media_row_layout, null);
    }

    super.getItemView(object, v, parent);
    Tag tag = new Tag();
    tag.setName(object.getName());
    // The prep-time value takes priority as the URL. Only when it is null does the URL come from
    // the image file, so a record with prep time null and an image gets that image's URL.
    String url = (object.getPrepTime() == null)?ParseFileUtils.getURL(object.getImage()):object.getPrepTime();
    tag.setUrl(url);
    v.setTag(tag);
    ((TextView) v.findViewById(R.id.web_and_social_media_name)).setText(object.getName());


    
    return v;
  }    
    

}
