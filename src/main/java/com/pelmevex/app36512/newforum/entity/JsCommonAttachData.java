/*
 * Wraps a list of attachment entities under the attaches field.
 */
package com.pelmevex.app36512.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class JsCommonAttachData {
    public List<CommonAttachEntity> attaches;
}
