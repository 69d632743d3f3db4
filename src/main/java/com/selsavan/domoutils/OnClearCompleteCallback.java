package com.selsavan.domoutils;

/**
 * Used when clearing and you want to trigger callback when actually cleared
 */
public interface OnClearCompleteCallback {

  /**
   * The callback that will let you know when the clearing is complete
   */
  void complete();
}
