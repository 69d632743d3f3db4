/*
 * Runnable that reloads the card list fragment through one of two static entry points: kind 0 uses
 * the start-time reload, and any other value uses the refresh reload.
 */
package com.selsavan.taka.fragments;

public final class SimpleCardListRunnable implements Runnable {
   public final int kind;
   public final SimpleCardListFragment fragment;

   public SimpleCardListRunnable(SimpleCardListFragment simpleCardListFragment, int kind) {
      this.kind = kind;
      this.fragment = simpleCardListFragment;
   }

   @Override
   public final void run() {
      // All non-zero kinds share the default branch.
      switch(this.kind) {
         case 0:
            SimpleCardListFragment.reloadOnStart(this.fragment);
            break;
         default:
            SimpleCardListFragment.reloadOnRefresh(this.fragment);
      }
   }
}
