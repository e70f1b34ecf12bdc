package com.pelmevex.app36512.event;

/** Asks the open editor to put the focus and the keyboard back on its input. */
public class RefreshEvent {
}
