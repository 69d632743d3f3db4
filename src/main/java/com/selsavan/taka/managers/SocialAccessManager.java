package com.selsavan.taka.managers;

import android.text.TextUtils;

import com.selsavan.taka.model.contracts.CustomerTrial;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public final class SocialAccessManager {

    /**
     * Finds the number of days a customer has remaining on trial.
     * @param trial The trial to check
     * @return The number of days left or 0 if the trial has no end time.
     */
    public static int getTrialDaysLeft(final CustomerTrial trial) {
        final String endTime = trial.end();
        // A null or empty end time gives 0.
        if (TextUtils.isEmpty(endTime)) return 0;
        // The end time is parsed as epoch milliseconds; text that is not a number throws.
        double trialEndTimeAbs = Math.abs(DateTime.now().toInstant().getMillis() - Long.parseLong(endTime));
        // Rounds up: 36 hours is 1.5 days, reported as 2.
        int daysLeft = (int) Math.ceil(trialEndTimeAbs / TimeUnit.DAYS.toMillis(1));
        return (daysLeft > 0) ? daysLeft : 0;
    }

}
