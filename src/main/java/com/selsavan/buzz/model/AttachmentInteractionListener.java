/*
 * Callback invoked with the attachment whose image was removed.
 */
package com.selsavan.buzz.model;

public interface AttachmentInteractionListener {
  void onAttachmentImageRemoved(Buzz2Attachment attachment);
}
