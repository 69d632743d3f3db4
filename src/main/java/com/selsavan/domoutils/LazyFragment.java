package com.selsavan.domoutils;

/**
 * An interface for a fragment that does lazy loading
 */
public interface LazyFragment {

  /**
   * Force the fragment to load
   */
  void forceLazyFragmentToLoad();
}
