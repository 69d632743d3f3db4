/*
 * Dialog click listener that holds no fragment reference. Kind 0 forwards option selections and
 * any other kind forwards button clicks, each to a static settings-fragment handler that receives
 * the dialog and the clicked index or button id.
 */
package com.selsavan.taka.fragments;

import android.content.DialogInterface;

public final class DisplaySettingsClickListener implements DialogInterface.OnClickListener {
   public final int kind;

   public DisplaySettingsClickListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
         case 0:
            DisplaySettingsFragment.onDialogOptionSelected(dialog, which);
            break;
         default:
            DisplaySettingsFragment.onDialogButtonClicked(dialog, which);
      }
   }
}
