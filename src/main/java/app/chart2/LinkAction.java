package app.chart2;

import render.Point2;

/** The link action of a clickable cell and the point its menu opens at. */
public final class LinkAction {
    public final String action;
    public final Point2 anchor;

    public LinkAction(String action, Point2 anchor) {
        this.action = action;
        this.anchor = anchor;
    }
}
