/*
 * Runs one of two AnnotationActivity actions on the held activity, picked by the number passed at
 * construction.
 */
package com.selsavan.taka.activities;

public final class AnnotationActivityRunnable implements Runnable {
    public final int caseIndex;
    public final AnnotationActivity activity;

    public AnnotationActivityRunnable(AnnotationActivity annotationActivity, int i) {
        this.caseIndex = i;
        this.activity = annotationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        AnnotationActivity annotationActivity = this.activity;
        switch (i) {
            case 0:
                AnnotationActivity.shareAnnotation(annotationActivity);
                return;
            // Every number except 0, not only 1, saves the annotation to the gallery instead of
            // sharing it.
            default:
                AnnotationActivity.saveAnnotationToGallery(annotationActivity);
                return;
        }
    }
}
