/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: where a dot of the indicator
 * stands, written from the app's slide-progress drawer (the first dot's centre is one radius past the
 * left padding, each next one a dot and a padding further).
 */
package com.rd.utils;

import com.rd.draw.data.Indicator;

public final class CoordinatesUtils {
    private CoordinatesUtils() {
    }

    public static int getXCoordinate(Indicator indicator, int position) {
        int radius = indicator.getRadius();
        return indicator.getPaddingLeft() + radius + position * (radius * 2 + indicator.getPadding());
    }
}
