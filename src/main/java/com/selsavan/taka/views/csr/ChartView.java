package com.selsavan.taka.views.csr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selsavan.taka.databinding.SlicerSpinnerBinding;
import com.selsavan.taka.views.ChartInputText;
import com.selsavan.taka.views.SlicerSpinner;

import java.util.ArrayList;

import app.chart2.ChartView2;
import app.chart2.GraphView;
import app.data.Annotation;
import app.map.ChartController;
import timber.log.Timber;

/**
 * The view a card's chart draws in. It holds the chart engine's controller for the card, hands it
 * the JSON of the card's chart and lets it paint through the {@link Renderer} onto this view's
 * canvas. Inputs and selectors that the chart asks for are shown as native views over it.
 */
public class ChartView extends FrameLayout {

    /**
     * Told when the chart's annotation bubble is tapped.
     */
    public interface AnnotationListener {
        void showAnnotations(ArrayList<Annotation> annotations);
    }

    /** Logs every call into the chart engine. */
    protected boolean verboseChartLogging = false;

    private final Renderer renderer = new Renderer();
    @Nullable private ChartController chart;
    @Nullable private String chartStateJson;
    @Nullable private View annotationThumb;
    @Nullable private AnnotationListener annotationListener;
    @Nullable private ChartInputText inputText;
    @Nullable private ChartInputText.ChartInputParameters chartInputParams;
    @Nullable private SlicerSpinner selector;
    private boolean loading;

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        renderer.setChartView(this);
    }

    public Renderer getRenderer() {
        return renderer;
    }

    @Nullable
    public ChartController getChart() {
        return chart;
    }

    public void setChart(@Nullable ChartController chart) {
        this.chart = chart;
    }

    @Nullable
    public View getAnnotationThumb() {
        return annotationThumb;
    }

    public void setAnnotationThumb(@Nullable View annotationThumb) {
        this.annotationThumb = annotationThumb;
    }

    @Nullable
    public AnnotationListener getAnnotationListener() {
        return annotationListener;
    }

    public void setAnnotationListener(@Nullable AnnotationListener annotationListener) {
        this.annotationListener = annotationListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Gives the chart the JSON of its definition and data; the chart state (zoom, overrides)
     * is kept with it. The chart is read on the next pass of the main thread.
     */
    public void setData(String json, @Nullable String chartState) {
        setData(json, chartState, false);
    }

    public void setData(String json, @Nullable String chartState, boolean useDefaultTheme) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(
                () -> updateChart(this, json, chartState, null, useDefaultTheme ? "default" : null));
    }

    /**
     * A chart packet is a chart's JSON as another screen saved it.
     */
    public void loadChartPacket(String chartPacketJson, @Nullable String chartState) {
        setData(chartPacketJson, chartState);
    }

    /**
     * Loads the chart JSON into the view's controller and draws it. A chart that cannot be read
     * leaves the view empty.
     */
    public static void updateChart(ChartView view, String json, String chartState, String unused, String theme) {
        view.loading = false;
        view.chartStateJson = chartState;
        ChartController chart = view.chart;
        if (chart == null || json == null) {
            return;
        }
        try {
            chart.loadJson(json);
        } catch (Exception e) {
            Timber.w(e, "The chart could not be read");
            return;
        }
        view.updateChartContentDescription();
        view.invalidate();
    }

    @Nullable
    public String getChartStateJson() {
        return chartStateJson;
    }

    /**
     * Draws the chart over the background (the theme's content colour unless a colour is set).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ChartController chart = this.chart;
        if (chart == null || !chart.ready) {
            return;
        }
        renderer.setCanvas(canvas);
        renderer.clearCanvas(0.0, 0.0, getWidth(), getHeight());
        chart.markDirty(true);
        chart.render(renderer);
        renderer.setCanvas(null);
    }

    /** The chart stops showing its date annotations (until showAnnotations). */
    public void hideAnnotations() {
        setAnnotationsHidden(true);
    }

    public void showAnnotations() {
        setAnnotationsHidden(false);
    }

    private void setAnnotationsHidden(boolean hidden) {
        GraphView graph = chart != null ? chart.findGraph() : null;
        if (graph instanceof ChartView2) {
            ((ChartView2) graph).hideAnnotations = hidden;
            chart.markDirty(true);
            invalidate();
        }
    }

    public void setManualBackgroundColor(@Nullable Integer color) {
        renderer.setManualBackgroundColor(color);
        invalidate();
    }

    /**
     * Readers of the screen hear the chart's alternative text.
     */
    public void updateChartContentDescription() {
        setContentDescription(renderer.getAltText());
    }

    /**
     * Drops the chart and the native inputs, so a recycled view shows nothing of its last card.
     */
    public void recycle() {
        chart = null;
        chartStateJson = null;
        resetInput();
        invalidate();
    }

    // region Inputs the chart asks for

    public void setChartInputParams(ChartInputText.ChartInputParameters chartInputParams) {
        this.chartInputParams = chartInputParams;
    }

    public void showInput(RectF bounds) {
        if (inputText == null) {
            inputText = new ChartInputText(getContext());
            addView(inputText);
        }
        place(inputText, bounds);
        inputText.setupInputText(bounds, chartInputParams, new ChartInputText.InputTextChangeListener() {
            @Override
            public void handleInputTextChange(String text) {
                Renderer.VariableValueEventListener listener = renderer.getVariableValueEventListener();
                if (listener != null) {
                    listener.onVariableValueInputChange(text);
                }
            }

            @Override
            public void handleDateInputTextChange(String isoDate) {
                handleInputTextChange(isoDate);
            }
        });
        inputText.setVisibility(VISIBLE);
    }

    public void setInputTextValue(String value) {
        if (inputText != null) {
            inputText.setInputValue(value);
        }
    }

    public void setInputDateValue(String formattedDate, String isoDate, @Nullable String minDate, @Nullable String maxDate) {
        if (inputText != null) {
            inputText.setInputDateValue(formattedDate, isoDate, minDate, maxDate);
        }
    }

    public void showSelector(RectF bounds, @Nullable String[] items, @Nullable String[] selectedItems, boolean allowMultiSelect) {
        if (selector == null) {
            selector = SlicerSpinnerBinding.inflate(LayoutInflater.from(getContext()), this, false).getRoot();
            addView(selector);
        }
        place(selector, bounds);
        selector.setupSpinner(items, selectedItems, selected -> {
            Renderer.VariableValueEventListener listener = renderer.getVariableValueEventListener();
            if (listener != null) {
                listener.onVariableValueInputChange(selected == null || selected.length == 0 ? null
                        : String.join(",", selected));
            }
        }, allowMultiSelect, false);
        selector.setVisibility(VISIBLE);
    }

    /**
     * Takes the focus, and with it the keyboard, from the chart's text input.
     */
    public void clearInputFocus() {
        if (inputText != null) {
            inputText.clearInputFocus();
        }
    }

    /**
     * Hides the chart's native inputs and clears what was typed.
     */
    public void resetInput() {
        if (inputText != null) {
            inputText.clearInputFocus();
            inputText.clearText();
            inputText.setVisibility(GONE);
        }
        if (selector != null) {
            selector.setVisibility(GONE);
        }
    }

    private void place(View child, RectF bounds) {
        LayoutParams params = new LayoutParams((int) bounds.width(), (int) bounds.height());
        params.leftMargin = (int) bounds.left;
        params.topMargin = (int) bounds.top;
        child.setLayoutParams(params);
    }
    // endregion
}
