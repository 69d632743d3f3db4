/*
 * Packages nine PageLayoutFragment actions as Runnables selected by kind, so one class can be
 * posted for drill parameters, data reloads, empty-page and guide display, variable or filter
 * changes, hiding the loading state, and restarting the background-image loader. Each branch hands
 * the same fragment to a static helper, some of them on other classes.
 */
package com.selsavan.taka.fragments;

public final class PageLayoutRunnable implements Runnable {
    public final int kind;
    public final PageLayoutFragment fragment;

    public PageLayoutRunnable(PageLayoutFragment pageLayoutFragment, int kind) {
        this.kind = kind;
        this.fragment = pageLayoutFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 7 are explicit; 8 and any other value reach restartLoaderIfAttached on
        // BackgroundImageTarget.
        switch (this.kind) {
            case 0:
                DrillParamsAction.applyDrillParams(this.fragment);
                return;
            case 1:
                PageLayoutRefreshCallback.reloadPageData(this.fragment);
                return;
            case 2:
                PageLayoutStartCallback.reloadPageDataOnStart(this.fragment);
                return;
            case 3:
                PageLayoutFragment.invokeShowEmptyPageMessage(this.fragment);
                return;
            case 4:
                PageLayoutFragment.invokeShowGuide(this.fragment);
                return;
            case 5:
                PageLayoutFragment.onVariableChanged(this.fragment);
                return;
            case 6:
                PageLayoutFragment.invokeHideLoadingState(this.fragment);
                return;
            case 7:
                PageLayoutFragment.onFilterChanged(this.fragment);
                return;
            default:
                BackgroundImageTarget.restartLoaderIfAttached(this.fragment);
                return;
        }
    }
}
