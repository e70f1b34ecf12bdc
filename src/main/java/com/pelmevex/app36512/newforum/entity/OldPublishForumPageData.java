/*
 * Holds the mutable state of the publish page: forum and board settings, theme and sort types, the
 * anonymity flag, location, title, tag and function name, the classify and keyboard lists, and the
 * mixed text-and-image blocks. Fields are public and written directly. Strings start empty, lists
 * start as empty ArrayLists, and a few ints use -1 or 0 as their not-set value. toString renders
 * every field, including each element of the lists.
 */
package com.pelmevex.app36512.newforum.entity;

import com.pelmevex.app36512.entity.forum.ClassifyInfoEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

public class OldPublishForumPageData {
    public ForumInitEntity.DataEntity mDataEntity;//版块属性 匿名 分类等
    public int typePosition;// 主题类型选择返回position
    public ThemeTypeEntity mThemeType;//主题类型
    /**
     * -1 stands for no value set yet, separate from any real value.
     */
    public int mThemeRequired = -1;
    public SortTypeEntity classifyEntity;
    public int anonymous = 0;// 匿名标记 0 不匿名, 1 匿名
    public int mCurrentPosition = -1;// 输入字数位置
    /**
     * Boxed Doubles stay null until a location is set, so callers must null-check before unboxing
     * or get a NullPointerException.
     */
    public Double mLatitude;
    public Double mLongitude;
    /**
     * fid is a String here, while ForumPublishPageParmer keeps forum ids as ints.
     */
    public String fid = "";
    public String fname = "";
    public String publishTitle = ""; //标题
    public String tag = "";
    public String functionName = "";
    public boolean isWebviewPublishForum = false; // 是不是webview发帖跳转过来
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();// 主题分类列表数据
    public List<TypesBean> mList = new ArrayList<>();// 键盘数据
    /**
     * Each entry is a NewAddImgTextEntity, so toString also prints every block's text, mentions
     * and images.
     */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>(); // 图文混排数据
    public int typeId = 0; // 主题类型
    public int sortId = 0;

    @Override
    public String toString() {
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
