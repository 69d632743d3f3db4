/*
 * Sends an activity result to one of two static handlers on the details fragment. The integer
 * fixed at construction picks the handler, so one callback class can back two different result
 * launchers.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DataSourceDetailsResultCallback implements ActivityResultCallback {
   public final int kind;
   public final DataSourceDetailsFragment fragment;

   public DataSourceDetailsResultCallback(DataSourceDetailsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      // Kind 0 goes to the approvals handler, and every other value, not only 1, falls through to
      // the certify handler. Both casts assume the launcher delivers an ActivityResult.
      switch(this.kind) {
         case 0:
            DataSourceDetailsFragment.onApprovalsActionResult(this.fragment, (ActivityResult)result);
            break;
         default:
            DataSourceDetailsFragment.handleCertifyResult(this.fragment, (ActivityResult)result);
      }
   }
}
