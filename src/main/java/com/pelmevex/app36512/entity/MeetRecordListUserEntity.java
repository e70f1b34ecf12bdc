/*
 * Serializable wrapper whose only content is a DatingHomeHeaderEntity, read through getData and
 * null until set.
 */
package com.pelmevex.app36512.entity;

import com.pelmevex.app36512.entity.home.DatingHomeHeaderEntity;

import java.io.Serializable;

/** A row of a meet record list: the member. */
public class MeetRecordListUserEntity implements Serializable {
    private DatingHomeHeaderEntity data;

    public DatingHomeHeaderEntity getData() {
        return data;
    }

    public void setData(DatingHomeHeaderEntity data) {
        this.data = data;
    }
}
