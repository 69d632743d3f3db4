/*
 * Wraps one of four NewKpiCardFragment annotation steps as a Runnable, picking it by the int fixed
 * at construction each time run executes.
 */
package com.selsavan.taka.fragments;

public final class NewKpiCardRunnable implements Runnable {
    public final int switching_field;
    public final NewKpiCardFragment fragment;

    public NewKpiCardRunnable(NewKpiCardFragment newKpiCardFragment, int i) {
        this.switching_field = i;
        this.fragment = newKpiCardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        if (i == 0) {
            NewKpiCardFragment.onDateAnnotationCreateStarted(this.fragment);
        } else if (i == 1) {
            NewKpiCardFragment.onAnnotationSaved(this.fragment);
        } else if (i != 2) {
            NewKpiCardFragment$onViewCreated$1.refreshCardAfterAnnotations(this.fragment);
        } else {
            NewKpiCardFragment.showAnnotationSaveError(this.fragment);
        }
    }
}
