/*
 * Tracks one interaction from start to end and forwards each change to itself and to any chained
 * listeners. start() cancels a pending end and calls interactionStart only if the interaction is
 * not already started. end() finishes 500 ms later: a Timer fires, the finish is posted to the
 * main looper, and there the instance is marked stopped and interactionEnd is called. A start()
 * within that delay cancels the timer, so a quick end then start gives neither an end nor a second
 * start callback.
 */
package com.selsavan.taka.model;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class InteractionListener {
    /**
     * Chained listeners get only the abstract callbacks; their own started flags and timers are
     * never touched. Null entries are skipped.
     */
    private final InteractionListener[] mChainedTimers;
    private boolean mStarted;
    private Timer mDisableTimer;

    public InteractionListener(InteractionListener... interactionListeners) {
        mChainedTimers = interactionListeners;
    }

    public abstract void interactionEnd();
    public abstract void interactionStart();

    public final void start() {
        clearTimer();
        // Stops repeated start calls from calling interactionStart more than once before the
        // interaction is marked stopped.
        if(!mStarted) {
            mStarted = true;
            callStart();
        }
    }

    public static void markStopped(InteractionListener instance) {
        instance.mStarted = false;
    }

    public static void triggerEnd(InteractionListener instance) {
        instance.callEnd();
    }

    private void callEnd() {
        interactionEnd();
        if(mChainedTimers != null) {
            for(InteractionListener interactionTimer: mChainedTimers) {
                if(interactionTimer != null) {
                    interactionTimer.interactionEnd();
                }
            }
        }
    }

    private void callStart() {
        interactionStart();
        if(mChainedTimers != null) {
            for(InteractionListener interactionTimer: mChainedTimers) {
                if(interactionTimer != null) {
                    interactionTimer.interactionStart();
                }
            }
        }
    }

    private void clearTimer() {
        if(mDisableTimer != null) {
            mDisableTimer.cancel();
            mDisableTimer = null;
        }
    }

    private void startEndTimer() {
        clearTimer();
        final Timer timer = new Timer();
        mDisableTimer = timer;
        mDisableTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Finish the interaction on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling a Timer does not withdraw a finish already posted to the main
                        // thread, so a stale post is dropped when a newer timer or a start() has
                        // replaced the one captured here.
                        if(mDisableTimer != timer) {
                            return;
                        }
                        clearTimer();
                        markStopped(InteractionListener.this);
                        triggerEnd(InteractionListener.this);
                    }
                });
            }
        }, 500);
    }

    /**
     * Runs even without a prior start, in which case interactionEnd is still called after the
     * delay.
     */
    public final void end() {
        startEndTimer();
    }
}
