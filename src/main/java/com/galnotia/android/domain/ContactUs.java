package com.galnotia.android.domain;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/** A row of the Parse class ContactUs. */
@ParseClassName("ContactUs")
public class ContactUs extends ParseObject {

	public String getName() {
		return getString("name");
	}

	public String getName2() {
		return getString("name2");
	}
}
