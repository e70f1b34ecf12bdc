/*
 * Holds a promotional line and a URL for an added link, both starting as empty strings.
 */
package com.pelmevex.app36512.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity implements Serializable {
    public String introduce = "";// 推广语
    public String url = "";// 链接
}
