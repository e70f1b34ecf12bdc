/*
 * Plain holder for a set of limits: post, post_side, comment and sign as int counts, with status
 * and after_register_time kept as text. No rule is enforced; unset ints read 0 and unset strings
 * read null.
 */
package com.pelmevex.app36512.entity;

public class PhoneLimitEntity {
	/**
	 * status : 2 post : 10 post_side : 5 comment : 3 after_register_time : 7天
	 * sign : 2
	 */

	private String status;
	private int post;
	private int post_side;
	private int comment;
	/**
	 * Text, not int, since the sample value carries a unit after the number.
	 */
	private String after_register_time;
	private int sign;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}

	public int getPost_side() {
		return post_side;
	}

	public void setPost_side(int post_side) {
		this.post_side = post_side;
	}

	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public String getAfter_register_time() {
		return after_register_time;
	}

	public void setAfter_register_time(String after_register_time) {
		this.after_register_time = after_register_time;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}
}
