/*
 * Pairs a topic list with a SpannableStringBuilder; both are stored and returned by reference, so
 * edits made through either holder show up in the other.
 */
package com.pelmevex.app36512.entity;

import android.text.SpannableStringBuilder;

import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.List;

public class PublishMatchTopicEntity {
	/**
	 * Package-private, so classes in this package can reach it without the accessors.
	 */
	List<TopicEntity.DataEntity> topics;
	private SpannableStringBuilder spannableStringBuilder;

	public SpannableStringBuilder getSpannableString() {
		return spannableStringBuilder;
	}

	public void setSpannableString(SpannableStringBuilder spannableStringBuilder) {
		this.spannableStringBuilder = spannableStringBuilder;
	}

	public List<TopicEntity.DataEntity> getTopics() {
		return topics;
	}

	public void setTopics(List<TopicEntity.DataEntity> topics) {
		this.topics = topics;
	}
}
