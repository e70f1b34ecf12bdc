// Stand-in for the maker's data bean (qianfanyun base library): the board shown above a forum column.
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

public class HomeColumnForumExt implements Serializable {
    private int fid;
    private String fname;
    private String descrip;
    private String logo;
    private int show_entrance;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /** 1 shows the board's bar above the list. */
    public int getShow_entrance() {
        return show_entrance;
    }

    public void setShow_entrance(int show_entrance) {
        this.show_entrance = show_entrance;
    }
}
