/*
 * Holds one song's strings, plus two static lists, songs and favorites, that the setters replace
 * wholesale.
 */
package com.talnedor.songby.name;

import java.util.ArrayList;

/**
 * Song entry with title, description, icon URL and package name strings; all default to "".
 */
public class SongItem {
	/**
	 * Static, so these lists are shared by every caller in the process and outlive any activity.
	 */
	public static ArrayList songs = new ArrayList();
	public static ArrayList favorites = new ArrayList();

	public static void setSongs(ArrayList arraylist) {
		// Stores the caller's list itself, so the caller's later changes show through songs.
		songs = arraylist;
	}
	public static void setFavorites(ArrayList arraylist) {
		favorites = arraylist;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String s) {
		description = s;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String s) {
		iconUrl = s;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String s) {
		title = s;
	}


	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String s) {
		packageName = s;
	}
    
	

	String description;
	String iconUrl;
	String packageName;
	String title;

	public SongItem() {
		description = "";
		iconUrl = "";
		title = "";
		packageName = "";
	}
}
