package com.selsavan.taka.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Resolves the colour attributes of the current theme (colorText, colorBrand, colorContent ...)
 * to the colour or colour list that a view is drawn with.
 */
public final class RankColorHelper {
    private RankColorHelper() {
    }

    /**
     * The colour the theme gives the attribute, following a reference to a colour resource.
     */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr) {
        return resolveColorStateList(context, attr).getDefaultColor();
    }

    /**
     * The colour list the theme gives the attribute; a plain colour value becomes a list of that
     * one colour.
     */
    public static ColorStateList resolveColorStateList(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return AppCompatResources.getColorStateList(context, value.resourceId);
        }
        return ColorStateList.valueOf(value.data);
    }
}
