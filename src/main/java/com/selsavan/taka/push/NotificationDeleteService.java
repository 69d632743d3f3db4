/*
 * Runs on the IntentService worker thread and deletes Buzz notifications for one channel. It reads
 * channelId, targetDomain and targetUserId from the intent extras and hands them to a
 * BuzzNotificationViewModel built on the application instance.
 */
package com.selsavan.taka.push;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.selsavan.buzz.viewmodels.BuzzNotificationViewModel;
import com.selsavan.taka.DomoApplication;

public class NotificationDeleteService extends IntentService {

	public NotificationDeleteService() {
		super("NotificationDeleteService");
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		// With no intent there are no extras to read, so the call ends quietly.
		if (intent == null)
			return;
		String channelId = intent.getStringExtra("channelId");
        String targetDomain = intent.getStringExtra("targetDomain");
        String targetUserId = intent.getStringExtra("targetUserId");
		// Only channelId is required; targetDomain and targetUserId may be null or empty and are
		// passed on as they are.
		if (TextUtils.isEmpty(channelId))
			return;
		new BuzzNotificationViewModel(DomoApplication.get()).deleteNotifications(channelId, targetDomain,
                targetUserId);
	}
}
