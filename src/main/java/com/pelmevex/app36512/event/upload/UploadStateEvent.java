package com.pelmevex.app36512.event.upload;

/**
 * An upload of a pai post changed its state.
 */
public class UploadStateEvent {
}
