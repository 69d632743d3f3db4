/*
 * Decides whether a guide tooltip may be shown, and remembers what the user has already seen in
 * the private SharedPreferences file "instance.prefs". showTooltip asks checkTooltip first. For
 * the timed guides, a passing check also raises a stored view count. showTooltip then builds a
 * TooltipView and keeps only a weak reference to it in a static field, which hideTooltip and
 * hideTooltipImmediately read later. actionCompleted stores a last-seen time or a done flag for
 * each guide, and resetAll removes the listed keys so those guides become eligible again.
 */
package com.selsavan.taka.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.views.TooltipView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class GuideManager {

    /**
     * Weak, so this static field by itself does not keep the tooltip view, or the activity it was
     * built with, reachable; get() may return null once the view is collected.
     */
    public static WeakReference<TooltipView> sTooltipView;

    public static boolean showTooltip(Activity activity, @GuideId int guide) {
        return showTooltip(activity, guide, null);
    }

    public static boolean showTooltip(Activity activity, @GuideId int guide,
            @Nullable View anchor) {
        if (activity == null) return false;
        // A true result here has already counted this showing, so a tooltip that then fails to
        // appear still uses up one of its views.
        if (!checkTooltip(guide, activity)) return false;

        // Replaces any earlier reference without hiding the earlier tooltip.
        sTooltipView = new WeakReference<>(new TooltipView(activity, guide, anchor));
        return true;
    }

    /**
     * For PAGE_FILTERS, START_CONVERSATION and REARRANGE_TILES, the current time becomes the
     * last-seen value that checkTooltip measures its three-week gap from. For AT_MENTION and
     * WAITING_ON_YOU, a flag is set that makes checkTooltip return false from then on.
     * ANALYZER_GUIDE and unknown ids write nothing.
     */
    public static void actionCompleted(@GuideId int guide) {
        SharedPreferences prefs = DomoApplication.get().getSharedPreferences("instance.prefs", Context.MODE_PRIVATE);

        switch (guide) {
            case GuideId.PAGE_FILTERS:
                prefs.edit().putLong("show_page_filters_tip", System.currentTimeMillis()).apply();
                break;
            case GuideId.AT_MENTION:
                prefs.edit().putBoolean("show_at_mention_tip_views", true).apply();
                break;
            case GuideId.START_CONVERSATION:
                prefs.edit().putLong("start_conversation_last_seen", System.currentTimeMillis()).apply();
                break;
            case GuideId.REARRANGE_TILES:
                prefs.edit().putLong("rearrange_tiles_tooltip_last_seen", System.currentTimeMillis()).apply();
                break;
            case GuideId.WAITING_ON_YOU:
                prefs.edit().putBoolean("show_waiting_on_you_tooltip", true).apply();
                break;
        }
    }

    /**
     * A timed guide passes only while fewer than three showings are counted, and only if no
     * last-seen time was ever stored or at least three whole weeks have passed since it. Each pass
     * writes the count plus one.
     */
    public static boolean checkTooltip(@GuideId int guide, Activity activity) {
        SharedPreferences prefs = DomoApplication.get().getSharedPreferences(
                "instance.prefs", Context.MODE_PRIVATE);

        String keyLastSeen;
        // Left null only on the branches that return before it is read.
        String keyViewCount = null;

        switch (guide) {
            case GuideId.PAGE_FILTERS:
                keyLastSeen = "show_page_filters_tip";
                keyViewCount = "show_page_filters_tip_views";
                break;
            case GuideId.START_CONVERSATION:
                keyLastSeen = "start_conversation_last_seen";
                keyViewCount = "start_conversation_views";
                break;
            case GuideId.REARRANGE_TILES:
                keyLastSeen = "rearrange_tiles_tooltip_last_seen";
                keyViewCount = "rearrange_tiles_tooltip_views";
                break;
            case GuideId.AT_MENTION:
                return !prefs.getBoolean("show_at_mention_tip_views", false);
            case GuideId.WAITING_ON_YOU:
                return !prefs.getBoolean("show_waiting_on_you_tooltip", false);
            case GuideId.ANALYZER_GUIDE:
                return true; // no view count is stored for the analyzer guide
            default:
                return false;
        }

        // -1 marks that no last-seen time has been written for this guide.
        long lastSeen = prefs.getLong(keyLastSeen, -1L);
        int viewCount = prefs.getInt(keyViewCount, 0);
        Period lastSeenAgo =
                new Period(lastSeen, System.currentTimeMillis(), PeriodType.weeks());
        // Example: last seen 22 days ago with a count of 1 gives getWeeks() of 3, so the count
        // becomes 2 and true is returned; at 20 days getWeeks() is 2 and false is returned. Once
        // the count reaches 3 both branches fail until resetAll removes the count.
        if (lastSeen == -1L && viewCount < 3
                || lastSeenAgo.getWeeks() >= 3 && viewCount < 3) {
            prefs.edit().putInt(keyViewCount, viewCount + 1).apply();
            return true;
        }

        return false;
    }

    /**
     * Calls hide(false) on the tooltip if it still exists but keeps the reference, so a later
     * hideTooltipImmediately can still reach the same view.
     */
    public static void hideTooltip() {
        if (sTooltipView != null) {
            TooltipView tooltipView = sTooltipView.get();
            if (tooltipView != null) tooltipView.hide(false);
        }
    }

    /**
     * Calls hide(true), then drops the reference, so further hide calls do nothing until
     * showTooltip stores a new one.
     */
    public static void hideTooltipImmediately() {
        if (sTooltipView != null) {
            TooltipView tooltipView = sTooltipView.get();
            if (tooltipView != null) tooltipView.hide(true);

            sTooltipView = null;
        }
    }

    /**
     * Only the keys listed here are removed; any other key in the file keeps its value.
     */
    public static void resetAll() {
        SharedPreferences preferences = DomoApplication.get().getSharedPreferences("instance.prefs", Context.MODE_PRIVATE);
        preferences.edit()
                .remove("rearrange_tiles_tooltip_last_seen")
                .remove("rearrange_tiles_tooltip_views")
                .remove("start_conversation_last_seen")
                .remove("start_conversation_views")
                .remove("show_page_filters_tip")
                .remove("show_page_filters_tip_views")
                .remove("approval_home_visits_tooltip")
                .remove("show_waiting_on_you_tooltip")
                .apply();
    }

    @IntDef(value = {
            GuideId.REARRANGE_TILES,
            GuideId.PAGE_FILTERS,
            GuideId.START_CONVERSATION,
            GuideId.AT_MENTION,
            GuideId.ANALYZER_GUIDE,
            GuideId.WAITING_ON_YOU
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideId {
        int REARRANGE_TILES = 0;
        int START_CONVERSATION = 1;
        int PAGE_FILTERS = 2;
        int AT_MENTION = 3;
        int ANALYZER_GUIDE = 4;
        int WAITING_ON_YOU = 5;
    }
}
