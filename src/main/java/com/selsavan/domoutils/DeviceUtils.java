package com.selsavan.domoutils;

import android.content.res.Resources;

/**
 * Facts about the device's screen.
 */
public final class DeviceUtils {

  /**
   * @return the width of the screen in pixels, in its current orientation
   */
  public static int getScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  /**
   * @return the height of the screen in pixels, in its current orientation
   */
  public static int getScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }
}
