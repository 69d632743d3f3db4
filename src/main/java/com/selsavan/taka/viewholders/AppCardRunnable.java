/*
 * Packs two web-view follow-ups into one Runnable keyed by an int code. Code 0 shows the page
 * error and any other code refreshes the web view, both through static helpers on the holder.
 */
package com.selsavan.taka.viewholders;

// Runs one of the holder's deferred tasks, chosen by type.
public final class AppCardRunnable implements Runnable {
    public final int type;
    public final AppCardViewHolder holder;

    public AppCardRunnable(AppCardViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AppCardViewHolder.showWebViewPageError(holder);
                return;
            default:
                AppCardViewHolder.refreshWebView(holder);
                return;
        }
    }
}
