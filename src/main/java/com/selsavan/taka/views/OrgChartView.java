/*
 * Draws an org chart as up to three sections, each a header, a divider and a grid of avatars:
 * reports-to, peers and direct reports. The peers section is always drawn and starts with the
 * focused person. onMeasure derives the column count from the width and the row count of each
 * section. onLayout uses those counts, and only when the bounds changed or a setter marked the
 * content stale it removes every child and rebuilds avatars, name labels, the focus highlight and
 * headers at absolute pixel positions. In each group the first avatar sits alone in column 0 and
 * the rest fill columns 1 and up, row by row. setInvite appends placeholder IDs, which addAvatar
 * turns into invite avatars.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder;
import com.selsavan.taka.model.contracts.UserRecord;
import com.selsavan.taka.util.ImageUtils;
import com.selsavan.taka.util.ModelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class OrgChartView extends ViewGroup {
    /**
     * Sizes in dp; the constructor multiplies each by the display density to get pixel sizes.
     */
    private static final float DEFAULT_AVATAR_SIZE = 52;
    private static final float DEFAULT_AVATAR_CELL_SIZE = 72;
    private static final float DEFAULT_DISPLAY_NAME_SIZE = 36;
    private static final float DEFAULT_DISPLAY_NAME_PADDING = 4;
    private static final float DEFAULT_HORIZONTAL_PADDING = 8;
    private static final float DEFAULT_VERTICAL_PADDING = 16;
    private static final float DEFAULT_SECTION_PADDING = 16;
    private static final float DEFAULT_SECTION_HEADER_HEIGHT = 36;
    private static final float DEFAULT_SECTION_HEADER_DIVIDER_OFFSET = 20;
    private static final float DEFAULT_HIGHLIGHT_BORDER_WIDTH = 2;

    /**
     * IDs with this prefix are placeholders added by setInvite, not real users.
     */
    private static final String INVITE_ID_PREFIX = "INVITE_";
    private static final String INVITE_ID_REPORTS_TO = "INVITE_REPORTS_TO";
    private static final String INVITE_ID_PEER = "INVITE_PEER";
    private static final String INVITE_ID_REPORT = "INVITE_REPORT";

    /**
     * Pixels per dp; it is also used directly as the 1dp divider thickness.
     */
    private final float DPTOPX_SCALE;

    private final float mAvatarSize;
    private final float mAvatarCellSize;
    private final float mDisplayNameSize;
    private final float mDisplayNamePadding;
    private final float mHorizontalPadding;
    private final float mVerticalPadding;
    private final float mSectionPadding;
    private final float mSectionHeaderHeight;
    private final float mSectionDividerOffset;
    private final float mHighlightBorderWidth;

    private ProfileSelectionBuilder mProfileSelectionBuilder;

    /**
     * Outside edit mode these are ArrayLists that the setters clear and refill with user IDs.
     */
    private List<String> mReportsTo = new ArrayList<>();
    private List<String> mPeers = new ArrayList<>();
    private List<String> mDirectReports = new ArrayList<>();
    private String mPersonId;
    private boolean mInvite;

    /**
     * Set by onMeasure and never below 2; addGroup and calculateGroupRows divide by mColumnCount -
     * 1, so a measure pass has to come before layout.
     */
    private int mColumnCount;

    /**
     * Row counts from onMeasure; onLayout reads them to move down past a finished section.
     */
    private int mReportsToRows;
    private int mPeersRows;
    private int mDirectReportsRows;

    /**
     * True when setInvite appended a reports-to placeholder; onLayout then lowers later person
     * indexes by one so the placeholder is not counted.
     */
    private boolean mHasInviteToReportTo = false;
    /**
     * Forces a rebuild on the next layout pass even when the bounds did not change.
     */
    private boolean mChildrenStale;

    private AvatarClickListener mAvatarClickListener;

    @Inject
    ImageUtils mImageUtils;

    public OrgChartView(Context context) {
        this(context, null);
    }

    public OrgChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrgChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // At density 2, for example, the 52dp avatar becomes 104px and the 72dp cell 144px.
        DPTOPX_SCALE = getResources().getDisplayMetrics().density;

        mAvatarSize = DPTOPX_SCALE * DEFAULT_AVATAR_SIZE;
        mAvatarCellSize = DPTOPX_SCALE * DEFAULT_AVATAR_CELL_SIZE;
        mDisplayNameSize = DPTOPX_SCALE * DEFAULT_DISPLAY_NAME_SIZE;
        mDisplayNamePadding = DPTOPX_SCALE * DEFAULT_DISPLAY_NAME_PADDING;
        mHorizontalPadding = DPTOPX_SCALE * DEFAULT_HORIZONTAL_PADDING;
        mVerticalPadding = DPTOPX_SCALE * DEFAULT_VERTICAL_PADDING;
        mSectionPadding = DPTOPX_SCALE * DEFAULT_SECTION_PADDING;
        mSectionHeaderHeight = DPTOPX_SCALE * DEFAULT_SECTION_HEADER_HEIGHT;
        mSectionDividerOffset = DPTOPX_SCALE * DEFAULT_SECTION_HEADER_DIVIDER_OFFSET;
        mHighlightBorderWidth = DPTOPX_SCALE * DEFAULT_HIGHLIGHT_BORDER_WIDTH;

        // The layout preview gets dummy lists (1 reports-to entry, 11 peers, 6 direct reports)
        // drawn with a logo, and dependency injection is skipped.
        if (isInEditMode()) {
            mReportsTo = Arrays.asList("");
            mPeers = Arrays.asList("", "", "", "", "", "", "", "", "", "", "");
            mDirectReports = Arrays.asList("", "", "", "", "", "");
        } else {
            DomoApplication.getApplicationComponent().inject(this);
        }

        // Lets the focus highlight, which extends past the avatar by the border width, draw
        // without being clipped.
        setClipChildren(false);
    }

    /**
     * Adds one avatar, plus an optional highlight and name label, at a grid cell of a group.
     * Example at density 2 with groupX 10 and visibleColumn 2: left = 10 + 2*(144+16) +
     * (144-104)/2 = 350, so the avatar is centred horizontally in its 144px cell.
     */
    private void addAvatar(float groupX, float groupY, int visibleColumn, int visibleRow, String userId, int personIndex) {
        AvatarImageView avatarImageView = new AvatarImageView(getContext());
        if (isInEditMode()) {
            avatarImageView.setImageDrawable(getContext().getDrawable(R.drawable.ic_domo_logo_blue));
        } else {
            avatarImageView.setUser(userId, mProfileSelectionBuilder, personIndex);
        }

        if (userId.startsWith(INVITE_ID_PREFIX)) {
            switch (userId) {
                case INVITE_ID_REPORTS_TO:
                    break;
                case INVITE_ID_PEER:
                    break;
                case INVITE_ID_REPORT:
                    break;
            }
            // Every placeholder kind gets the same invite setup.
            avatarImageView.setInvite("invite_open_org_chart", "invite_submit_org_chart");
        }
        avatarImageView.setTag(userId);
        // Children are positioned by calling layout() directly; they are not measured first.
        addView(avatarImageView, (int) mAvatarSize, (int) mAvatarSize);

        int left = (int) (groupX + (visibleColumn * (mAvatarCellSize + mHorizontalPadding)) + ((mAvatarCellSize - mAvatarSize) / 2));
        int top = (int) (groupY + ((mAvatarCellSize + mVerticalPadding) * visibleRow));
        int right = (int) (left + mAvatarSize);
        int bottom = (int) (top + mAvatarSize);
        avatarImageView.layout(left, top, right, bottom);

        // The highlight is added after the avatar, so it draws on top at 60% opacity and extends
        // mHighlightBorderWidth beyond the avatar on every side.
        if (TextUtils.equals(userId, mPersonId)) {
            View person = new View(getContext());
            person.setBackgroundResource(R.drawable.org_chart_focus_person);
            person.setAlpha(0.6f);
            addView(person, (int) (mAvatarSize + mHighlightBorderWidth * 2), (int) (mAvatarSize + mHighlightBorderWidth * 2));
            person.layout((int) (left - mHighlightBorderWidth), (int) (top - mHighlightBorderWidth), (int) (right + mHighlightBorderWidth), (int) (bottom + mHighlightBorderWidth));
            // the focused person's avatar does not open their profile
            avatarImageView.setGoToProfileOnClick(false);
        }

        // A label is added only when a user record with a non-empty display name is found. It
        // spans the full cell width and starts mDisplayNamePadding below the avatar.
        UserRecord.Adapter user = ModelUtils.getAvatarUser(userId);
        if (user != null && !TextUtils.isEmpty(user.displayName())) {
            TextView name = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.orgchart_displayname, this, false);
            name.setText(user.displayName());
            name.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            addView(name, (int) mAvatarCellSize, (int) mDisplayNameSize);
            left = (int) (groupX + (visibleColumn * (mAvatarCellSize + mHorizontalPadding)));
            top = (int) (top + mAvatarSize + mDisplayNamePadding);
            right = (int) (left + mAvatarCellSize);
            bottom = (int) (top + mDisplayNameSize);
            name.layout(left, top, right, bottom);
        }
    }

    /**
     * personIndex offsets each avatar's index, so indexes keep counting across sections. Example
     * with mColumnCount 4: items 1 to 3 go to columns 1 to 3 of row 0 and item 4 to column 1 of
     * row 1, so column 0 stays empty below the first row.
     */
    private void addGroup(List<String> users, float x, float y, int personIndex) {
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) {
                addAvatar(x, y, 0, 0, users.get(i), i + personIndex);
            } else {
                int leftIdx = i - 1;
                addAvatar(x, y, 1 + (leftIdx % (mColumnCount - 1)), leftIdx / (mColumnCount - 1), users.get(i), i + personIndex);
            }
        }
    }

    private float calculateGroupHeight(int rows) {
        if (rows <= 0) {
            return 0;
        }
        // Cells plus the gaps between rows; two rows at density 1 give 2*72 + 16 = 160px.
        return (rows * mAvatarCellSize) + ((rows - 1) * mVerticalPadding);
    }

    /**
     * Counts rows for addGroup's layout, where the first item takes column 0 by itself. Example
     * with 4 columns (3 per row): size 4 gives ceil(4/3) = 2, and since (4-1) % 3 == 0 this drops
     * to 1 row; size 5 keeps 2 rows.
     */
    private int calculateGroupRows(int size, int columns) {
        if (size <= 0) {
            return 0;
        }
        int columnsForGroup = columns - 1;
        int rowCount = (int) Math.ceil((float) size / columnsForGroup);
        if (rowCount > 1 && ((size - 1) % columnsForGroup) == 0) {
            rowCount--;
        }
        return rowCount;
    }

    /**
     * The header spans from the left padding to the full width. The divider is DPTOPX_SCALE pixels
     * (1dp) tall, starts mSectionDividerOffset below the header top and stops at the right
     * padding.
     */
    private void addSectionHeader(int header, float y) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.orgchart_header_text, this, false);
        addView(tv);
        tv.setText(header);
        tv.layout(getPaddingLeft(), (int) y, getWidth(), (int) (y + mSectionHeaderHeight));

        View divider = new View(getContext());
        addView(divider);
        divider.setBackgroundColor(divider.getContext().getColor(R.color.contentDivider));
        divider.layout(getPaddingLeft(), (int) (y + mSectionDividerOffset), getWidth() - getPaddingRight(), (int) (y + mSectionDividerOffset + DPTOPX_SCALE));
    }


    /**
     * Children are removed and rebuilt when the bounds change or a setter has changed the content.
     * Otherwise a layout pass leaves the old children in place.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!changed && !mChildrenStale) {
            return;
        }
        mChildrenStale = false;

        // properties are set and measured
        removeAllViews();

        // Shifting right by the border width keeps the column-0 highlight inside the left padding.
        float offsetLeft = getPaddingLeft() + mHighlightBorderWidth;

        float startTop = getPaddingTop();
        float currentTop = startTop;
        if (mReportsTo.size() > 0) {
            addSectionHeader(R.string.team_reports_to, currentTop);
            currentTop += mSectionHeaderHeight;
            addGroup(mReportsTo, offsetLeft, currentTop, 0);
            currentTop += calculateGroupHeight(mReportsToRows);
            currentTop += mSectionPadding;
        } else {
            currentTop += mHighlightBorderWidth; // add some padding for when we have it below the header
        }
        // the peers section is always shown, starting with the focused person
        List<String> peers = new ArrayList<>(mPeers.size() + 1);
        // The focused person takes column 0 of the peers grid.
        if (mPersonId != null) {
            peers.add(mPersonId);
        }
        peers.addAll(mPeers);
        addSectionHeader(R.string.team_peers, currentTop);
        currentTop += mSectionHeaderHeight;
        // Peer indexes continue after the reports-to entries; with only a placeholder manager, for
        // example, the offset drops from 1 to 0.
        if (mHasInviteToReportTo) {
            addGroup(peers, offsetLeft, currentTop, mReportsTo.size() - 1);
        } else {
            addGroup(peers, offsetLeft, currentTop, mReportsTo.size());
        }

        if (mDirectReports.size() > 0) {
            // mPeersRows was computed for mPeers plus one slot for the focused person.
            currentTop += calculateGroupHeight(mPeersRows);
            currentTop += mSectionPadding;
            addSectionHeader(R.string.team_reports, currentTop);
            currentTop += mSectionHeaderHeight;
            // Direct-report indexes come after reports-to and peers, the focused person included,
            // minus one when a reports-to placeholder exists.
            if (mReportsTo.size() > 0 && mHasInviteToReportTo) {
                addGroup(mDirectReports, offsetLeft, currentTop, mReportsTo.size() + peers.size() - 1);
            } else {
                addGroup(mDirectReports, offsetLeft, currentTop, mReportsTo.size() + peers.size());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is taken as the width whatever the spec mode.
        float width = MeasureSpec.getSize(widthMeasureSpec);

        // Example at density 1 with width 360 and 16px padding on each side: drawAreaWidth = 360 -
        // 32 - 2 = 326, and 1 + (326-72)/80 = 4.175 gives 4 columns.
        int drawAreaWidth = (int) (width - getPaddingLeft() - getPaddingRight() - mHighlightBorderWidth);
        // given maximum available width for the draw area. Figure out how many columns are going to be drawn
        mColumnCount = Math.max(2, (int) (1 + (drawAreaWidth - mAvatarCellSize) / ((mAvatarCellSize + mHorizontalPadding))));

        float height = getPaddingTop() + getPaddingBottom();

        if (mReportsTo.size() > 0) {
            mReportsToRows = calculateGroupRows(mReportsTo.size(), mColumnCount);
            height += mSectionHeaderHeight + calculateGroupHeight(mReportsToRows);
            height += mSectionPadding;
        } else {
            height += mHighlightBorderWidth;
        }
        // The height is truncated to whole pixels after each section.
        height = (int) height;
        height += mSectionHeaderHeight;
        // The +1 counts the focused person, who leads the peers grid.
        mPeersRows = calculateGroupRows(mPeers.size() + 1, mColumnCount);
        height += calculateGroupHeight(mPeersRows);
        height += mSectionPadding;
        height = (int) height;
        if (mDirectReports.size() > 0) {
            height += mSectionHeaderHeight;
            mDirectReportsRows = calculateGroupRows(mDirectReports.size(), mColumnCount);
            height += calculateGroupHeight(mDirectReportsRows);
        } else {
            height += mHighlightBorderWidth;
        }
        height = (int) height;

        // An extra 8dp below the last section.
        height += 8 * DPTOPX_SCALE;

        setMeasuredDimension((int) width, (int) height);
    }

    public void setAvatarClickListener(AvatarClickListener value) {
        mAvatarClickListener = value;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen.
     */
    public void setDirectReports(List<String> reports) {
        mDirectReports.clear();
        mDirectReports.addAll(reports);
        mChildrenStale = true;
        requestLayout();
    }

    /**
     * Appends invite placeholders based on which lists are empty. It does not request layout. A
     * later set*() call clears the list it replaces, including its placeholder. Each call appends
     * again. setReportsTo() resets mHasInviteToReportTo.
     */
    public void setInvite(boolean invite) {
        mInvite = invite;
        mChildrenStale = true;

        // With no managers, a reports-to and a peer placeholder are added when peers exist;
        // otherwise only a direct-report placeholder.
        if (mReportsTo.size() == 0) {
            if (mPeers.size() > 0) {
                mReportsTo.add(INVITE_ID_REPORTS_TO);
                mHasInviteToReportTo = true;
                mPeers.add(INVITE_ID_PEER);
            } else {
                mDirectReports.add(INVITE_ID_REPORT);
            }
        } else if (mDirectReports.size() == 0) {
            mPeers.add(INVITE_ID_PEER);
        } else {
            // The placeholder comes after the existing managers.
            mReportsTo.add(INVITE_ID_REPORTS_TO);
            mHasInviteToReportTo = true;
        }
    }

    public void setPeers(List<String> peers) {
        mPeers.clear();
        mPeers.addAll(peers);
        mChildrenStale = true;
        invalidate();
        requestLayout();
    }

    /**
     * Matched with TextUtils.equals in addAvatar for the highlight, and placed first among the
     * peers.
     */
    public void setPersonId(String personId) {
        mPersonId = personId;
        mChildrenStale = true;
        requestLayout();
    }

    /**
     * It is used only when avatars are rebuilt and does not mark the children stale.
     */
    public void setProfileSelectionBuilder(ProfileSelectionBuilder profileSelectionBuilder) {
        mProfileSelectionBuilder = profileSelectionBuilder;
    }

    public void setReportsTo(List<String> reportsTo) {
        mReportsTo.clear();
        mReportsTo.addAll(reportsTo);
        mHasInviteToReportTo = false;
        mChildrenStale = true;
        invalidate();
        requestLayout();
    }

    public interface AvatarClickListener {
        void onClick(String id);
    }

}
