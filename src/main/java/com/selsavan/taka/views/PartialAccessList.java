/*
 * Shows a horizontal row of up to four avatar slots followed by a "more" label, inflated from a
 * layout and sized by a styleable dimension. The three bind overloads fill slots from index 0: one
 * from a value passed to BuzzUtils for recent posters, one from type and id pairs, and one from
 * separate user and group id lists with a total count. Slots not filled are hidden, and the label
 * shows how many entries did not fit. Every touch is intercepted, so the children never receive
 * one.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.taka.R;
import com.selsavan.taka.model.contracts.GroupRecord;
import com.selsavan.taka.util.DisplayUtils;
import com.selsavan.taka.util.ModelUtils;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class PartialAccessList extends LinearLayout {

    /**
     * Static and computed on first construction, then shared by all instances: 48 in the layout
     * preview, otherwise 24dp in pixels.
     */
    private static Float DEFAULT_AVATAR_SIZE = null;
    AvatarImageView mAvatar1;
    AvatarImageView mAvatar2;
    AvatarImageView mAvatar3;
    AvatarImageView mAvatar4;
    TextView mViewMore;
    /**
     * Number of posters requested from BuzzUtils, and the count beyond which the id-list bind
     * shows the label.
     */
    private int USERS_TO_SHOW = 4;
    private AvatarImageView[] mAvatars;

    public PartialAccessList(Context context) {
        this(context, null);
    }

    public PartialAccessList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartialAccessList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PartialAccessList(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.partial_access_list, this, true);

        mAvatar1 = findViewById(R.id.avatar1);
        mAvatar2 = findViewById(R.id.avatar2);
        mAvatar3 = findViewById(R.id.avatar3);
        mAvatar4 = findViewById(R.id.avatar4);
        mViewMore = findViewById(R.id.view_more);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.END);

        // Slot order; every bind fills from index 0.
        mAvatars = new AvatarImageView[]{mAvatar1, mAvatar2, mAvatar3, mAvatar4};
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PartialAccessList, 0, 0);

        try {
            if (DEFAULT_AVATAR_SIZE == null) {
                DEFAULT_AVATAR_SIZE = isInEditMode() ? 48f : DisplayUtils.dpToPx(24f);
            }
            // first attribute of the PartialAccessList styleable is the avatar size
            int size = (int) a.getDimension(0, DEFAULT_AVATAR_SIZE);

            // Avatars are made square; the label gets only the height, so its width comes from the
            // layout.
            for (View avatar : mAvatars) {
                ViewGroup.LayoutParams params = avatar.getLayoutParams();
                params.width = size;
                params.height = size;
                avatar.setLayoutParams(params);
            }

            ViewGroup.LayoutParams params = mViewMore.getLayoutParams();
            params.height = size;
            mViewMore.setLayoutParams(params);

        } finally {
            a.recycle();
        }
    }

    /**
     * Empty or null input hides the whole row. limit caps the slots at maxWidth and at 4. Example:
     * 4 posters with maxWidth 2 show two avatars and a label with the count 2.
     */
    public void bind(String value, int maxWidth) {
        if (TextUtils.isEmpty(value)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        int limit = Math.min(maxWidth, mAvatars.length);
        ArrayList<Pair<String, String>> posters = BuzzUtils.Companion.getMostRecentPosters(value, USERS_TO_SHOW);
        if (posters != null && posters.size() != 0) {
            setVisibility(VISIBLE);
            // The pair bind hides the label first, so the label is set only after it returns.
            bind(posters.subList(0, Math.min(limit, posters.size())));
            if (posters.size() > limit) {
                mViewMore.setText(Phrase.from(getContext().getString(R.string.pill_more_users)).put("more", posters.size() - limit).format());
                mViewMore.setVisibility(VISIBLE);
            } else {
                mViewMore.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * A first value of "USER" binds a user, anything else a group, with the second value as the
     * id. Entries past the fourth are ignored and unused slots are hidden.
     */
    public void bind(List<Pair<String, String>> posters) {
        mViewMore.setVisibility(GONE);

        int i = 0;
        for (Pair<String, String> entry : posters) {
            if (i == mAvatars.length) {
                break;
            }

            if (TextUtils.equals(entry.getFirst(), "USER")) {
                mAvatars[i].setUser(entry.getSecond());
            } else {
                mAvatars[i].setGroup(entry.getSecond());
            }

            mAvatars[i].setVisibility(VISIBLE);
            i += 1;
        }

        for (; i < mAvatars.length; i++) {
            mAvatars[i].setVisibility(GONE);
        }
    }

    /**
     * Users fill slots before groups. Group ids not found by ModelUtils are skipped without using
     * a slot.
     */
    public void bind(List<String> groupIds, List<String> userIds, int totalCount, String ownerID) {
        int i = 0;
        for (String value : userIds) {
            if (i == mAvatars.length) {
                break;
            }

            mAvatars[i].setUser(value);
            mAvatars[i].setVisibility(VISIBLE);
            i += 1;
        }

        for (String value : groupIds) {
            GroupRecord.Adapter group = ModelUtils.getGroup(value);
            if (group == null) {
                continue;
            }

            if (i == mAvatars.length) {
                break;
            }

            mAvatars[i].setGroup(group);
            mAvatars[i].setVisibility(VISIBLE);
            i += 1;
        }

        for (; i < mAvatars.length; i++) {
            mAvatars[i].setVisibility(GONE);
        }

        // The extra count comes from totalCount minus 4, not from how many slots were filled;
        // totalCount 6, for example, gives 2.
        if (totalCount > USERS_TO_SHOW) {
            mViewMore.setText(Phrase.from(getContext().getString(R.string.pill_more_users)).put("more", totalCount - USERS_TO_SHOW).format());
            mViewMore.setVisibility(VISIBLE);
        } else {
            mViewMore.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch to this view's own onTouchEvent, so the avatars and the
        // label never receive touch events.
        return true;
    }
}
