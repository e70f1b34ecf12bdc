/*
 * Decides a web page's camera or microphone request using only the permissions the app already
 * holds, and never prompts the user. The Request interface lets the same logic serve different web
 * view engines.
 */
package com.pelmevex.app36512.webviewlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a page's request for the camera or microphone: granted when the app holds the matching
 * permission, refused otherwise.
 */
public class PermissionRequestHelper {

    /** A page's permission request, of the system web view or of X5. */
    public interface Request {
        String[] getResources();

        void grant(String[] resources);

        void deny();
    }

    public static void handle(Context context, Request request) {
        List<String> granted = new ArrayList<>();
        for (String resource : request.getResources()) {
            // Only names ending in VIDEO_CAPTURE or AUDIO_CAPTURE map to a permission; any other
            // resource is left out of the grant.
            String permission = resource.endsWith("VIDEO_CAPTURE") ? Manifest.permission.CAMERA
                    : resource.endsWith("AUDIO_CAPTURE") ? Manifest.permission.RECORD_AUDIO : null;
            if (permission != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(resource);
            }
        }
        // Partial grants happen: a request for camera and microphone with only camera held grants
        // just the video resource. deny runs only when nothing matched.
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }
}
