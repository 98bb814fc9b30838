package com.galnotia.android.domain;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/** A row of the Parse class Resources. */
@ParseClassName("Resources")
public class Resources extends ParseObject {

	public String getName() {
		return getString("name");
	}

	public String getName2() {
		return getString("name2");
	}
}
