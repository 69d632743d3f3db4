/*
 * Immutable holder with no setters for the timestamp, message id and unread count of a last-viewed
 * position.
 */
package com.selsavan.taka.model;

public class BuzzLastViewedMetadata {

  private String mMessageId;
  private long mTimestamp;
  private int mUnreadCount;

  /**
   * The timestamp comes first here, unlike the field order, so callers must match this order.
   */
  public BuzzLastViewedMetadata(long timestamp, String messageId, int unreadCount) {
    mTimestamp = timestamp;
    mMessageId = messageId;
    mUnreadCount = unreadCount;
  }

  public String getMessageId() {
    return mMessageId;
  }

  public long getTimestamp() {
    return mTimestamp;
  }

  public int getUnreadCount() {
    return mUnreadCount;
  }
}
