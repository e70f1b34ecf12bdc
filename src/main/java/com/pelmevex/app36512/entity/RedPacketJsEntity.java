/*
 * Mutable holder for one red packet's ids, source, name, scheme and an open flag.
 */
package com.pelmevex.app36512.entity;

public class RedPacketJsEntity {
	private int user_envelope_id = 0;
	private int packetId;
	private String source;
	private String packetName;
	/**
	 * Starts false; with the accessor pair isOpen and setOpen, bean tools see a boolean property
	 * named open.
	 */
	private boolean isOpen = false;
	/**
	 * Starts as an empty string, so getScheme returns non-null unless setScheme(null) is called.
	 */
	private String scheme = "";

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public int getUser_envelope_id() {
		return user_envelope_id;
	}

	public void setUser_envelope_id(int user_envelope_id) {
		this.user_envelope_id = user_envelope_id;
	}

	public int getPacketId() {
		return packetId;
	}

	public void setPacketId(int packetId) {
		this.packetId = packetId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPacketName() {
		return packetName;
	}

	public void setPacketName(String packetName) {
		this.packetName = packetName;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean open) {
		isOpen = open;
	}
}
