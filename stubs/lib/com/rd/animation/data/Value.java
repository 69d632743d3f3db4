/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: the value an indicator animation
 * hands its drawer, written from the app's slide-progress drawer.
 */
package com.rd.animation.data;

public interface Value {
}
