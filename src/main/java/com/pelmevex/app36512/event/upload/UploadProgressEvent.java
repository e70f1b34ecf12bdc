package com.pelmevex.app36512.event.upload;

/**
 * An upload of a pai post made progress.
 */
public class UploadProgressEvent {
}
