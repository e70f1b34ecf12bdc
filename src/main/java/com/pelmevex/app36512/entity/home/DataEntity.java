/*
 * Serializable container of three parts of a dating home page. top and head start as empty lists,
 * so they can be iterated without a null check until a setter stores null. ext has no default and
 * is null until set.
 */
package com.pelmevex.app36512.entity.home;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A member's dating home page: the header item (top), the page's sections (head) and the chat terms (ext). */
public class DataEntity implements Serializable {
    private List<ModuleItemEntity> top = new ArrayList<>();
    private List<ModuleItemEntity> head = new ArrayList<>();
    private ExtItemEntity ext;

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public ExtItemEntity getExt() {
        return ext;
    }

    public void setExt(ExtItemEntity ext) {
        this.ext = ext;
    }
}
