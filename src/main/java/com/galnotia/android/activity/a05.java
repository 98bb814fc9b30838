/*
 * Shows the bundled PDF asset "coralspringsprotocols.pdf" in a PDFView with the shared background.
 * It turns off the up and home controls that the base class enabled in its onCreate.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.galnotia.android.library.R;

public class a05 extends SubMenuActivity {
	
	private LinearLayout rootlayout;
	PDFView book5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setShare(true);

		setContentView(R.layout.activity_a05);
	    
	    book5 = (PDFView) findViewById(R.id.pdfBook6);
	    
	    
	    // The asset name is resolved against the app's assets folder, and load begins rendering
	    // into the view.
	    book5.fromAsset("coralspringsprotocols.pdf")
	            .load();
	    
	    rootlayout=(LinearLayout) findViewById(R.id.rootlayout);
	    super.setBackgroundImage(rootlayout);
	    
	    // hide the up button in the actionbar
	    this.getActionBar().setDisplayHomeAsUpEnabled(false);
	    // Also disables the home icon, so the base class's home handler is not triggered from this
	    // screen.
	    this.getActionBar().setHomeButtonEnabled(false);
	    	    
	    	    
	}
	
}
