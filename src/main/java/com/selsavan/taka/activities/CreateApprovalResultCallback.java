/*
 * Receives results of launched activities and routes each one to a static handler on the stored
 * CreateApprovalRequestActivity. Each instance is bound to one of six handlers by its classId:
 * attachment, additional approver, additional observer, placeholder approver, placeholder observer
 * or card search. The untyped result is cast to ActivityResult before dispatch, so registering
 * this callback with a contract that yields another type fails with a ClassCastException.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CreateApprovalResultCallback implements ActivityResultCallback {
    public final int classId;

    public CreateApprovalResultCallback(CreateApprovalRequestActivity createApprovalRequestActivity, int classId) {
        this.classId = classId;
        this.activity = createApprovalRequestActivity;
    }

    public final CreateApprovalRequestActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.classId) {
            case 0:
                CreateApprovalRequestActivity.onAttachmentResult(this.activity, (ActivityResult) result);
                return;
            case 1:
                CreateApprovalRequestActivity.onAdditionalApproverResult(this.activity, (ActivityResult) result);
                return;
            case 2:
                CreateApprovalRequestActivity.onAdditionalObserverResult(this.activity, (ActivityResult) result);
                return;
            case 3:
                CreateApprovalRequestActivity.onPlaceholderApproverResult(this.activity, (ActivityResult) result);
                return;
            case 4:
                CreateApprovalRequestActivity.onPlaceholderObserverResult(this.activity, (ActivityResult) result);
                return;
            // Ids 5 and above, and negative ids, all reach the card-search handler.
            default:
                CreateApprovalRequestActivity.onCardSearchResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
