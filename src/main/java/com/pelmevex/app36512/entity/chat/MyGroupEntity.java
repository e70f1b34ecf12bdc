/*
 * Three nested Serializable types, MyGroupEntity, MyGroupList and MyGroupData, none of which
 * declares a field.
 */
package com.pelmevex.app36512.entity.chat;

import java.io.Serializable;

/**
 * The chat groups the user is in.
 */
public class MyGroupEntity implements Serializable {

    public static class MyGroupList implements Serializable {

        public static class MyGroupData implements Serializable {
        }
    }
}
