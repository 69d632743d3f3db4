/*
 * Declares every drawing and interaction call a renderer sends to its output: canvas setup, text,
 * shapes, images, clipping, hit tests, input widgets, hover text, annotations and map editing.
 * Implementations can be chained. OffsetScaleCanvas implements this interface and forwards each
 * call to another CanvasSink held in its delegate field, adjusting geometry on the way.
 */
package app.canvas;

import render.CFTheme;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

/**
 * Output sink used by renderers to emit canvas instructions.
 */
public interface CanvasSink {
    void setCanvasSize(int width, int height);
    void setOrigin(int offsetX, int offsetY);
    void invalidate();
    void log(String message);
    void logMetric(String key, String value);
    void drawText(String text, TextStyle2 style, Point2 position, int anchor);
    /**
     * Returns a size instead of drawing. The offset-and-scale wrapper divides the returned width
     * and height by its scale, so values reach the caller in its unscaled units.
     */
    TextSize measureText(String text, TextStyle2 style);
    void drawShape(Path2 path, Fill fill, StrokeStyle stroke, String drillId, String cssClass);
    void drawShapeRotated(Path2 path, Fill fill, StrokeStyle stroke, String drillId, String cssClass, double rotation, Point2 center);
    void drawImage(String href, String cssClass, BaseRenderer rect);
    void drawImageFill(String href, String cssClass, BaseRenderer rect);
    void abortProcessed();
    boolean isAborted();
    void animateDelay(long delayMs);
    boolean clearCanvas(double x, double y, double w, double h);
    void setOrClearClip(Path2 path);
    boolean pointInPath(double x, double y, Path2 path);
    void addInput(BaseRenderer mapInputRectangle, CFTheme cfTheme);
    void addSelector(BaseRenderer r, String[] ddItems, String[] ddValues, boolean initialClearOption, CFTheme cfTheme);
    void setInputValue(String id, String value);
    void setDateInputValue(String id, String value, String minValue, String maxValue);
    void setSlicerSelectedItems(String slicerSelectedItems);
    void setDefaultFontName(String fontName);
    void setDefaultFontFace(int fontFace);
    void componentClick(String digits);
    void setCursorToDrillEnabled(String channelName);
    void selectedTextAvailable();
    boolean performDrill(String drillId);
    void showCancelZoomIndicator(boolean show);
    boolean supportsNativeCancelZoom();
    void setAltText(String sText);
    void sendInteractiveMessage(String message);
    /**
     * Capability checks like this return a flag rather than acting, so a caller can test before
     * calling the matching method such as addInput. OffsetScaleCanvas answers false for them when
     * it has no delegate.
     */
    boolean supportsAddInput();
    boolean supportsAddSelector();
    void loadPagedData(String fileName);
    /**
     * Unlike the other capability checks, this one returns an int. The wrapper passes it through
     * unchanged and reports 0 when it has no delegate.
     */
    int supportsCanvasResize();
    void chartPickerClosed();
    boolean supportsNativeAnnotations();
    void displayAnnotations(BaseRenderer rectangle, String annotationRenderOption);
    void deleteAnnotation(long e);
    void createNewAnnotation(String cfId);
    void drawAnnotationSelectionThumb(Point2 p, boolean annotationHasNote);
    void chartStateChanged(String chartId);
    boolean supportsNativeHover();
    void showHoverText(int x, int y, String text);
    boolean supportsNativeMultiHover();
    void hideHoverText();
    void cardBusEvent(String event);
    boolean supportsNativeCardBus();
    boolean supportsNativeEditMapData();
    void editMapData(String[] mapTitle, String[] queryOptions, String[] mapOptions, String[] filterOptions, String[] legendOptions);
    boolean supportsNativeGroupMapItems();
    void groupMapItems(String[] channelList);
}
