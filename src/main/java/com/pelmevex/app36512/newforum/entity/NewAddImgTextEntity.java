/*
 * Holds one block of mixed text and images for a post: input text, mention text and ids, image
 * files, a position and a hint. The mentioned user ids are kept in two forms, a comma-separated
 * string and an int array. Only setAtUidsArray fills both, so the other setters can leave the two
 * forms out of step. The class is Serializable with a fixed serialVersionUID.
 */
package com.pelmevex.app36512.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 简介：图文混排的条目实体类
 *
 */

public class NewAddImgTextEntity implements Serializable {

    /**
     * Fixed so that saved instances still read back after the class changes in compatible ways.
     */
    private static final long serialVersionUID = 1889161524672752794L;

    private String inputContent = "";
    private String atContent;
    private String atUids;
    private List<FileEntity> imagePath = new ArrayList<>();
    /**
     * -1 is the value before setPosition is called.
     */
    private int position = -1;
    private String hintName;
    private int[] atUidsInt;

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this entity.
     */
    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    /**
     * Updates only the array. atUids keeps its previous string, so the two forms can disagree.
     */
    public void setAtUidsInt(int[] uids) {
        atUidsInt = uids;
    }

    // 同时生成逗号分隔的 atUids
    public void setAtUidsArray(int[] uids) {
        // Resetting to the empty string first makes the loop rebuild from scratch. For example,
        // [12, 34] gives "12,34", [7] gives "7" with no trailing comma, and an empty array leaves
        // "". A null array throws at uids.length. The array is stored by reference, not copied.
        atUids = "";
        atUidsInt = uids;
        for (int i = 0; i < uids.length; i++) {
            if (i != uids.length - 1) {
                atUids += uids[i] + ",";
            } else {
                atUids += uids[i];
            }
        }
    }

    @Override
    public String toString() {
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }
}
