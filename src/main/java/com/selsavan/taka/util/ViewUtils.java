package com.selsavan.taka.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ViewUtils {
    /**
     * These overloads do nothing when the context does not resolve to an activity.
     */
    public static void defaultEnterTransition(Context context) {
        AppCompatActivity activity = ContextExtensions.activityOrNull(context);
        if (activity != null) {
            defaultEnterTransition(activity);
        }
    }

    public static void defaultExitTransition(Context context) {
        AppCompatActivity activity = ContextExtensions.activityOrNull(context);
        if (activity != null) {
            defaultExitTransition(activity);
        }
    }

    /**
     * overridePendingTransition takes effect only when called right after startActivity or finish.
     */
    public static void defaultEnterTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.default_in, R.anim.stay);
    }

    public static void defaultExitTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.stay, R.anim.default_out);
    }


    /**
     * Shows a Snackbar, unless the activity is gone or has no view with the given id.
     *
     * @param activity    activity containing the coordinator layout and an view with the proper id
     * @param message     message to show
     * @param coordinator id of the coordinator layout
     * @param length      length of the message, either Snackbar.LENGTH_LONG or Snackbar.LENGTH_SHORT
     */
    static private Snackbar showSnackbar(Activity activity, String message, int coordinator, int length) {
        // Returns null when the activity is gone or has no view with that id, so callers must
        // handle a null Snackbar.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        View layout = activity.findViewById(coordinator);
        if (layout == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(layout, message, length);
        snackbar.show();
        return snackbar;
    }


    /**
     * See {@link #showSnackbar(Activity, String, int, int)}
     */
    static public Snackbar showSnackbar(Activity activity, int message, int coordinatorLayout, int length) {
        // message is a string resource id, resolved through DomoApplication.get().
        return showSnackbar(activity, DomoApplication.get().getString(message), coordinatorLayout, length);
    }

    /**
     * Forces the popup menu to show the icons of its items, via reflection.
     */
    public static void ShowIconsOnPopupMenu(PopupMenu popupMenu) {
        try {
            // Reads the private mPopup field and calls setForceShowIcon on it. Any failure is
            // swallowed and the menu shows without icons. getDeclaredMethod only finds methods
            // declared on that exact class, not inherited ones.
            Field popup = PopupMenu.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            Object menuPopupHelper = popup.get(popupMenu);
            Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod(
                    "setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
        }
    }

    /**
     * Sets PillContainer View color background, and the color of its underlying Switch (full custom pill container).
     */
    static public void setPillBackground(Context context, @Nullable final ViewGroup pillContainer, @NonNull SwitchCompat switchView) {
        // The checked state is read once, so call this again after it changes to keep the tint and
        // track in step.
        int switchColor = switchView.isChecked() ? context.getColor(R.color.brand2) : context.getColor(R.color.brand4);
        if (pillContainer != null) {
            Drawable pillContainerBackground = pillContainer.getBackground();
            DrawableCompat.setTintList(pillContainerBackground, ColorStateList.valueOf(switchColor));
        }

        Drawable switchViewDrawable = switchView.isChecked() ? ContextCompat.getDrawable(context, R.drawable.filter_switch_enabled_track) : ContextCompat.getDrawable(context, R.drawable.filter_switch_disabled_track);
        switchView.setTrackDrawable(switchViewDrawable);
    }
}
