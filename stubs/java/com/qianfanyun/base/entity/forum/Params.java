// Stand-in for the maker's post data that comes with the post page (tid, author, counts, switches, share data).
package com.qianfanyun.base.entity.forum;

import com.pelmevex.app36512.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;

public class Params {
    public int tid;
    public int fid;
    public int touid;
    public String author;
    public String threadTitle;
    public int is_delete;
    public int is_anonymous;
    public int isping;
    public int isfavor;
    public int pingnum;
    public int replies;
    public int totalReplies;
    public int totalpages;
    public int ifcheck;
    public int allow_like;
    public int allow_reply;
    public boolean is_can_del;
    public String allow_edit_url;
    public String direct;
    public String sharelink;
    public String shareimg;
    public String shareTitle;
    public String sharecontent;
    public String share_poster_url;
    public String share_help_num;
    public int is_hot_pings;
    public int is_hide_poster;
    public int is_hide_poster_content;
    public int package_id;
    public int package_status;
    public int package_open;
    public int show_float_frame;
    public String float_frame_icon;
    public String float_frame_direct;
    public TaskInfoEntity task_reply_info;
    public PaiPublishZhuanFaEntity retweet;
    public WxParams wxMiniProgram;

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public int getTouid() {
        return touid;
    }

    public String getAuthor() {
        return author;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public int getIsping() {
        return isping;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public int getPingnum() {
        return pingnum;
    }

    public int getReplies() {
        return replies;
    }

    public int getTotalReplies() {
        return totalReplies;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public int getAllow_like() {
        return allow_like;
    }

    public int getAllow_reply() {
        return allow_reply;
    }

    public boolean getIs_can_del() {
        return is_can_del;
    }

    public String getAllow_edit_url() {
        return allow_edit_url;
    }

    public String getDirect() {
        return direct;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public String getShare_poster_url() {
        return share_poster_url;
    }

    public String getShare_help_num() {
        return share_help_num;
    }

    public int getIs_hot_pings() {
        return is_hot_pings;
    }

    public int getIs_hide_poster() {
        return is_hide_poster;
    }

    public int getIs_hide_poster_content() {
        return is_hide_poster_content;
    }

    public int getPackage_id() {
        return package_id;
    }

    public int getPackage_status() {
        return package_status;
    }

    public int getShow_float_frame() {
        return show_float_frame;
    }

    public String getFloat_frame_icon() {
        return float_frame_icon;
    }

    public String getFloat_frame_direct() {
        return float_frame_direct;
    }

    public TaskInfoEntity getTask_reply_info() {
        return task_reply_info;
    }

    public PaiPublishZhuanFaEntity getRetweet() {
        return retweet;
    }

    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }
}
