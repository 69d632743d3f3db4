/*
 * Relays focus changes to one of two handlers, chosen by the integer given at construction.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

import com.selsavan.taka.databinding.ConnectorLoginDynamicInputRowBinding;

public final class DynamicFieldFocusListener implements View.OnFocusChangeListener {

  public final int classId;
  public final Object target;

  @Override // android.view.View.OnFocusChangeListener
  public final void onFocusChange(View v, boolean hasFocus) {
    int i = this.classId;
    Object obj = this.target;
    // Value 0 expects the target to be a ConnectorLoginDynamicInputRowBinding, whose label color
    // is updated; any other value expects a TemplateDynamicFieldViewHolder. The view and hasFocus
    // flag pass through unchanged.
    switch (i) {
      case 0:
        LoginMetadataDynamicFieldViewHolder.updateLabelColor(
            (ConnectorLoginDynamicInputRowBinding) obj, v, hasFocus);
        break;
      default:
        TemplateDynamicFieldViewHolder.onInputFocusChanged((TemplateDynamicFieldViewHolder) obj, v,
            hasFocus);
        break;
    }
  }

  public DynamicFieldFocusListener(Object obj, int i) {
    this.classId = i;
    this.target = obj;
  }
}
