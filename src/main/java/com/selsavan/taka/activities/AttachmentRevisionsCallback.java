/*
 * Adapts DelayedServiceCaller's callback to the attachments view holder, forwarding the queued
 * list and the string array with their argument order swapped.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.DelayedServiceCaller;

import java.util.List;

public final class AttachmentRevisionsCallback implements DelayedServiceCaller.RunServiceCallback {
    @Override // com.selsavan.taka.services.DelayedServiceCaller.RunServiceCallback
    public final void runDelayedQueuedServiceCalls(String[] strArr, List list) {
        TaskAttachmentsActivity.AttachmentsViewHolder.loadDocumentRevisions2(list, strArr);
    }
}
