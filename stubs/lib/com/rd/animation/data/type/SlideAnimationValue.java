/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: the slide animation's value, the
 * x coordinate the selected dot has reached, written from the app's slide-progress drawer.
 */
package com.rd.animation.data.type;

import com.rd.animation.data.Value;

public class SlideAnimationValue implements Value {
    private int coordinate;

    public int getCoordinate() { return coordinate; }
    public void setCoordinate(int coordinate) { this.coordinate = coordinate; }
}
