package com.selsavan.domoutils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is a better version of the linear layout manager because it is smooth scrolling
 */

public class SmoothScrollingLayoutManager extends LinearLayoutManager {

  /**
   * The different scroll types we can deal with
   */
  public enum ScrollType {
    /**
     * The values are milliseconds per inch, so BUZZ scrolls six times slower than TASKS.
     */
    BUZZ(300F),
    TASKS(50F);

    public static float getScrollSpeed(ScrollType scroll) {
      return scroll.mScrollSpeed;
    }

    // How the scroll type adds up to the total scroll speed
    private float mScrollSpeed;

    ScrollType(float scrollSpeed) {
      mScrollSpeed = scrollSpeed;
    }
  }

  // The context we need in order to do smooth scrolling
  private Context mContext;
  private ScrollType mScrollType;

  // The smooth scrolling amount (do not touch)
  private static float MILLISECONDS_PER_INCH;

  /**
   * Default constructor.
   * @param context Context to get resolution
   */
  public SmoothScrollingLayoutManager(Context context, ScrollType scrollType) {
    super(context);
    mContext = context;
    mScrollType = scrollType;

    // The speed field is static, so it holds the speed of the most recently constructed manager.
    // Any type other than TASKS uses the BUZZ speed.
    switch (mScrollType) {
      case TASKS:
        MILLISECONDS_PER_INCH = ScrollType.getScrollSpeed(ScrollType.TASKS);
        break;
      default:
        MILLISECONDS_PER_INCH = ScrollType.getScrollSpeed(ScrollType.BUZZ);
        break;
    }
  }

  /**
   * Get the scroll type
   * @param smoothScrollingLayoutManager The class to get the scroll type from
   * @return The scroll type
   */
  public static ScrollType getScrollType(SmoothScrollingLayoutManager smoothScrollingLayoutManager) {
    return smoothScrollingLayoutManager.mScrollType;
  }

  /**
   * Get the amount of time milliseconds that the scrolling should take up
   * @return  The total time spent on per scrolling
   */
  public static float getMillisecondsPerInch() {
    return MILLISECONDS_PER_INCH;
  }

  @Override
  public final void smoothScrollToPosition(RecyclerView recyclerView,
      RecyclerView.State state,
      int position) {
    // Call the super to get the animation
    super.smoothScrollToPosition(recyclerView, state, position);

    // Now override to get a better transition
    LinearSmoothScroller linearSmoothScroller =
        new LinearSmoothScroller(mContext) {
          private float mMillisecondsPerPx;

          @Override public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel is ms per inch divided by dpi, e.g. 300 / 480 gives 0.625 and
            // 50 / 480 gives about 0.104.
            mMillisecondsPerPx = (ScrollType.getScrollSpeed(mScrollType) / displayMetrics.densityDpi);
            return  mMillisecondsPerPx;
          }

          @Override
          public final PointF computeScrollVectorForPosition(int targetPosition) {
            switch (getScrollType(SmoothScrollingLayoutManager.this)) {
              case TASKS:
                // TASKS lets LinearLayoutManager work out the direction from the target position.
                // Other types always report downward (positive y).
                return SmoothScrollingLayoutManager.this.computeScrollVectorForPosition(targetPosition);
              default:
                return new PointF(0, 1);
            }
          }
        };
    linearSmoothScroller.setTargetPosition(position);
    // Starting this scroller stops the one the super call started, so its speed and direction
    // apply.
    startSmoothScroll(linearSmoothScroller);
  }
}
