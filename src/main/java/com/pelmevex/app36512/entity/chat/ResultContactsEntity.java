/*
 * Only the nested ContactsDataEntity carries data: two lists typed as Object, fixed and list, each
 * starting empty and having no setter, so any change goes through the returned lists themselves.
 */
package com.pelmevex.app36512.entity.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The address book: fixed entries first, then the contacts.
 */
public class ResultContactsEntity implements Serializable {

    public static class ContactsDataEntity implements Serializable {
        private List<Object> fixed = new ArrayList<>();
        private List<Object> list = new ArrayList<>();

        public List<Object> getFixed() {
            return fixed;
        }

        public List<Object> getList() {
            return list;
        }
    }
}
