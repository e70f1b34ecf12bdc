package com.pelmevex.app36512.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the users who liked a dating profile.
 */
public class PaiFriendChooseEntity implements Serializable {

    public static class PaiFriendChooseData implements Serializable {
        private List<Integer> list;

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }
}
