package app.data;

import java.util.HashMap;
import render.Color2;
import render.Point2;

/**
 * A comment on a data point of a card (ChartJsonParser.parseComment reads it): who wrote what and
 * when, and the point it marks (point1, or the range point1 to point2, with the date grains of
 * each). The chart places it at its cell and shows it in the annotation track.
 */
public final class Annotation {
    public static final Color2 DEFAULT_COLOR = new Color2("#F2B632");

    public long id;
    public long cardId;
    public long userId;
    /** Milliseconds; the track lists the newest first. */
    public long createdDate;
    public String content;
    public String userName;
    public String threadId;
    public String channelId;
    public String label;
    public Color2 color;
    public Color2 overrideColor;
    public boolean canDelete;
    public String point1;
    public String point2;
    public HashMap point1Grains = new HashMap();
    public HashMap point2Grains = new HashMap();
    /** The annotation this one answers, or null. */
    public String parentKey;
    /** Where the chart shows it: the cell of its point and that point on the canvas. */
    public DataColumn column;
    public Point2 anchor;
    public boolean shown;
    public boolean dimmed;
    public boolean grayed;
}
