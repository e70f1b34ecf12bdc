package com.pelmevex.app36512.event;

/**
 * The user logged out.
 */
public class LogoutEvent {
}
