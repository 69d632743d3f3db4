/*
 * Tints drawn content with one color using SRC_ATOP, so the content keeps its own alpha.
 */
package app.render;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {
  public TintColorFilter(int tintColor) {
    super(tintColor, PorterDuff.Mode.SRC_ATOP);
  }
}
