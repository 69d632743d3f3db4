/*
 * Defers one of five NewAppCardFragment actions as a Runnable, covering the gallery and camera
 * launch steps and the render and refresh outcomes; the type code chosen at construction decides
 * which static method runs.
 */
package com.selsavan.taka.fragments;

public final class NewAppCardRunnable implements Runnable {
    public final int type;
    public final NewAppCardFragment fragment;

    public NewAppCardRunnable(NewAppCardFragment newAppCardFragment, int type) {
        this.type = type;
        this.fragment = newAppCardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        NewAppCardFragment newAppCardFragment = this.fragment;
        // Codes 0 to 3 each map to a single method, and 4 or any other value runs the
        // refresh-complete handler.
        switch (type) {
            case 0:
                NewAppCardFragment.onGalleryPickerLaunched(newAppCardFragment);
                return;
            case 1:
                NewAppCardFragment.onCameraCaptureLaunched(newAppCardFragment);
                return;
            case 2:
                NewAppCardFragment.onRenderComplete(newAppCardFragment);
                return;
            case 3:
                NewAppCardFragment.onRenderFailed(newAppCardFragment);
                return;
            default:
                NewAppCardFragment.onRefreshComplete(newAppCardFragment);
                return;
        }
    }
}
