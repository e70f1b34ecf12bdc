/*
 * Serializable pair of int settings with plain setters and getters.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;

public class PrivacyEntity implements Serializable {
	/**
	 * Fixed so serialized copies still load after edits to the class; changing it makes older
	 * serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = -1408372978426486075L;
	private int user_list_who;
	private int user_list_how_long;

	public int getUser_list_who() {
		return user_list_who;
	}

	public void setUser_list_who(int user_list_who) {
		this.user_list_who = user_list_who;
	}

	public int getUser_list_how_long() {
		return user_list_how_long;
	}

	public void setUser_list_how_long(int user_list_how_long) {
		this.user_list_how_long = user_list_how_long;
	}
}
