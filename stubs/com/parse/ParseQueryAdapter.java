/*
 * Stand-in for Parse's list widget (ParseUI's ParseQueryAdapter), which no registry here serves.
 * Only the members this project calls: it runs its factory's query through the served Parse SDK
 * and shows the results as list rows.
 */
package com.parse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParseQueryAdapter<T extends ParseObject> extends BaseAdapter {

  /** Builds the query that loadObjects runs. */
  public interface QueryFactory<T extends ParseObject> {
    ParseQuery<T> create();
  }

  private final Context context;
  private final QueryFactory<T> queryFactory;
  private List<T> objects = new ArrayList<>();

  public ParseQueryAdapter(Context context, QueryFactory<T> queryFactory) {
    this.context = context;
    this.queryFactory = queryFactory;
  }

  /** Runs the query in the background; its rows replace the list's when they arrive. */
  public void loadObjects() {
    queryFactory.create().findInBackground(new FindCallback<T>() {
      @Override
      public void done(List<T> found, ParseException e) {
        if (e != null) return;
        objects = found;
        notifyDataSetChanged();
      }
    });
  }

  public Context getContext() {
    return context;
  }

  /** Subclasses fill the row; this returns the view it is given. */
  public View getItemView(T object, View v, ViewGroup parent) {
    return v;
  }

  @Override
  public int getCount() {
    return objects.size();
  }

  @Override
  public T getItem(int position) {
    return objects.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return getItemView(getItem(position), convertView, parent);
  }
}
