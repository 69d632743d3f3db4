/*
 * Wraps another CanvasSink and maps each geometric call from layout coordinates into device
 * coordinates, adding the origin offset and then multiplying by the scale, so content built at
 * scale 1 can be moved and zoomed in one place. Geometry held in mutable objects (points, paths,
 * strokes, text styles, rectangles) is changed in place just before the delegate call and changed
 * back right after it, so callers get their objects back as they were. When scale is 1 and both
 * offsets are 0, the geometric calls go straight through untouched. Calls without geometry are
 * forwarded as they are, and with no delegate set each call does nothing and returns false, 0 or
 * an empty size.
 */
package app.canvas;

import render.CFTheme;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

/**
 * Adds an offset and scale to the canvas. This gets added to the end of the chain so that you can build your canvas at scale 1, and then zoom anywhere you want
 */

public final class OffsetScaleCanvas implements CanvasSink {
    /**
     * Next sink in the chain. It may be null, in which case each method returns early with a
     * neutral result.
     */
    public CanvasSink delegate;
    /**
     * Origin offsets in layout units, set by setOrigin and added before scaling. For example,
     * offset 5 with scale 2 maps x=10 to (10+5)*2=30.
     */
    public int iOffsetX = 0, iOffsetY = 0;
    /**
     * Zoom factor, applied after the offset. It starts at 0.0 when never assigned, and the inverse
     * steps divide by it, so a non-zero value must be set before any transformed call.
     */
    public double scale;

