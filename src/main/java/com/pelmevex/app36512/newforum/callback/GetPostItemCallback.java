/*
 * Declares an interface with no methods for post item callbacks.
 */
package com.pelmevex.app36512.newforum.callback;

public interface GetPostItemCallback {
}
