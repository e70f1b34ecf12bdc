/*
 * The outer class has no members. PaiFriendChooseData holds a list of integers together with the
 * answer fields of one like, all as plain mutable values. The int flags default to 0, so an unset
 * answer reads as neither a new nor an existing match. age, distance and height stay text as sent,
 * so they suit display rather than comparison.
 */
package com.pelmevex.app36512.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the users who liked a dating profile.
 */
public class PaiFriendChooseEntity implements Serializable {

    public static class PaiFriendChooseData implements Serializable {
        /**
         * Null until set. The getter returns this same list instance, so changes made through it
         * show in this object.
         */
        private List<Integer> list;

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        /** A like's answer: like_yet 1 when the two now like each other, is_like_both 1 when they already did; the other member's details. */
        private int like_yet;
        private int is_like_both;
        private String like_name;
        /**
         * uid and user_icon identify the other member whose name is in like_name.
         */
        private int uid;
        private String user_icon;
        private int is_join;
        private String age;
        private String distance;
        private String height;

        public int getLike_yet() {
            return like_yet;
        }

        public void setLike_yet(int like_yet) {
            this.like_yet = like_yet;
        }

        public int getIs_like_both() {
            return is_like_both;
        }

        public void setIs_like_both(int is_like_both) {
            this.is_like_both = is_like_both;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

    }
}
