package com.galnotia.android.domain;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

/** A row of the Parse class Favorites. */
@ParseClassName("Favorites")
public class Favorites extends ParseObject {

	public String getName() {
		return getString("name");
	}

	public String getName2() {
		return getString("name2");
	}

	/** The row's link, if it has one. */
	public String getPrepTime() {
		return getString("prepTime");
	}

	public ParseFile getImage() {
		return getParseFile("image");
	}
}
