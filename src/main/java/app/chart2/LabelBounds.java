package app.chart2;

/** The route of a circular Sankey link: its gap, padding, box, inner corners and label position. */
public final class LabelBounds {
    public double gap;
    public double padX;
    public double padY;
    public double fromEdge;
    public double toEdge;
    public double startY;
    public double endY;
    public double boxLeft;
    public double boxRight;
    public double boxBottom;
    public double boxHeight;
    public double innerLeft;
    public double innerRight;
    public double innerTop;
    public double innerBottom;
    public double labelX;
    public double labelLeft;
    public double labelRight;
}
