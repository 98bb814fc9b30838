package com.galnotia.android.util;

/** One row of the main menu: its label, its icon and the activity it opens. */
public class MainMenuItem {

	private String name;
	private int icon;
	private Class<?> activityClass;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}

	public void setActivityClass(Class<?> activityClass) {
		this.activityClass = activityClass;
	}
}
