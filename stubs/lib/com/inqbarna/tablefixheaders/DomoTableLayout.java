/*
 * The app's own table view (missing from the source), written from its callers and placed in the
 * package of tablefixheaders (com.inqbarna.tablefixheaders, which no registry serves), where the
 * code names it. A grid whose header row stays at the top and whose header column (the row numbers)
 * stays at the left while the body scrolls both ways under them. Cells come from a TableAdapter
 * and are reused by view type as they scroll out of sight.
 */
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.TableAdapter;

import java.util.ArrayDeque;
import java.util.WeakHashMap;

public class DomoTableLayout extends ViewGroup {
    /** Column widths: [0] is the header column, [c + 1] column c. */
    public int[] widths = new int[0];
    /** Row heights: [0] is the header row, [r + 1] row r. */
    public int[] heights = new int[0];

    private TableAdapter adapter;
    private boolean readOnly;
    private boolean hideRowNumbers;
    private boolean compactDisplay;
    private boolean shadowsEnabled = true;
    private int scrollXPos;
    private int scrollYPos;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private final Paint shadowPaint = new Paint();
    private final SparseArray<ArrayDeque<View>> recycled = new SparseArray<>();
    private final WeakHashMap<View, Integer> viewTypes = new WeakHashMap<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            recycleAll();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            recycleAll();
            requestLayout();
        }
    };

    public DomoTableLayout(Context context) {
        this(context, null);
    }

    public DomoTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shadowPaint.setColor(Color.argb(40, 0, 0, 0));
        setWillNotDraw(false);
    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        recycled.clear();
        removeAllViews();
        scrollXPos = 0;
        scrollYPos = 0;
        requestLayout();
    }

    /** A read-only table keeps its cells from taking taps; it still scrolls. */
    public void setIsReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Hides the header column (the row numbers). */
    public void setHideRowNumbers(boolean hideRowNumbers) {
        this.hideRowNumbers = hideRowNumbers;
        requestLayout();
    }

    public void setIsCompactDisplay(boolean compactDisplay) {
        this.compactDisplay = compactDisplay;
    }

    public boolean isCompactDisplay() {
        return compactDisplay;
    }

    /** Shadows under the header row and beside the header column while the body scrolls. */
    public void setShadowsEnabled(boolean shadowsEnabled) {
        this.shadowsEnabled = shadowsEnabled;
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        scrollXPos = x;
        scrollYPos = y;
        clampScroll();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        int w = sum(widths);
        int h = sum(heights);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private void measureTable() {
        if (adapter == null) {
            widths = new int[0];
            heights = new int[0];
            return;
        }
        int columns = adapter.getColumnCount();
        int rows = adapter.getRowCount();
        widths = new int[columns + 1];
        heights = new int[rows + 1];
        for (int c = -1; c < columns; c++) {
            widths[c + 1] = c == -1 && hideRowNumbers ? 0 : adapter.getWidth(c);
        }
        for (int r = -1; r < rows; r++) {
            heights[r + 1] = adapter.getHeight(r);
        }
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int v : values) {
            total += v;
        }
        return total;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recycleAll();
        if (adapter == null || widths.length == 0 || heights.length == 0) {
            return;
        }
        clampScroll();
        int width = r - l;
        int height = b - t;
        int headerWidth = widths[0];
        int headerHeight = heights[0];
        // body cells first, so the fixed headers are drawn over them
        int y = headerHeight - scrollYPos;
        for (int row = 0; row < heights.length - 1; row++) {
            int rowHeight = heights[row + 1];
            if (y + rowHeight > headerHeight && y < height) {
                int x = headerWidth - scrollXPos;
                for (int col = 0; col < widths.length - 1; col++) {
                    int colWidth = widths[col + 1];
                    if (x + colWidth > headerWidth && x < width) {
                        place(row, col, x, y, colWidth, rowHeight);
                    }
                    x += colWidth;
                }
                if (headerWidth > 0) {
                    place(row, -1, 0, y, headerWidth, rowHeight);
                }
            }
            y += rowHeight;
        }
        int x = headerWidth - scrollXPos;
        for (int col = 0; col < widths.length - 1; col++) {
            int colWidth = widths[col + 1];
            if (x + colWidth > headerWidth && x < width) {
                place(-1, col, x, 0, colWidth, headerHeight);
            }
            x += colWidth;
        }
        if (headerWidth > 0) {
            place(-1, -1, 0, 0, headerWidth, headerHeight);
        }
    }

    private void place(int row, int col, int x, int y, int w, int h) {
        int type = adapter.getItemViewType(row, col);
        ArrayDeque<View> pool = recycled.get(type);
        View convert = pool == null ? null : pool.poll();
        View view = adapter.getView(row, col, convert, this);
        viewTypes.put(view, type);
        view.setClickable(!readOnly && view.isClickable());
        addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        view.layout(x, y, x + w, y + h);
    }

    private void recycleAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object type = viewTypes.get(child);
            if (type instanceof Integer) {
                ArrayDeque<View> pool = recycled.get((Integer) type);
                if (pool == null) {
                    pool = new ArrayDeque<>();
                    recycled.put((Integer) type, pool);
                }
                pool.push(child);
            }
        }
        removeAllViewsInLayout();
    }

    private void clampScroll() {
        int maxX = Math.max(0, sum(widths) - getWidth());
        int maxY = Math.max(0, sum(heights) - getHeight());
        scrollXPos = Math.max(0, Math.min(scrollXPos, maxX));
        scrollYPos = Math.max(0, Math.min(scrollYPos, maxY));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return readOnly;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null && (canScrollHorizontally(dx) || canScrollVertically(dy))) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollTo(scrollXPos + dx, scrollYPos + dy);
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction > 0 ? scrollXPos < sum(widths) - getWidth() : direction < 0 && scrollXPos > 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction > 0 ? scrollYPos < sum(heights) - getHeight() : direction < 0 && scrollYPos > 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!shadowsEnabled || widths.length == 0 || heights.length == 0) {
            return;
        }
        float shadow = getResources().getDisplayMetrics().density * 3;
        if (scrollYPos > 0) {
            canvas.drawRect(0, heights[0], getWidth(), heights[0] + shadow, shadowPaint);
        }
        if (scrollXPos > 0 && widths[0] > 0) {
            canvas.drawRect(widths[0], 0, widths[0] + shadow, getHeight(), shadowPaint);
        }
    }
}
