/*
 * Sends every log entry to Timber's normal debug output, and for priorities above debug also
 * passes the message text to Crashlytics as a log line and records any throwable there as a
 * non-fatal exception.
 */
package com.selsavan.taka.logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CrashReportingTree extends Timber.DebugTree {
    public CrashReportingTree() {}

    public CrashReportingTree(int i) {}

    @Override public final void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, tag, message, t);
        // Verbose and debug entries stop here, so they reach only the Android log and never
        // Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return;

        if (message != null) FirebaseCrashlytics.getInstance().log(message);
        if (t != null) FirebaseCrashlytics.getInstance().recordException(t);
    }
}
