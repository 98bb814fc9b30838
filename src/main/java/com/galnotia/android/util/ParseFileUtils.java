package com.galnotia.android.util;

import com.parse.ParseFile;

public class ParseFileUtils {

	/** The file's URL, or null when there is no file. */
	public static String getURL(ParseFile file) {
		return file == null ? null : file.getUrl();
	}
}