    //<editor-fold defaultstate="collapsed" desc="CF CANVAS downstream">
    @Override
    public void setCanvasSize(int width, int height) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setCanvasSize(width, height);
    }

    @Override
    public void invalidate() {
        if (this.delegate == null) {
            return;
        }
        this.delegate.invalidate();
    }

    @Override
    public void log(String message) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.log(message);
    }

    @Override
    public void logMetric(String key, String value) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.logMetric(key, value);
    }

    @Override
    public void drawText(String text, TextStyle2 style, Point2 position, int anchor) {
        if (this.delegate == null) {
            return;
        }
        // Identity shortcut that skips the mutate-and-restore work when the mapping would change
        // nothing.
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.drawText(text, style, position, anchor);
            return;
        }
        // The font size is scaled so text keeps its size relative to the zoomed geometry. For
        // example, size 10 at scale 2 is drawn at 20 and divided back to 10 after the call.
        if (style != null) {
            style.size *= this.scale;
        }
        // Position is not null-checked on this path, so it must be non-null. It is mapped in place
        // here and undone below by dividing by the scale and subtracting the offset.
        position.x = (position.x + this.iOffsetX) * this.scale;
        position.y = (position.y + this.iOffsetY) * this.scale;
        this.delegate.drawText(text, style, position, anchor);
        if (style != null) {
            style.size /= this.scale;
        }
        position.x = (position.x / this.scale) - this.iOffsetX;
        position.y = (position.y / this.scale) - this.iOffsetY;
    }

    @Override
    public TextSize measureText(String text, TextStyle2 style) {
        if (this.delegate == null) {
            return new TextSize(0, 0);
        }
        // Only the scale is checked here, because a text's extent does not depend on where the
        // origin lies.
        if (this.scale == 1) {
            return this.delegate.measureText(text, style);
        }
        if (style != null) {
            style.size *= this.scale;
        }
        TextSize mtext = this.delegate.measureText(text, style);
        if (style != null) {
            style.size /= this.scale;
        }
        // The delegate measured at device size, so dividing returns layout units. With size 10 at
        // scale 2, the text is measured at 20, and a returned width of 80 becomes 40.
        mtext.width /= this.scale;
        mtext.height /= this.scale;
        return mtext;
    }

    @Override
    public void drawShape(Path2 path, Fill fill, StrokeStyle stroke, String drillId, String cssClass) {
        if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.drawShape(path, fill, stroke, drillId, cssClass);
            return;
        }
        // Path2.scale receives the same offsets and scale that transformItems later passes to each
        // segment's unscale. These two calls must stay paired for the path to come back unchanged.
        if (path != null) {
            path.scale(this.iOffsetX, this.iOffsetY, this.scale);
        }
        // Stroke width is zoomed together with the geometry. The fill is passed untouched.
        if (stroke != null) {
            stroke.scale(this.scale);
        }
        delegate.drawShape(path, fill, stroke, drillId, cssClass);
        if (stroke != null) {
            stroke.unscale(this.scale);
        }
        // The path is restored only after the delegate returns, since the delegate reads it in
        // device coordinates.
        transformItems(path);
    }

    @Override
    public void drawShapeRotated(Path2 path, Fill fill, StrokeStyle stroke, String drillId, String cssClass, double rotation, Point2 pCenter) {
        if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.drawShapeRotated(path, fill, stroke, drillId, cssClass, rotation, pCenter);
            return;
        }
        if (path != null) {
            path.scale(this.iOffsetX, this.iOffsetY, this.scale);
        }
        if (stroke != null) {
            stroke.scale(this.scale);
        }
        // The rotation center is mapped like any other point so the shape turns about the same
        // spot after zooming. The rotation angle is passed unchanged.
        if (pCenter != null) {
            pCenter.x = (pCenter.x + this.iOffsetX) * this.scale;
            pCenter.y = (pCenter.y + this.iOffsetY) * this.scale;
        }
        this.delegate.drawShapeRotated(path, fill, stroke, drillId, cssClass, rotation, pCenter);
        if (stroke != null) {
            stroke.unscale(this.scale);
        }
        transformItems(path);
        if (pCenter != null) {
            pCenter.x = (pCenter.x / this.scale) - this.iOffsetX;
            pCenter.y = (pCenter.y / this.scale) - this.iOffsetY;
        }
    }

    @Override
    public void drawImage(String href, String cssClass, BaseRenderer rect) {
        if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.drawImage(href, cssClass, rect);
            return;
        }
        // Mapping and restoring must bracket the delegate call exactly. If the delegate throws,
        // the restore is skipped and rect stays in device units.
        transformRect(rect);
        this.delegate.drawImage(href, cssClass, rect);
        untransformRect(rect);
    }

    @Override
    public void drawImageFill(String href, String cssClass, BaseRenderer rect) {
         if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.drawImageFill(href, cssClass, rect);
            return;
        }
        transformRect(rect);
        this.delegate.drawImageFill(href, cssClass, rect);
        untransformRect(rect);
    }

    /**
     * Only records the offsets and does not forward them. The delegate never sees an origin and
     * receives already-offset coordinates instead.
     */
    @Override
    public void setOrigin(int offsetX, int offsetY) {
        this.iOffsetX = offsetX;
        this.iOffsetY = offsetY;
    }

    @Override
    public void abortProcessed() {
        if (this.delegate == null) {
            return;
        }
        this.delegate.abortProcessed();
    }

    @Override
    public boolean isAborted() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.isAborted();
    }

    @Override
    public void animateDelay(long delayMillis) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.animateDelay(delayMillis);
    }

    @Override
    public boolean clearCanvas(double x, double y, double w, double h) {
        if (this.delegate == null) {
            return false;
        }
        // These coordinates are primitive copies, so they can be mapped without a restore. Width
        // and height are only scaled, because offsets shift position, not size. For example, x=0
        // and w=100 with offset 10 and scale 2 become x=20 and w=200.
        if (this.scale != 1 || this.iOffsetX != 0 || this.iOffsetY != 0) {
            x = (x + this.iOffsetX) * this.scale;
            y = (y + this.iOffsetY) * this.scale;
            w = w * this.scale;
            h = h * this.scale;
        }
        return this.delegate.clearCanvas(x, y, w, h);
    }

    @Override
    public void setOrClearClip(Path2 path) {
        if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.setOrClearClip(path);
            return;
        }

        if (path != null) {
            path.scale(iOffsetX, iOffsetY, this.scale);
        }
        delegate.setOrClearClip(path);
        transformItems(path);
    }

    @Override
    public boolean pointInPath(double x, double y, Path2 path) {
        if (this.delegate == null) {
            return false;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            return this.delegate.pointInPath(x, y, path);
        }
        // Both the query point and the path move to device space, so the delegate compares them in
        // one coordinate system. The path is restored before the result is returned.
        x = (x + this.iOffsetX) * this.scale;
        y = (y + this.iOffsetY) * this.scale;
        if (path != null) {
            path.scale(this.iOffsetX, this.iOffsetY, this.scale);
        }
        boolean pointInPath = delegate.pointInPath(x, y, path);
        transformItems(path);
        return pointInPath;
    }

    @Override
    public void addInput(BaseRenderer mapInputRectangle, CFTheme cfTheme) {
        if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.addInput(mapInputRectangle, cfTheme);
            return;
        }
        transformRect(mapInputRectangle);
        this.delegate.addInput(mapInputRectangle, cfTheme);
        untransformRect(mapInputRectangle);
    }

    /**
     * Maps a rectangle in place to device units, with iWidth holding the scale. For example, left
     * 10 and width 40 with offset 5 and scale 2 become left 30 and width 80.
     */
    private void transformRect(BaseRenderer rect) {
        if (rect == null) {
            return;
        }
        double iWidth = this.scale;
        double offsetX = this.iOffsetX;
        double offsetY = this.iOffsetY;

        rect.left = (rect.left + offsetX) * iWidth;
        rect.top = (rect.top + offsetY) * iWidth;
        rect.width *= iWidth;
        rect.height *= iWidth;
    }

    /**
     * after transforming all values in a rect that might have been shared,
     * untransform to restore it
     */
    private void untransformRect(BaseRenderer rect) {
        if (rect == null) {
            return;
        }
        //the inverse transformation: divide by the scale, then subtract the offset
        double iWidth = this.scale;
        double offsetX = this.iOffsetX;
        double offsetY = this.iOffsetY;


        // Worked example: left 30 with offset 5 and scale 2 gives 30/2-5=10, and width 80 gives
        // 40, matching the transformRect example.
        rect.left = (rect.left / iWidth) - offsetX;
        rect.top = (rect.top / iWidth) - offsetY;
        rect.width /= iWidth;
        rect.height /= iWidth;
    }

    @Override
    public void addSelector(BaseRenderer r, String[] ddItems, String[] ddValues, boolean initialClearOption, CFTheme cfTheme) {
        if (this.delegate == null) {
            return;
        }
        if (this.scale == 1 && this.iOffsetX == 0 && this.iOffsetY == 0) {
            this.delegate.addSelector(r, ddItems, ddValues, initialClearOption, cfTheme);
            return;
        }
        transformRect(r);
        this.delegate.addSelector(r, ddItems, ddValues, initialClearOption, cfTheme);
        untransformRect(r);
    }

    @Override
    public void setInputValue(String id, String value) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setInputValue(id, value);
    }

    @Override
    public void setDateInputValue(String id, String selectedDate, String minDate, String maxDate) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setDateInputValue(id, selectedDate, minDate, maxDate);
    }

    @Override
    public void setSlicerSelectedItems(String slicerSelectedItems) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setSlicerSelectedItems(slicerSelectedItems);
    }

    @Override
    public void setDefaultFontName(String fontName) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setDefaultFontName(fontName);
    }

    @Override
    public void setDefaultFontFace(int fontFace) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setDefaultFontFace(fontFace);
    }

    @Override
    public void componentClick(String digits) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.componentClick(digits);
    }

    @Override
    public void setCursorToDrillEnabled(String channelName) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setCursorToDrillEnabled(channelName);
    }

    @Override
    public void selectedTextAvailable() {
        if (this.delegate == null) {
            return;
        }
        this.delegate.selectedTextAvailable();
    }

    @Override
    public boolean performDrill(String drillId) {
       if (this.delegate == null) {
            return false;
        }
        return this.delegate.performDrill(drillId);
    }

    @Override
    public void showCancelZoomIndicator(boolean show) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.showCancelZoomIndicator(show);
    }

    @Override
    public boolean supportsNativeCancelZoom() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeCancelZoom();
    }

    @Override
    public void setAltText(String sText) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.setAltText(sText);
    }

    @Override
    public void sendInteractiveMessage(String message) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.sendInteractiveMessage(message);
    }

    @Override
    public boolean supportsAddInput() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsAddInput();
    }

    @Override
    public boolean supportsAddSelector() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsAddSelector();
    }

    @Override
    public void loadPagedData(String fileName) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.loadPagedData(fileName);
    }

    @Override
    public int supportsCanvasResize() {
        if (this.delegate == null) {
            return 0;
        }
        return this.delegate.supportsCanvasResize();
    }

    @Override
    public void chartPickerClosed() {
        if (this.delegate == null) {
            return;
        }
        this.delegate.chartPickerClosed();
    }

    @Override
    public boolean supportsNativeAnnotations() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeAnnotations();
    }

    @Override
    public void displayAnnotations(BaseRenderer rectangle, String annotationRenderOption) {
        if (this.delegate == null) {
            return;
        }
        // The rectangle is forwarded as given, without offset or scale.
        this.delegate.displayAnnotations(rectangle,annotationRenderOption);
    }

    @Override
    public void deleteAnnotation(long e) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.deleteAnnotation(e);
    }

    @Override
    public void createNewAnnotation(String cfId) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.createNewAnnotation(cfId);
    }

    @Override
    public void drawAnnotationSelectionThumb(Point2 p, boolean annotationHasNote) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.drawAnnotationSelectionThumb(p, annotationHasNote);
    }

    @Override
    public void chartStateChanged(String chartId) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.chartStateChanged(chartId);
    }

    @Override
    public boolean supportsNativeHover() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeHover();
    }

    @Override
    public void showHoverText(int x, int y, String text) {
        if (this.delegate == null) {
            return;
        }
        // Hover coordinates are ints, so the cast truncates the mapped value. For example, x=5
        // with offset 10 and scale 1.5 gives 22.5, which is passed as 22.
        if (this.scale != 1 || this.iOffsetX != 0 || this.iOffsetY != 0) {
            x = (int) ((x + this.iOffsetX) * this.scale);
            y = (int) ((y + this.iOffsetY) * this.scale);
        }
        this.delegate.showHoverText(x, y, text);
    }

    @Override
    public boolean supportsNativeMultiHover() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeMultiHover();
    }

    @Override
    public void hideHoverText() {
        if (this.delegate == null) {
            return;
        }
        this.delegate.hideHoverText();
    }

    @Override
    public void cardBusEvent(String event) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.cardBusEvent(event);
    }

    @Override
    public boolean supportsNativeCardBus() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeCardBus();
    }

    @Override
    public boolean supportsNativeEditMapData() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeEditMapData();
    }

    @Override
    public void editMapData(String[] mapTitle, String[] queryOptions, String[] mapOptions, String[] filterOptions, String[] legendOptions) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.editMapData(mapTitle,queryOptions,mapOptions,filterOptions,legendOptions);
    }

    @Override
    public boolean supportsNativeGroupMapItems() {
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.supportsNativeGroupMapItems();
    }

    @Override
    public void groupMapItems(String[] channelList) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.groupMapItems(channelList);
    }

//</editor-fold>

    /**
     * restores the segments of a path after they were scaled and offset for the delegate
     */
    private void transformItems(Path2 path) {
        if (path == null) {
            return;
        }

        // Reads the current scale and offsets, so they must not change between a path's forward
        // mapping and this restore, or the segments would not return to their original values.
        double scale = this.scale;
        int offsetX = this.iOffsetX;
        int offsetY = this.iOffsetY;

        int size = path.segments.size();
        // Each segment is restored on its own through PathSegment.unscale, the counterpart of the
        // Path2.scale call made before the delegate saw the path.
        for (int i = 0; i < size; i++) {
            PathSegment p = path.segments.get(i);
            p.unscale(offsetX, offsetY, scale);
        }
    }

}
