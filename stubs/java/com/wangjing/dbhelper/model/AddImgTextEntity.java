// Stand-in for the maker's db model: one text-and-picture block of a post.
package com.wangjing.dbhelper.model;

import com.pelmevex.app36512.entity.forum.ForumQiNiuKeyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddImgTextEntity implements Serializable {
    private String hintName;
    private String inputContent = "";
    private String atContent = "";
    private int position;
    private List<ForumQiNiuKeyEntity> imagePath = new ArrayList<>();

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ForumQiNiuKeyEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void addImage(ForumQiNiuKeyEntity image) {
        imagePath.add(image);
    }
}
