/*
 * Runnable that calls one of two static tasks on a Buzz2ChannelFragment, chosen by the selector
 * fixed at construction.
 */
package com.selsavan.buzz;

public final class ChannelRunnable
        implements Runnable {

    public final int selector;

    public final Buzz2ChannelFragment fragment;


    public ChannelRunnable(Buzz2ChannelFragment buzz2ChannelFragment, int n) {
        this.selector = n;
        this.fragment = buzz2ChannelFragment;
    }

    @Override
    public final void run() {
        // Only selector 0 reaches runFirstTask; every other value, negative ones included, runs
        // runSecondTask.
        switch (this.selector) {
            default: {
                Buzz2ChannelFragment.runSecondTask((Buzz2ChannelFragment) this.fragment);
                return;
            }
            case 0:
                break;
        }
        Buzz2ChannelFragment.runFirstTask((Buzz2ChannelFragment) this.fragment);
    }
}
