package com.selsavan.domoutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Class that will help us show and hide the keyboard.
 */
public final class KeyboardUtils {

  /**
   * Open the soft keyboard.
   *
   * @param view The active view.
   */
  public static void showSoftKeyboard(View view, Activity activity) {
    if (activity == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      // Focus is requested first because showSoftInput acts on the focused view.
      view.requestFocus();
      inputMethodManager.showSoftInput(view, 0);
    }
  }

  /**
   * Hide the soft keyboard.
   *
   * @param activity The activity for the view..
   */
  public static void hideSoftKeyboard(Activity activity) {
    // Without a focused view there is no window token to hide from, so nothing is done.
    if (activity == null || activity.getCurrentFocus() == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }
}
