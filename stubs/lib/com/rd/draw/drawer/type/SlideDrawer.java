/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: the slide drawer that the app's
 * slide-progress drawer extends (its paint, its indicator, and a draw that puts an unselected dot at
 * the given centre and the selected dot where the slide has reached), written from that subclass.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.SlideAnimationValue;
import com.rd.draw.data.Indicator;

public class SlideDrawer {
    protected final Paint paint;
    protected final Indicator indicator;

    public SlideDrawer(Paint paint, Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }

    public void draw(Canvas canvas, Value value, int coordinateX, int coordinateY) {
        if (!(value instanceof SlideAnimationValue)) {
            return;
        }
        int radius = indicator.getRadius();
        paint.setColor(indicator.getUnselectedColor());
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);
        paint.setColor(indicator.getSelectedColor());
        canvas.drawCircle(((SlideAnimationValue) value).getCoordinate(), coordinateY, radius, paint);
    }
}
