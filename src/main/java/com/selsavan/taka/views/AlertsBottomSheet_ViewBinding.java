/*
 * Binds an AlertsBottomSheet to views found under source. Three views are looked up by id, cast
 * and stored on the target, and clicks on the close view go to the target's close handler, all
 * once in the constructor.
 */
package com.selsavan.taka.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class AlertsBottomSheet_ViewBinding implements Unbinder {
  public AlertsBottomSheet_ViewBinding(AlertsBottomSheet target, View source) {
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted text only
    // names the field in that error.
    target.mSaveCheckImage = Utils.castView(Utils.findRequiredView(source, R.id.alerts_bottom_sheet_check, "field 'mSaveCheckImage'"), R.id.alerts_bottom_sheet_check, "field 'mSaveCheckImage'", ImageView.class);
    target.mBottomSheetView = Utils.castView(Utils.findRequiredView(source, R.id.alerts_bottom_sheet_list, "field 'mBottomSheetView'"), R.id.alerts_bottom_sheet_list, "field 'mBottomSheetView'", RecyclerView.class);
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.bottomsheetTitle, "field 'mTitle'"), R.id.bottomsheetTitle, "field 'mTitle'", TextView.class);
    // Clicks call closeHandler.close() on the target rather than a tapClose method, so
    // closeHandler has to be set before the first tap.
    Utils.findRequiredView(source, R.id.alerts_bottom_sheet_close, "method 'tapClose'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeHandler.close();
      }
    });
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}
