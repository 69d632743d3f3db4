/*
 * Date-picker chart item: render copies its settings from host options, draw lays out an optional
 * header, the input field and an optional footer, and each date change is pushed to the canvas
 * input and sent as a drill request. Dates are held as "yyyy-MM-dd" strings and clamped to min/max
 * by comparing their millisecond values. matches sets a date directly, while isSupported only
 * stores raw text that isReadOnly then parses, or treats as a reset when it is blank.
 * defaultApplied makes draw write the default into the field once after each render that sees a
 * default_value option.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.locale.ChartLocalization;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import java.util.Date;
import java.util.Iterator;
import render.Color2;
import render.DrawItem;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;

public final class DateInputControl extends ChartItem {
    public boolean defaultApplied;
    public String currentDate, defaultDate;
    public String defaultValue, minDate, maxDate, header, footer;
    public TextStyle2 headerFont, footerFont, valueFont;
    public String pendingInput;

    @Override
    public void setup(String data, String mapping, long param3, long param4, long param5, CanvasSink out) {
    }

    /**
     * Returns epoch milliseconds, or 0 when the text does not parse, so 0 also means "no bound" in
     * clampCurrentDate.
     */
    public static long parseDateMillis(String s) {
        Date d = ParamChecks.parseDateWithPattern(s, "yyyy-MM-dd");
        return d != null ? d.getTime() : 0;
    }

    @Override
    public boolean processInput(CanvasSink out, Object evt) {
        return false;
    }

    @Override
    public void onAttach() {
        CanvasSink out = host.canvas;
        // Without a canvas that can host native inputs this does nothing, and draw paints a plain
        // box instead.
        if (out == null || !out.supportsAddInput()) return;
        out.addInput(null, null);
    }

    public String formatDateKey(String s) {
        // Turns a stored "yyyy-MM-dd" date into display text in the locale's "L" format; that text
        // is the key passed to setInputValue and setDateInputValue.
        return ParamChecks.formatDateTime(ChartJsonParser.parseDate(s, null, null, null), "L",
                host.host.locale, null);
    }

    // Keeps the current date within the configured min/max bounds
    public void clampCurrentDate() {
        // A bound that is absent or unparseable becomes 0 and is skipped; a bound that parses to
        // exactly millisecond 0 is skipped as well.
        long min = minDate != null ? parseDateMillis(minDate) : 0;
        long max = maxDate != null ? parseDateMillis(maxDate) : 0;
        // The bound string itself replaces the date, and an unparseable currentDate yields 0,
        // which falls below any set minimum and is replaced by minDate.
        if (min != 0 && parseDateMillis(currentDate) < min) currentDate = minDate;
        if (max != 0 && parseDateMillis(currentDate) > max) currentDate = maxDate;
    }

    @Override
    public boolean matches(String s) {
        // Sets and clamps the date, updates both the text and the date input, then drills with the
        // new value; it always returns true.
        currentDate = s;
        clampCurrentDate();
        host.canvas.setInputValue(formatDateKey(currentDate), currentDate);
        host.canvas.setDateInputValue(formatDateKey(currentDate), currentDate, minDate, maxDate);
        // The drill payload is built from the host's drill URL template with the current date as
        // the variable value.
        host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillUrlTemplate, currentDate+""));
        return true;
    }

    @Override
    public boolean isSupported(String s) {
        // Only records the raw text and returns false; isReadOnly acts on it later.
        pendingInput = s;
        return false;
    }

    @Override
    public boolean isReadOnly() {
        // Whitespace-only text means reset: with a default the field returns to defaultDate,
        // otherwise the current date is drilled again unchanged. A null pendingInput goes to the
        // parsing branch.
        if (pendingInput != null && pendingInput.trim().length() == 0) {
            if (defaultValue != null) {
                defaultApplied = false;
                currentDate = defaultDate;
                CanvasSink out = host.canvas;
                // If the canvas cannot host inputs, currentDate still changes, but nothing is
                // pushed or drilled.
                if (out.supportsAddInput()) {
                    String key = formatDateKey(defaultDate);
                    out.setInputValue(key, defaultDate);
                    out.setDateInputValue(key, defaultDate, minDate, maxDate);
                    out.performDrill(ChartStrings.setVariableValueJson(host.host.drillUrlTemplate, defaultDate+""));
                }
            } else {
                host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillUrlTemplate, currentDate+""));
            }
        } else {
            // Typed text is parsed with the locale's "L" pattern and normalised to "yyyy-MM-dd".
            // Unparseable text falls back to defaultDate, which is not clamped, or else keeps the
            // current date.
            Date date = ParamChecks.parseDateWithPattern(pendingInput, ChartLocalization.getLocalizedValue("L", host.host.locale));
            String normalized = null;
            if (date != null) normalized = ParamChecks.formatDateTime(date.getTime(), "yyyy-MM-dd", null, null);
            if (normalized == null) {
                // With unparseable text and no default, a null current date leaves nothing to
                // send, so the method returns early; a non-null one is sent again unchanged.
                if (defaultDate != null) currentDate = defaultDate;
                else if (currentDate == null) return true;
            } else {
                // Parsed text is clamped, unlike the default fallback above.
                currentDate = normalized;
                clampCurrentDate();
            }
            host.canvas.setInputValue(formatDateKey(currentDate), currentDate);
            host.canvas.setDateInputValue(formatDateKey(currentDate), currentDate, minDate, maxDate);
            host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillUrlTemplate, currentDate+""));
        }
        return true;
    }

    @Override
    public void render() {
        // Recognised option names are copied into fields; unknown names fall through the switch
        // and are ignored, so the min, max, header and footer fields keep their old values unless
        // an option replaces them.
        if (host.hasOptions()) {
            Iterator it = host.getOptionKeys().iterator();
            while (it.hasNext()) {
                String name = (String)it.next();
                String value = host.getOption(name);
                switch (name) {
                    case "default_value":
                        defaultValue = value;
                        // A new default_value re-arms draw so it writes the default into the field
                        // again.
                        defaultApplied = false;
                        continue;
                    case "current_value":
                        currentDate = value;
                        continue;
                    case "min_value":
                        minDate = value;
                        continue;
                    case "max_value":
                        maxDate = value;
                        continue;
                    case "header_text":
                        header = value;
                        continue;
                    case "footer_text":
                        footer = value;
                        continue;
                }
            }
        }
        // defaultDate keeps the last default after the option is removed, so a later blank input
        // can still restore it.
        if (defaultValue != null) defaultDate = defaultValue;
        // Removing these two options makes them one-shot; the other options stay and are read
        // again on every render.
        host.removeOption("default_value");
        host.removeOption("current_value");
    }

    @Override
    public void draw(CanvasSink out) {
        // Fonts are rebuilt on each draw so they follow the current default and text colours.
        headerFont = new TextStyle2(14.0D, getDefaultColor(), null); headerFont.style = 6;
        footerFont = new TextStyle2(12.0D, getDefaultColor(), null);
        valueFont = new TextStyle2(14.0D, host.getTextColor(), null);
        // The header step below moves this frame object's top and height directly.
        BaseRenderer frame = host.getFrameRef();
        if (header != null) {
            double headerHeight = 24.0D;
            // The header takes a fixed 24-unit band, after which the frame shrinks: top 0 and
            // height 200 become top 24 and height 176.
            ClipItem headerItem = ChartStrings.layoutTextWrapped(out, new BaseRenderer(frame.left, frame.top, frame.width, headerHeight), header, headerFont, 0, 0, 14.0D, null, null);
            host.addClipItem(headerItem);
            frame.top += headerHeight;
            frame.height -= headerHeight;
        }
        int pad = 0;
        // pad is 0, so the 32-unit-tall field spans the full frame width at the frame's current
        // top.
        BaseRenderer fieldFrame = new BaseRenderer(frame.left + pad, frame.top, frame.width - pad, 32.0D);
        double contentBottom;
        if (out.supportsAddInput()) {
            out.addInput(fieldFrame, host.getInputStyle());
            contentBottom = fieldFrame.bottom();
            // The default is written only once; the shown key prefers currentDate when it is set,
            // while the stored value is always defaultDate.
            if (defaultValue != null && !defaultApplied) {
                String key = formatDateKey(defaultDate);
                if (currentDate != null) key = formatDateKey(currentDate);
                out.setInputValue(key, defaultDate);
                out.setDateInputValue(key, defaultDate, minDate, maxDate);
                defaultApplied = true;
            }
        } else {
            // Fallback: a rectangle stroked in light grey, or in the host's border colour when one
            // is set, with the formatted date inset by 5 units on each side.
            ClipItem input = new ClipItem();
            fieldFrame.width -= 1.0D;
            Path2 box = new Path2(3, fieldFrame);
            StrokeStyle stroke = new StrokeStyle(new Color2(204, 204, 204), 1.0D);
            if (host.hasBorderColor()) stroke.color = host.getBorderColor();
            input.addShape(new DrawItem(box, null, stroke));
            host.children.add(input);
            if (defaultValue != null && !defaultApplied) {
                BaseRenderer textFrame = fieldFrame.copy();
                textFrame.left += 5.0D;
                textFrame.width -= 10.0D;
                String key = formatDateKey(defaultDate);
                if (currentDate != null) key = formatDateKey(currentDate);
                ClipItem valueClip = ChartStrings.layoutTextWrapped(out, textFrame, key, valueFont, 0, 1, valueFont.size, null, null);
                host.children.add(valueClip);
            }
            contentBottom = fieldFrame.bottom();
        }
        if (footer != null) {
            double footerHeight = 24.0D;
            // The footer sits directly under the field at contentBottom, not at the bottom of the
            // frame.
            ClipItem footerItem = ChartStrings.layoutTextWrapped(out, new BaseRenderer(frame.left, contentBottom, frame.width, footerHeight), footer, footerFont, 0, 2, 12.0D, null, null);
            host.addClipItem(footerItem);
        }
        host.onEnabledChanged(false);
    }
}
