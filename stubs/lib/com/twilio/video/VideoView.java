/*
 * Stand-in for Twilio Video's video view (com.twilio:video-android), whose native media engine can't load
 * here. A device: a plain view that a track renders into, mirrored or not (no frames arrive here).
 */
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View implements VideoRenderer {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }
}
