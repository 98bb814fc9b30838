/*
 * Stand-in for the android-pdf-viewer PDFView: the served library needs Pdfium's Android native
 * libraries, which cannot load on this host. It reads the named PDF from the app's assets and
 * keeps it for drawing; it renders nothing more.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

  private byte[] document;

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Configurator fromAsset(String assetName) {
    return new Configurator(assetName);
  }

  public class Configurator {

    private final String assetName;

    private Configurator(String assetName) {
      this.assetName = assetName;
    }

    /** Reads the asset; a name that is not in the app's assets is an error. */
    public void load() {
      try (InputStream in = getContext().getAssets().open(assetName)) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        document = out.toByteArray();
        invalidate();
      } catch (IOException e) {
        throw new IllegalStateException("Cannot open asset " + assetName, e);
      }
    }
  }
}
