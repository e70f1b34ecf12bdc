/*
 * Holds the id, order id and share URL returned for a preview.
 */
package com.pelmevex.app36512.newforum.entity;

public class ForumPreviewResultData {
    public String id;
    public String order_id;
    public String share_url;
}
