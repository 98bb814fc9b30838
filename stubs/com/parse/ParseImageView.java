/*
 * Stand-in for Parse's image widget (ParseUI's ParseImageView), which no registry here serves.
 * Only the members this project calls: it fetches a ParseFile's bytes through the served Parse
 * SDK and shows them as a bitmap.
 */
package com.parse;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParseImageView extends ImageView {

  private ParseFile file;

  public ParseImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Sets the file to show next; another file than before clears what the view showed. */
  public void setParseFile(ParseFile file) {
    if (file != this.file) setImageDrawable(null);
    this.file = file;
  }

  /** Fetches the file, shows it unless another file was set meanwhile, then hands the bytes or the error to the callback. */
  public void loadInBackground(final GetDataCallback completionCallback) {
    final ParseFile loading = file;
    loading.getDataInBackground(new GetDataCallback() {
      @Override
      public void done(byte[] data, ParseException e) {
        if (e == null && data != null && loading == file) {
          setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        if (completionCallback != null) completionCallback.done(data, e);
      }
    });
  }
}
