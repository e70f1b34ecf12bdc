package com.pelmevex.app36512.entity.my;

import java.io.Serializable;

/**
 * The server's answer to a relation check between two users (the anonymous home page keeps a
 * request for it; no member of it is read).
 */
public class ResultUserCheckRelationEntity implements Serializable {
}
