/*
 * Holds everything needed to post a Buzz notification, so that posting can wait until a bitmap is
 * ready. The action is handed out as an Action1. When it is run with the loaded bitmap, it
 * forwards its eight stored values and that bitmap to BuzzFcmProcessor.postNotification2. Every
 * field is final and set once in the constructor.
 */
package com.selsavan.taka.push.fcmproccesors;

import android.graphics.Bitmap;

import com.selsavan.buzz.db.entity.Buzz3Notification;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.push.FcmListenerService;

/**
 * An action where a bitmap is involved.
 */
public final class BitmapNotificationAction implements Action1 {
    public final Buzz3Notification notification;
    public final BuzzFcmProcessor processor;
    public final Buzz3Notification[] notifications;
    public final FcmListenerService listenerService;
    public final BuzzFcmProcessor.ChannelData channelData;
    public final String channelId;
    public final CharSequence title;
    public final CharSequence text;

    public BitmapNotificationAction(Buzz3Notification notification, BuzzFcmProcessor processor,
            Buzz3Notification[] notifications, FcmListenerService listenerService,
            BuzzFcmProcessor.ChannelData channelData, String channelId, CharSequence title,
            CharSequence text) {
        this.notification = notification;
        this.processor = processor;
        this.notifications = notifications;
        this.listenerService = listenerService;
        this.channelData = channelData;
        this.channelId = channelId;
        this.title = title;
        this.text = text;
    }

    @Override
    public void run(Object arg) {
        // The argument is cast to Bitmap without a check, so callers must pass a Bitmap or null:
        // null casts through unchanged, and any other type throws ClassCastException.
        BuzzFcmProcessor.postNotification2(notification, processor, notifications, listenerService,
                channelData, channelId, title, text, (Bitmap) arg);
    }
}
