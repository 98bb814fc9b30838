/*
 * Fills each main menu row from its item's icon and name. The list view hands back a row view to
 * reuse, and a new one is inflated only when it has none. Both fields are set on every call, so a
 * reused row keeps nothing of its earlier item.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotia.android.library.R;
import com.galnotia.android.util.MainMenuItem;

import java.util.List;

/** The main menu's rows, in list order: each item's icon beside its name. */
public class CustomListAdapter extends ArrayAdapter<MainMenuItem> {

  public CustomListAdapter(Context context, List<MainMenuItem> mainMenuItems) {
    // The layout id also reaches ArrayAdapter, but the getView override below inflates the row
    // itself.
    super(context, R.layout.main_menu_row_layout, mainMenuItems);
  }

  @Override
  public View getView(int position, View v, ViewGroup parent) {
    // A null view means the list has no recycled row to offer.
    if (v == null) {
      v = View.inflate(getContext(), R.layout.main_menu_row_layout, null);
    }
    MainMenuItem mainMenuItem = getItem(position);
    ((ImageView) v.findViewById(R.id.icon)).setImageResource(mainMenuItem.getIcon());
    ((TextView) v.findViewById(R.id.name)).setText(mainMenuItem.getName());
    return v;
  }
}
