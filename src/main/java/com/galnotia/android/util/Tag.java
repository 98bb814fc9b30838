package com.galnotia.android.util;

/** What a list row shows and links to, kept on the row's view for its click listener. */
public class Tag {

	private String name;
	private String name2;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
