/*
 * Shows one PDF from the app's assets on a SubMenuActivity screen, with sharing turned on, the
 * parent's background applied to the root layout and the action bar's home and up actions turned
 * off.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.galnotia.android.library.R;

public class a11 extends SubMenuActivity {
	PDFView book11;
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setShare(true);
		super.setContentView(R.layout.activity_a11);
		
		// This lookup works only after setContentView has installed the layout; before that it
		// returns null and the load call would throw.
		book11 = (PDFView)findViewById(R.id.pdfBook11);
		book11.fromAsset("seminoleprotocols.pdf").load();

		rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
		super.setBackgroundImage(rootlayout);
		
	    getActionBar().setDisplayHomeAsUpEnabled(false);
	    getActionBar().setHomeButtonEnabled(false);

	}
}
