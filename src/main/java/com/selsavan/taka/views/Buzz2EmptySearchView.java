/*
 * Empty-search placeholder. The constructor inflates its layout into this frame and keeps the
 * subtitle text view, which setSubtitle later fills.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsavan.android.R;

public class Buzz2EmptySearchView extends FrameLayout {
  public TextView subtitleView;

  public Buzz2EmptySearchView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater.from(context).inflate(R.layout.buzz2_empty_search_view, this, true);

    TextView titleView = (TextView) findViewById(R.id.empty_search_view_title);
    subtitleView = (TextView) findViewById(R.id.empty_search_view_subtitle);
  }

  /**
   * resId is a string resource id, resolved through the view's context.
   */
  public void setSubtitle(int resId) {
    subtitleView.setText(resId);
  }
}
