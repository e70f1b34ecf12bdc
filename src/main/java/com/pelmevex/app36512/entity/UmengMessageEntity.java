/*
 * Holder for one push payload: type picks the kind of message per the code list in the payload
 * sample, alongside follower, post and side counts and a side avatar string.
 */
package com.pelmevex.app36512.entity;

/*
 * "payload": {
  	"type": 3,//1表示新增评论2表示新增赞 3新增关注 4内容审核通过消息 5 微博审核通过消息 6开启勋章  7升级通知  8被踢提示消息 9.被禁言  10.开启词条 11.钱袋消息 12.红包消息 13 系统消息
   		"follower_num": 0,
  	"post_num": 0,
  	"side_avatar": "xxxx",
  	"side_num":3,//用户勋章类
  }
 */
public class UmengMessageEntity {

	/**
	 * Ints default to 0 when a key is absent, and 0 is not one of the listed type codes, so it can
	 * mark a missing type.
	 */
	private int type;
	private int follower_num;
	private int post_num;
	private String side_avatar;
	private int side_num;


	public int getSide_num() {
		return side_num;
	}

	public void setSide_num(int side_num) {
		this.side_num = side_num;
	}

	public String getSide_avatar() {
		return side_avatar;
	}

	public void setSide_avatar(String side_avatar) {
		this.side_avatar = side_avatar;
	}

	public int getPost_num() {
		return post_num;
	}

	public void setPost_num(int post_num) {
		this.post_num = post_num;
	}

	public int getFollower_num() {
		return follower_num;
	}

	public void setFollower_num(int follower_num) {
		this.follower_num = follower_num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
