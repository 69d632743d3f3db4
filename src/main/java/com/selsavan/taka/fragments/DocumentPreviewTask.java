/*
 * Wraps one of two permission-gated DocumentPreviewFragment operations as a Runnable so it can be
 * handed off and run later. The action code fixed at construction picks which static fragment
 * method run calls on the stored fragment.
 */
package com.selsavan.taka.fragments;

public final class DocumentPreviewTask implements java.lang.Runnable {
    public final int action;
    public final com.selsavan.taka.fragments.DocumentPreviewFragment fragment;

    public DocumentPreviewTask(com.selsavan.taka.fragments.DocumentPreviewFragment documentPreviewFragment, int action) {
        this.action = action;
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        com.selsavan.taka.fragments.DocumentPreviewFragment documentPreviewFragment = this.fragment;
        switch (action) {
            case 0:
                com.selsavan.taka.fragments.DocumentPreviewFragment.downloadDocumentOnPermission(documentPreviewFragment);
                return;
            // Every code other than 0, such as 1 or -3, falls through to sharing the snapshot.
            default:
                com.selsavan.taka.fragments.DocumentPreviewFragment.shareSnapshotOnPermission(documentPreviewFragment);
                return;
        }
    }
}
