package com.pelmevex.app36512.event;

/**
 * The pai home should load again.
 */
public class PaiReloadEvent {
}
