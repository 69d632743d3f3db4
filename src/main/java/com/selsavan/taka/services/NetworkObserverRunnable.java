/*
 * Finishes a NetworkObserver from a Runnable by passing it to the finish helper of either the load
 * path or the loadPage path of PageService.
 */
package com.selsavan.taka.services;

import com.selsavan.taka.model.NetworkObserver;

public final class NetworkObserverRunnable implements Runnable {
    public final NetworkObserver observer;
    public final int kind;

    public NetworkObserverRunnable(NetworkObserver networkObserver, int kind) {
        this.kind = kind;
        this.observer = networkObserver;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NetworkObserver networkObserver = this.observer;
        // Only kind 0 uses the load helper, and all other values use the loadPage helper.
        switch (kind) {
            case 0:
                PageService$load$1.finishObserver(networkObserver);
                return;
            default:
                PageService$loadPage$1.finishObserver(networkObserver);
                return;
        }
    }
}
