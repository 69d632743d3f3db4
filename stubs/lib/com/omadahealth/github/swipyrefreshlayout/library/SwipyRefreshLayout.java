// Stand-in for swipyrefreshlayout (com.omadahealth.github:swipyrefreshlayout), which no registry serves:
// the layout the chat's message list sits in. The app's code reaches none of its own members.
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A pull-to-refresh container in both directions; here it only holds its child. */
public class SwipyRefreshLayout extends FrameLayout {
    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
