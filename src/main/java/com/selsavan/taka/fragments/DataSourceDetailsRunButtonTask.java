/*
 * Runnable that calls one of two static fragment actions, chosen by the kind given at
 * construction: 0 reloads after a stop, and any other value runs the data source manually.
 */
package com.selsavan.taka.fragments;

public final class DataSourceDetailsRunButtonTask implements Runnable {
   public final int kind;
   public final DataSourceDetailsFragment fragment;

   public DataSourceDetailsRunButtonTask(DataSourceDetailsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // The stored fragment is passed as the first argument because both targets are static
      // methods.
      switch(this.kind) {
         case 0:
            DataSourceDetailsFragment$setRunButton$2.reloadAfterStop(this.fragment);
            break;
         default:
            DataSourceDetailsFragment$setRunButton$5.runDataSourceManually(this.fragment);
      }
   }
}
