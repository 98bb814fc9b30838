/*
 * Feeds a list view with Favorites records from Parse, sorted by name. For each row, getItemView
 * writes the name, puts the name, second name and a chosen URL into a Tag on the view, and starts
 * loading the row's image file into its icon.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotia.android.domain.Favorites;
import com.galnotia.android.library.R;
import com.galnotia.android.util.ParseFileUtils;
import com.galnotia.android.util.Tag;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

public class FavoritesQueryAdapter extends ParseQueryAdapter<Favorites> {

  public FavoritesQueryAdapter(Context context) {
		    super(context, new QueryFactory<Favorites>() {
			      public ParseQuery create() {
			        ParseQuery query = new ParseQuery<Favorites>(Favorites.class);
			        query.addAscendingOrder("name");
			        return query;
			      }
		    });  
  }

  @Override
  public View getItemView(Favorites object, View v, ViewGroup parent) {
    // A null view means there is no recycled row, so one is inflated. A reused row keeps the
    // previous record's text, tag and icon, so each of them is set again below.
    if (v == null) {
      v = View.inflate(getContext(), R.layout.favorites_row_layout, null);
    }

    super.getItemView(object, v, parent);
    Tag tag = new Tag();
    tag.setName(object.getName());
    tag.setName2(object.getName2());
    // The prep-time value takes priority as the URL. Only when it is null does the URL come from
    // the image file, so a record with prep time null and an image gets that image's URL. Any
    // non-null value, even an empty string, is used as it is.
    String url = (object.getPrepTime() == null)?ParseFileUtils.getURL(object.getImage()):object.getPrepTime();
    tag.setUrl(url);
    v.setTag(tag);
    ((TextView) v.findViewById(R.id.favorites_name)).setText(object.getName());


    ParseImageView iconImage = (ParseImageView) v.findViewById(R.id.iconimage);
    ParseFile userImageFile = object.getParseFile("image");
    // Only rows with an image file start a background load; a row without one clears the icon
    // that a recycled view still shows. The callback ignores the result, because ParseImageView
    // shows the fetched image itself.
    if (userImageFile != null) {
        iconImage.setParseFile(userImageFile);
        iconImage.loadInBackground(new GetDataCallback() {
          public void done(byte[] data, ParseException e) {
            // nothing to do
          }
        });
      } else {
        iconImage.setParseFile(null);
      }

    return v;
  }    
  
}
