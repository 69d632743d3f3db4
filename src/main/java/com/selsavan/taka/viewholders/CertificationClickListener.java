/*
 * Hands the stored Function1 to the certification holder's right-button handler for value 0, or to
 * its left-button handler for any other value, along with the clicked view.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CertificationClickListener implements View.OnClickListener {

  public final int classId;
  public final Function1 callback;

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    int i = this.classId;
    Function1 function1 = this.callback;
    switch (i) {
      case 0:
        CertificationViewHolder.onRightButtonClick(function1, v);
        break;
      default:
        CertificationViewHolder.onLeftButtonClick(function1, v);
        break;
    }
  }

  public CertificationClickListener(Function1 function1, int i) {
    this.classId = i;
    this.callback = function1;
  }
}
