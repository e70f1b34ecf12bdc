/*
 * Holds one ad's data as mutable fields: general fields mirroring the sample keys, then a second
 * group of start-ad display settings. Setters store values as given and getters read them back;
 * six String getters turn null into an empty string, while position, ad_tag_color, tag_text,
 * button_tip and attach can come back null.
 */
package com.pelmevex.app36512.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class QfAdEntity {
	// {"ad_id":"118","ad_type":"1","full_screen":"1","time":"2","name":"",
	// "desc":"","source_icon":"","direct":"","show_ad":"0","start_at":"",
	// "expire_at":"","position":"format","start_date":"2016-04-12","view_num":"0",
	// "attach":[{"attach_id":"76951","mod":"ad","mod_id":"67",
	// "type":"1","width":"720",
	// "height":"1198","desc":"","file_id":"1"}]}

	private int ad_id;
	/**
	 * The sample quotes every number as text, yet ad_type, full_screen, time, show_ad, start_at
	 * and expire_at are int here, while view_num stays a String.
	 */
	private int ad_type;
	private int full_screen;
	private int time;
	private String name;
	private String desc;
	private String source_icon;
	private String direct;
	private int show_ad;
	private int start_at;
	private int expire_at;
	/**
	 * A String, unlike the int position in GdtAdEntity; the sample value is a word, not a number.
	 */
	private String position;
	/**
	 * Null when unset; in the sample it is a list of attachment entries, each with its own width,
	 * height and type.
	 */
	private List<CommonAttachEntity> attach;
	private String start_date;
	private String view_num;
	/**
	 * Not in the sample, and its getter has no null guard, unlike most String getters here.
	 */
	private String ad_tag_color;

	public int getAd_id() {
		return ad_id;
	}

	public void setAd_id(int ad_id) {
		this.ad_id = ad_id;
	}

	public int getAd_type() {
		return ad_type;
	}

	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}

	public int getFull_screen() {
		return full_screen;
	}

	public void setFull_screen(int full_screen) {
		this.full_screen = full_screen;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		// Null becomes an empty string, so text views and string joins never see null;
		// setName(null) still reads back as empty.
		return name != null ? name : "";
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc != null ? desc : "";
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSource_icon() {
		return source_icon != null ? source_icon : "";
	}

	public void setSource_icon(String source_icon) {
		this.source_icon = source_icon;
	}

	public String getDirect() {
		return direct != null ? direct : "";
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public int getShow_ad() {
		return show_ad;
	}

	public void setShow_ad(int show_ad) {
		this.show_ad = show_ad;
	}

	public int getStart_at() {
		return start_at;
	}

	public void setStart_at(int start_at) {
		this.start_at = start_at;
	}

	public int getExpire_at() {
		return expire_at;
	}

	public void setExpire_at(int expire_at) {
		this.expire_at = expire_at;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public List<CommonAttachEntity> getAttach() {
		return attach;
	}

	public void setAttach(List<CommonAttachEntity> attach) {
		this.attach = attach;
	}

	public String getStart_date() {
		// Guarded like name, while getPosition just above returns null as it is.
		return start_date != null ? start_date : "";
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getView_num() {
		return view_num != null ? view_num : "";
	}

	public void setView_num(String view_num) {
		this.view_num = view_num;
	}

    public String getAd_tag_color() {
        return ad_tag_color;
    }

    public void setAd_tag_color(String ad_tag_color) {
        this.ad_tag_color = ad_tag_color;
    }

	// The start ad's settings.
	/** 1: a cloud ad turned into this entity (tag_text is its tag). */
	private int adContentType;
	private String tag_text;
	/** The "watch now" button's text. */
	private String button_tip;
	/** Milliseconds the picture or video may take to get ready. */
	private int time_skip;
	/** 0 shows the skip button. */
	private int show_pass_type;
	private int is_mute;
	/** 1: only the "watch now" area opens the ad. */
	private int start_ad_click_area;

	/**
	 * adContentType and the start-ad fields below default to 0 or null until their setters run; by
	 * the notes above, an unset show_pass_type of 0 means the skip button shows.
	 */
	public int getAdContentType() {
		return adContentType;
	}

	public void setAdContentType(int adContentType) {
		this.adContentType = adContentType;
	}

	public String getTag_text() {
		return tag_text;
	}

	public void setTag_text(String tag_text) {
		this.tag_text = tag_text;
	}

	public String getButton_tip() {
		return button_tip;
	}

	public void setButton_tip(String button_tip) {
		this.button_tip = button_tip;
	}

	/**
	 * In milliseconds per its note, so three seconds is stored as 3000.
	 */
	public int getTime_skip() {
		return time_skip;
	}

	public void setTime_skip(int time_skip) {
		this.time_skip = time_skip;
	}

	public int getShow_pass_type() {
		return show_pass_type;
	}

	public void setShow_pass_type(int show_pass_type) {
		this.show_pass_type = show_pass_type;
	}

	public int getIs_mute() {
		return is_mute;
	}

	public void setIs_mute(int is_mute) {
		this.is_mute = is_mute;
	}

	public int getStart_ad_click_area() {
		return start_ad_click_area;
	}

	public void setStart_ad_click_area(int start_ad_click_area) {
		this.start_ad_click_area = start_ad_click_area;
	}
}
