/*
 * Mutable holder for one ad slot's settings, filled field by field through setters, plus a
 * ViewGroup that is not among the sample keys and is attached separately. Only the two android id
 * getters guard against null, turning it into an empty string.
 */
package com.pelmevex.app36512.entity;

import android.view.ViewGroup;

public class GdtAdEntity {
	// {"ad_id":"15","position":"3","ad_type":"1","full_screen":"1","refresh_interval":"",
	// "timeout":"1500","android_ad_id":"","android_media_id":""},
	private int position;
	/**
	 * The sample quotes every value as text, yet these counters and flags are int, and the
	 * sample's ad_id has no field here.
	 */
	private int ad_type;
	private int full_screen;
	private int timeout;
	private String android_ad_id;
	private String android_media_id;
	/**
	 * Holds a live view reference, so while this entity is kept the view stays reachable too.
	 */
	private ViewGroup viewGroup;

	private int refresh_interval;

	public String getAndroid_media_id() {
		// Callers get an empty string, never null, even when the key was missing; test with
		// isEmpty().
		return android_media_id != null ? android_media_id : "";
	}

	public void setAndroid_media_id(String android_media_id) {
		this.android_media_id = android_media_id;
	}

	public String getAndroid_ad_id() {
		return android_ad_id != null ? android_ad_id : "";
	}

	public void setAndroid_ad_id(String android_ad_id) {
		this.android_ad_id = android_ad_id;
	}

	public int getFull_screen() {
		return full_screen;
	}

	public void setFull_screen(int full_screen) {
		this.full_screen = full_screen;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getPosition() {
		return position;
	}

	public int getAd_type() {
		return ad_type;
	}

	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	public int getRefresh_interval() {
		return refresh_interval;
	}

	public void setRefresh_interval(int refresh_interval) {
		this.refresh_interval = refresh_interval;
	}

}
