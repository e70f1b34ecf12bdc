// Stand-in for the maker's reward red packet entity (qianfanyun base library): what an opened reward packet holds and how it is dressed.
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.CouponBean;

import java.io.Serializable;
import java.util.List;

public class EnvelopeDetail implements Serializable {
    /** 7: expired. */
    public int status;
    public String packetName;
    public String cover;
    public int custom_cover;
    public String brand_name;
    public String brand_logo;
    public String brand_desc;
    /** 1: a banner under the title over a blurred first image; 2: full-height banner. */
    public int story_type;
    public List<MyImage> story_items;
    public String story_title;
    public String story_desc;
    public String award_name;
    public String award_name_unit;
    public String award_name_middle;
    public String award_sub_name;
    public String award_desc;
    public String award_empty_notice;
    public CouponBean award_coupon;
    public String foot;
    public String link;

    public static class MyImage implements Serializable {
        public String url;
    }

    public int getStatus() {
        return status;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getCover() {
        return cover;
    }

    public int getCustom_cover() {
        return custom_cover;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public int getStory_type() {
        return story_type;
    }

    public List<MyImage> getStory_items() {
        return story_items;
    }

    public String getStory_title() {
        return story_title;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public String getAward_name() {
        return award_name;
    }

    public String getAward_name_unit() {
        return award_name_unit;
    }

    public String getAward_name_middle() {
        return award_name_middle;
    }

    public String getAward_sub_name() {
        return award_sub_name;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public String getAward_empty_notice() {
        return award_empty_notice;
    }

    public CouponBean getAward_coupon() {
        return award_coupon;
    }

    public String getFoot() {
        return foot;
    }

    public String getLink() {
        return link;
    }
}
