package com.galnotia.android.domain;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

/** A row of the Parse class WebSite. */
@ParseClassName("WebSite")
public class WebSite extends ParseObject {

	public String getName() {
		return getString("name");
	}

	/** The row's link, if it has one. */
	public String getPrepTime() {
		return getString("prepTime");
	}

	public ParseFile getImage() {
		return getParseFile("image");
	}
}
