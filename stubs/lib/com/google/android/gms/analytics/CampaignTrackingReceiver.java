/*
 * Stand-in for play-services-analytics' CampaignTrackingReceiver (in the -impl artifact, which no registry
 * serves). A plain receiver: there is no analytics service here to hand the install campaign to, so it
 * takes the INSTALL_REFERRER broadcast and keeps nothing.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
