/*
 * Serializable member profile shared by the dating lists and by both meet record row types, which
 * reach it through getData. The six text fields start as empty strings, so they can be shown
 * without null checks unless a setter stores null. gender, education and last_login have no
 * default and may be null. The getters is_vip() and is_online() are named like their fields, and
 * every int reads 0 when unset.
 */
package com.pelmevex.app36512.entity.home;

import java.io.Serializable;

/** A member as a dating list or the top of a dating home page shows them. */
public class DatingHomeHeaderEntity implements Serializable {
    private String user_id = "";
    private String username = "";
    private String avatar = "";
    private String age = "";
    private String height = "";
    private String job = "";
    private int is_vip;
    private int hot_tag;
    private int is_online;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int is_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getHot_tag() {
        return hot_tag;
    }

    public void setHot_tag(int hot_tag) {
        this.hot_tag = hot_tag;
    }

    public int is_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    /**
     * Boxed, unlike the int flags above, so an absent gender stays null instead of 0; unboxing it
     * without a check throws.
     */
    private Integer gender;
    private String education;

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /** When the member was last online (the meet lists' "… 在线"). */
    private String last_login;

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }
}
