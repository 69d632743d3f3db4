/*
 * Stand-in for Twilio Video's local video track (com.twilio:video-android), whose native media engine can't
 * load here. A device: a plain stand-in that lets the code run. Written from the app's callers: a track over a
 * camera capturer, the views it renders to, and its release.
 */
package com.twilio.video;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoTrack {
    private final List<VideoRenderer> renderers = new ArrayList<>();

    public static LocalVideoTrack create(Context context, boolean enabled, CameraCapturer capturer) {
        return new LocalVideoTrack();
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    /** Stops rendering to every view; the track is not used again. */
    public void release() {
        renderers.clear();
    }
}
