package com.pelmevex.app36512.entity.home;

import java.io.Serializable;

/**
 * The events column's page as an older version cached it; a cache entry of this type is dropped.
 */
public class HomeActivitysEntity implements Serializable {
}
