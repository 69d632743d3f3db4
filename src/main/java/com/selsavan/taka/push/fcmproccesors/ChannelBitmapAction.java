/*
 * Puts off the final notify call until a large-icon bitmap arrives. The action keeps the builder,
 * manager and channel data, and when run it passes them with the bitmap to
 * BuzzFcmProcessor.notifyWithLargeIcon.
 */
package com.selsavan.taka.push.fcmproccesors;

import android.app.NotificationManager;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.selsavan.domoutils.Action1;

public final class ChannelBitmapAction implements Action1 {
    public final NotificationCompat.Builder builder;
    public final NotificationManager manager;
    public final BuzzFcmProcessor.ChannelData channelData;

    public ChannelBitmapAction(NotificationCompat.Builder builder, NotificationManager manager,
            BuzzFcmProcessor.ChannelData channelData) {
        this.builder = builder;
        this.manager = manager;
        this.channelData = channelData;
    }

    @Override
    public void run(Object arg) {
        // A null argument passes through the cast; a non-Bitmap one throws ClassCastException.
        BuzzFcmProcessor.notifyWithLargeIcon(builder, manager, channelData, (Bitmap) arg);
    }
}
