/*
 * Gathers shared constants: boxed integers one to four, boxed floats zero to fourteen plus 12.1,
 * five PointF objects, a default Size, a ColorFilter and an empty Integer array. Each field is one
 * shared object, so every use sees the same instance.
 */
package app.render;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import app.render.geometry.Size;

public interface Constants {
    Integer INT_ONE = 1;
    Integer INT_TWO = 2;
    Integer INT_THREE = 3;
    Integer INT_FOUR = 4;

    PointF POINT_A = new PointF();
    PointF POINT_B = new PointF();
    PointF POINT_C = new PointF();
    PointF POINT_D = new PointF();

    Float FLOAT_ZERO = 0.0f;
    PointF POINT_E = new PointF();

    Float FLOAT_ONE = 1.0f;

    /**
     * Both aliases refer to the same boxed object as FLOAT_ZERO, so comparing them with == gives
     * true.
     */
    Float FLOAT_ZERO_ALIAS = FLOAT_ZERO;
    Float SECOND_FLOAT_ZERO_ALIAS = FLOAT_ZERO_ALIAS;

    Float FLOAT_TWO = 2.0f;
    Float FLOAT_THREE = 3.0f;
    Float FLOAT_FOUR = 4.0f;
    Float FLOAT_FIVE = 5.0f;
    Float FLOAT_SIX = 6.0f;
    Float FLOAT_SEVEN = 7.0f;
    Float FLOAT_EIGHT = 8.0f;
    Float FLOAT_NINE = 9.0f;
    Float FLOAT_TEN = 10.0f;
    Float FLOAT_ELEVEN = 11.0f;
    Float FLOAT_TWELVE = 12.0f;
    Float FLOAT_TWELVE_POINT_ONE = 12.1f;
    Float FLOAT_THIRTEEN = 13.0f;
    Float FLOAT_FOURTEEN = 14.0f;
    /**
     * Size's field defaults make this 1x1.
     */
    Size DEFAULT_SCALE = new Size();
    ColorFilter COLOR_FILTER = new ColorFilter();
    Integer[] EMPTY_INT_ARRAY = new Integer[0];
}
