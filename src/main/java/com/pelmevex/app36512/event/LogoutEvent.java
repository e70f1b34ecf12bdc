package com.pelmevex.app36512.event;

/**
 * The user signed out (or was signed out after a password change).
 */
public class LogoutEvent {
}
