/*
 * Hosts a three-choice radio group (all, mentions, none) and translates between the checked button
 * and an integer notification level. The layout is inflated in the constructor, and one
 * radio-group listener turns every check change into a level for the registered
 * PreferenceChangeListener. Checks can come from bind, from clicks on the option containers, or
 * from hideMentions moving the selection. bind must be called before the containers respond to
 * clicks, because it is the only place their click listeners are set.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.selsavan.taka.R;

/**
 * Custom widget for notification settings.
 */
public class Buzz2PreferenceGroup extends FrameLayout {

    /**
     * Stays null until setPreferenceChangeListener is called; while null, check changes are
     * silently dropped.
     */
    private PreferenceChangeListener mPreferenceChangeListener;

    public Buzz2PreferenceGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Buzz2PreferenceGroup(Context context) {
        this(context, null);
    }

    public Buzz2PreferenceGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeLayout();
    }

    private void initializeLayout() {
        Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children sit under this FrameLayout and later
        // findViewById calls on this view can reach them.
        layoutInflater.inflate(R.layout.buzz2_notification_preference_group, this, true);
        RadioGroup buttonGroup = findViewById(R.id.notification_group);
        RadioGroup.OnCheckedChangeListener checkedChangeListener = getChangeListener();
        buttonGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    private RadioGroup.OnCheckedChangeListener getChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mPreferenceChangeListener != null) {
                    // The level is re-read from the group's checked button rather than taken from
                    // checkedId, so it always follows the mapping in getNotificationLevel.
                    mPreferenceChangeListener.onPreferenceSelected(getNotificationLevel());
                }
            }
        };
    }

    void selectNone(View view) {
        setChecked(R.id.notify_none_button);
    }

    void selectAll(View view) {
        setChecked(R.id.notify_all_button);
    }

    void selectMention(View view) {
        setChecked(R.id.notify_mention_button);
    }

    /**
     * Mapping: all gives 3, mentions gives 2, none gives 0. Any other id, including the -1 the
     * group reports when nothing is checked, gives 4.
     */
    private int getNotificationLevel() {
        RadioGroup buttonGroup = findViewById(R.id.notification_group);
        int checkedId = buttonGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.notify_all_button) {
            return 3;
        } else if (checkedId == R.id.notify_mention_button) {
            return 2;
        } else if (checkedId == R.id.notify_none_button) {
            return 0;
        } else {
            return 4;
        }
    }

    /**
     * shouldCheckId must name a RadioButton inside the notification group. Checking it lets the
     * group uncheck the others and fire the change listener.
     */
    private void setChecked(@IdRes int shouldCheckId) {
        RadioGroup buttonGroup = findViewById(R.id.notification_group);
        RadioButton radioButton = buttonGroup.findViewById(shouldCheckId);
        radioButton.setChecked(true);
    }

    public final void bind(int level) {
        // Levels outside 0..3 leave bindingId at 0, so the current check is left unchanged.
        @IdRes int bindingId = 0; //no state selected
        switch (level) {
            case 0:
                bindingId = R.id.notify_none_button;
                break;
            // Levels 1 and 2 both show the mentions button, so bind(1) followed by a change is
            // reported as 2.
            case 1:
            case 2:
                bindingId = R.id.notify_mention_button;
                break;
            case 3:
                bindingId = R.id.notify_all_button;
                break;
        }

        if (bindingId != 0) {
            setChecked(bindingId);
        }

        // Container click listeners are attached here and not at inflation, so the rows do nothing
        // until bind has run.
        findViewById(R.id.notify_all_container).setOnClickListener(view -> selectAll(view));
        findViewById(R.id.notify_mention_container).setOnClickListener(view -> selectMention(view));
        findViewById(R.id.notify_none_container).setOnClickListener(view -> selectNone(view));
    }

    public final void hideMentions() {
        // Read before hiding. If mentions was current (level 2), the selection moves to all, which
        // reports level 3 to the listener.
        int checkedId = getNotificationLevel();
        findViewById(R.id.notify_mention_container).setVisibility(GONE);
        findViewById(R.id.notify_mention_button).setVisibility(GONE);
        if (checkedId == 2 || checkedId == 1) {
            setChecked(R.id.notify_all_button);
        }
    }

    public final void hideNone() {
        // Unlike hideMentions, this leaves the current selection as it is, even if none is
        // checked.
        findViewById(R.id.notify_none_container).setVisibility(GONE);
        findViewById(R.id.notify_none_button).setVisibility(GONE);
    }

    public void setPreferenceChangeListener(PreferenceChangeListener preferenceChangeListener) {
        mPreferenceChangeListener = preferenceChangeListener;
    }

    public interface PreferenceChangeListener {
        void onPreferenceSelected(int level);
    }
}
