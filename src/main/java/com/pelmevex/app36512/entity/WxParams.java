/*
 * Mutable holder for share parameters: a user name, path, title, text, image url and an int
 * share_model, with a toString that prints all six.
 */
package com.pelmevex.app36512.entity;

public class WxParams {
	private String wxUserName;
	private String wxPath;
	private String title;
	private String text;
	private String imageUrl;
	private int share_model;

	public int getShare_model() {
		return share_model;
	}

	public void setShare_model(int share_model) {
		this.share_model = share_model;
	}

	public String getWxUserName() {
		return wxUserName;
	}

	public void setWxUserName(String wxUserName) {
		this.wxUserName = wxUserName;
	}

	public String getWxPath() {
		return wxPath;
	}

	public void setWxPath(String wxPath) {
		this.wxPath = wxPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public String toString() {
		// Wraps each string in single quotes and prints share_model bare; a null string shows as
		// null inside the quotes, for example title='null'.
		return "WxParams{" + "wxUserName='" + wxUserName + '\''
				+ ", wxPath='" + wxPath + '\'' + ", title='" + title + '\''
				+ ", text='" + text + '\'' + ", imageUrl='" + imageUrl + '\''
				+ ", share_model=" + share_model + '}';
	}
}
