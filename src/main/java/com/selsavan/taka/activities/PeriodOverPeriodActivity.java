/*
 * Runs a picker screen where the user chooses comparison periods: a vertical list of section
 * headers and period groups, each group holding selectable date ranges shown in a horizontal
 * sub-list. onCreate builds a fixed, ordered list of 17 groups from the intent's available periods
 * and pre-selects the ranges found in the applied periods. PeriodAdapter maps each visible
 * position onto that list, depending on which of the previous and next sections is open. Group
 * checkboxes, sub-range taps and header taps all change the shared PeriodGroup and DateRangeItem
 * state, then ask the adapters to rebind. Back returns every selected range as one combined
 * Periods extra.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.markers.ThemeHolder;

import org.apache.commons.lang3.ArrayUtils;

import com.selsavan.taka.theme.RankColorHelper;
import com.selsavan.taka.databinding.PeriodHeaderRowBinding;
import com.selsavan.taka.databinding.PeriodRowBinding;
import com.selsavan.taka.databinding.SubperiodRowBinding;
import com.selsavan.taka.DomoApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsavan.android.R;
import com.selsavan.taka.model.DateRangeInfo;
import com.selsavan.taka.model.PopAvailablePeriods;
import com.selsavan.taka.model.daterange.DateTimeRange;
import com.selsavan.taka.model.daterange.Period;
import com.selsavan.taka.model.daterange.Periods;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.TraceMachine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

@Instrumented
public class PeriodOverPeriodActivity extends AppCompatActivity {

    /**
     * One selectable date range; selected is read on back press to build the result and picks the
     * sub-row background.
     */
    public class DateRangeItem {
        public DateRangeInfo dateRangeInfo;
        public boolean selected;

        public DateRangeItem(DateRangeInfo info) {
            this.dateRangeInfo = info;
        }
    }

    /**
     * key chooses the strings and header behaviour. items is null for header groups and for groups
     * whose available list is null. expanded means the group's checkbox is on.
     */
    public class PeriodGroup {
        public String key;
        public List<DateRangeItem> items;
        public boolean expanded;

        /**
         * Reads the activity's appliedPeriods, so onCreate must set that field before any group is
         * built. With three ranges where only the second is applied, item 1 is selected and
         * setExpanded(true) finds one selection, so the group starts checked with nothing else
         * changed.
         */
        public PeriodGroup(String key, List<DateRangeInfo> items) {
            this.key = key;
            if (items != null) {
                this.items = new ArrayList<>(items.size());
                boolean hasSelection = false;
                for (int i = 0; i < items.size(); i++) {
                    DateRangeItem dr = new DateRangeItem(items.get(i));
                    // Matching uses ArrayUtils.contains, which compares with equals, so an applied
                    // Period must equal the available one to be pre-selected.
                    if (appliedPeriods != null && appliedPeriods.getPeriods() != null &&
                        ArrayUtils.contains(appliedPeriods.getPeriods(), items.get(i).getPeriod())) {
                        dr.selected = true;
                        hasSelection = true;
                    }
                    this.items.add(dr);
                }
                setExpanded(hasSelection);
            }
        }

        /**
         * Keeps a rule on non-empty groups: a collapsed group has no selected item, and an
         * expanded one has at least one. The early return makes a call with the current state a
         * no-op, so rebinds don't disturb selections. Checking a group with nothing selected
         * selects item 0; unchecking clears every item.
         */
        public void setExpanded(boolean expand) {
            if (this.expanded == expand) return;
            this.expanded = expand;
            if (!expand) {
                // Remove subitem selection
                for (int i = 0; i < this.items.size(); i++) {
                    this.items.get(i).selected = false;
                }
            } else {
                // Select at least one subitem
                int count = countSelected(PeriodOverPeriodActivity.this, this.items);
                if (count == 0 && this.items.size() > 0) {
                    this.items.get(0).selected = true;
                }
            }
        }
    }

    /**
     * Base for both row kinds. The adapter sets group before each bind. changesOnly is true for
     * payload rebinds, which skip the text and sub-list setup.
     */
    public abstract class GroupViewHolder extends RecyclerView.ViewHolder {
        public PeriodGroup group;
        public GroupViewHolder(View view) {
            super(view);
        }
        public abstract void bind(PeriodAdapter adapter, int position, boolean changesOnly);
    }

    /**
     * Used for the four header groups NONE, PREVIOUS, ALIGN_WEEK and NEXT, picked by view type 1.
     */
    public class PeriodHeaderViewHolder extends GroupViewHolder {
        @BindView(R.id.pop_title) public TextView mTitle;
        @BindView(R.id.pop_divider_top) public View mTopDivider;
        @BindView(R.id.pop_divider_bottom) public View mBottomDivider;

        public PeriodHeaderViewHolder(PeriodHeaderRowBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
        }

        @Override
        public void bind(PeriodAdapter adapter, int position, boolean changesOnly) {
            // The chevrons read the activity's section flags, so headers must be rebound whenever
            // those flags change; rowTapped does this with notifyDataSetChanged.
            switch (group.key) {
                case "PREVIOUS":
                    mTitle.setText(R.string.period_previous);
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, previousExpanded ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down, 0);
                    mTitle.setAllCaps(false);
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTitle.setTextColor(RankColorHelper.resolveColor(itemView.getContext(), R.attr.colorText));
                    mTopDivider.setVisibility(View.GONE);
                    mBottomDivider.setVisibility(View.VISIBLE);
                    break;
                case "NEXT":
                    mTitle.setText(R.string.period_next);
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, nextExpanded ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down, 0);
                    mTitle.setAllCaps(false);
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTitle.setTextColor(RankColorHelper.resolveColor(itemView.getContext(), R.attr.colorText));
                    // The divider above NEXT shows only when the previous section is open above
                    // it.
                    mTopDivider.setVisibility(previousExpanded ? View.VISIBLE : View.GONE);
                    mBottomDivider.setVisibility(View.VISIBLE);
                    break;
                case "ALIGN_WEEK":
                    mTitle.setText(R.string.pop_align_by_day_of_week);
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTitle.setAllCaps(true);
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    mTitle.setTextColor(RankColorHelper.resolveColor(itemView.getContext(), R.attr.colorText3));
                    mTopDivider.setVisibility(View.VISIBLE);
                    mBottomDivider.setVisibility(View.GONE);
                    break;
                default:
                    mTitle.setText(R.string.period_none);
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTitle.setAllCaps(false);
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTitle.setTextColor(RankColorHelper.resolveColor(itemView.getContext(), R.attr.colorText));
                    mTopDivider.setVisibility(View.GONE);
                    mBottomDivider.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Toggles the previous/next sections; any other header closes the screen without periods
        public void rowTapped() {
            // Opening one section closes the other, so taps never leave both open. With previous
            // open, tapping NEXT sets previousExpanded false and nextExpanded true, and the list
            // shrinks to 3 + 5 = 8 rows.
            switch (group.key) {
                case "PREVIOUS":
                    if (!previousExpanded) nextExpanded = false;
                    previousExpanded = !previousExpanded;
                    // A full refresh is needed because the row count and every position's group
                    // mapping shift.
                    periodAdapter.notifyDataSetChanged();
                    break;
                case "NEXT":
                    if (!nextExpanded) previousExpanded = false;
                    nextExpanded = !nextExpanded;
                    periodAdapter.notifyDataSetChanged();
                    break;
                default:
                    // The intent carries no periods extra, so the caller gets RESULT_OK with no
                    // selection.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * position is the adapter position from the last bind; checkChanged uses it to refresh this
     * row.
     */
    public class PeriodRowViewHolder extends GroupViewHolder {
        @BindView(R.id.pop_checkbox) public CheckBox mCheckBox;
        @BindView(R.id.pop_title) public TextView mTitle;
        @BindView(R.id.pop_subtitle) public TextView mSubTitle;
        @BindView(R.id.subperiods_list) public RecyclerView mSubperiodList;
        public int position;

        public PeriodRowViewHolder(PeriodRowBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
        }

        @Override
        public void bind(PeriodAdapter adapter, int position, boolean changesOnly) {
            this.position = position;
            // hasItems is false when the available list was null or empty. Such rows show the
            // unavailable subtitle, a muted title and a disabled checkbox.
            boolean hasItems = group.items != null && group.items.size() > 0;
            // For groups other than the week-aligned ones, expanded is re-derived from the
            // selection on every bind. If the user deselects the only selected range of
            // PREVIOUS_WEEK in its sub-list, the count drops to 0, setExpanded(false) runs and the
            // checkbox is unchecked below.
            if (!isLongRange()) {
                int selectionCount = countSelected(PeriodOverPeriodActivity.this, group.items);
                group.setExpanded(selectionCount > 0);
            }
            // Week-aligned groups never show their sub-list, so checking one just selects its
            // first range through setExpanded.
            boolean expanded = group.expanded && !isLongRange();
            mSubperiodList.setVisibility(expanded ? View.VISIBLE : View.GONE);
            mSubTitle.setVisibility(hasItems ? View.GONE : View.VISIBLE);

            // Title text, colours and the sub-list adapter are set up only on a full bind.
            if (!changesOnly) {
                mTitle.setTextColor(RankColorHelper.resolveColor(itemView.getContext(), hasItems ? R.attr.colorText : R.attr.colorText2));
                int textId = 0;
                // Keys without a case, such as the header keys, fall back to period_unavailable.
                switch (group.key) {
                    case "PREVIOUS_DAY":
                        textId = R.string.period_day;
                        break;
                    case "PREVIOUS_WEEK":
                        textId = R.string.period_week;
                        break;
                    case "PREVIOUS_MONTH":
                        textId = R.string.period_month;
                        break;
                    case "PREVIOUS_QUARTER":
                        textId = R.string.period_quarter;
                        break;
                    case "PREVIOUS_YEAR":
                        textId = R.string.period_year;
                        break;
                    case "FOUR_WEEKS_AGO":
                        textId = R.string.period_eight_weeks_ago;
                        break;
                    case "TWELVE_WEEKS_AGO":
                        textId = R.string.period_twelve_weeks_ago;
                        break;
                    case "FIFTY_TWO_WEEKS_AGO":
                        textId = R.string.period_fifty_two_weeks_ago;
                        break;
                    case "NEXT_DAY":
                        textId = R.string.grain_day;
                        break;
                    case "NEXT_WEEK":
                        textId = R.string.grain_week;
                        break;
                    case "NEXT_MONTH":
                        textId = R.string.grain_month;
                        break;
                    case "NEXT_QUARTER":
                        textId = R.string.grain_quarter;
                        break;
                    case "NEXT_YEAR":
                        textId = R.string.grain_year;
                        break;
                    default:
                        textId = R.string.period_unavailable;
                        break;
                }
                mTitle.setText(getResources().getString(textId));
                mSubTitle.setTextColor(RankColorHelper.resolveColor(itemView.getContext(), hasItems ? R.attr.colorText3 : R.attr.colorText2));

                if (hasItems) {
                    // A layout manager marks a holder whose sub-list already has an adapter. A
                    // recycled holder gets that adapter pointed at this group's list and is
                    // scrolled back to the start; a first bind creates both. The sub-adapter
                    // shares group.items, so sub-row toggles change the group directly.
                    if (mSubperiodList.getLayoutManager() != null) {
                        SupperiodAdapter subadapter = (SupperiodAdapter) mSubperiodList.getAdapter();
                        subadapter.items = group.items;
                        subadapter.groupPosition = position;
                        subadapter.notifyDataSetChanged();
                        mSubperiodList.scrollToPosition(0);
                    } else {
                        mSubperiodList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        mSubperiodList.setAdapter(new SupperiodAdapter(group.items, adapter, position));
                    }
                }
            }

            // Setting only when the state differs keeps bind from firing the checkbox listener,
            // and so checkChanged, on every pass.
            if (mCheckBox.isEnabled() != hasItems) {
                mCheckBox.setEnabled(hasItems);
            }
            if (mCheckBox.isChecked() != group.expanded) {
                mCheckBox.setChecked(group.expanded);
            }

            // The subtitle names the grain that is unavailable. Keys with no case give textId 0
            // and an empty subtitle.
            int textId = 0;
            switch (group.key) {
                case "PREVIOUS_DAY":
                case "NEXT_DAY":
                    textId = R.string.period_unavailable_day;
                    break;
                case "PREVIOUS_WEEK":
                case "NEXT_WEEK":
                    textId = R.string.period_unavailable_week;
                    break;
                case "PREVIOUS_MONTH":
                case "NEXT_MONTH":
                    textId = R.string.period_unavailable_month;
                    break;
                case "PREVIOUS_QUARTER":
                case "NEXT_QUARTER":
                    textId = R.string.period_unavailable_quarter;
                    break;
                case "PREVIOUS_YEAR":
                case "NEXT_YEAR":
                    textId = R.string.period_unavailable_year;
                    break;
                case "FOUR_WEEKS_AGO":
                case "TWELVE_WEEKS_AGO":
                case "FIFTY_TWO_WEEKS_AGO":
                    textId = R.string.period_unavailable;
                    break;
                default:
                    break;
            }
            mSubTitle.setText(textId == 0? "" : getResources().getString(textId));
        }

        /**
         * Called through the checkbox listener. setExpanded applies the selection rule, and
         * notifyItemChanged rebinds the row so the sub-list visibility follows. The notify is
         * skipped while the list computes layout, which happens when a bind's own setChecked lands
         * here; RecyclerView throws IllegalStateException if notified then.
         */
        public void checkChanged(boolean checked) {
            group.setExpanded(checked);
            if (!mPeriodList.isComputingLayout()) {
                periodAdapter.notifyItemChanged(position);
            }
        }

        /**
         * Flips the checkbox so the change goes through checkChanged. Groups with a null list
         * ignore the tap.
         */
        public void rowTapped() {
            if (group.items != null) mCheckBox.setChecked(!group.expanded);
        }

        /**
         * The three week-aligned keys; their ranges are chosen by the checkbox alone.
         */
        public final boolean isLongRange() {
            return TextUtils.equals(group.key, "FOUR_WEEKS_AGO") ||
                TextUtils.equals(group.key, "TWELVE_WEEKS_AGO") ||
                TextUtils.equals(group.key, "FIFTY_TWO_WEEKS_AGO");
        }
    }

    /**
     * Shows at most 17 rows drawn from the activity's items list. The fixed offsets below depend
     * on the order built in onCreate.
     */
    public class PeriodAdapter extends RecyclerView.Adapter {

        /**
         * Stable ids must be turned on before the adapter is attached, which creating it here
         * ensures.
         */
        public PeriodAdapter() { setHasStableIds(true); }

        @Override
        public long getItemId(int position) {
            PeriodGroup group = getGroup(position);
            return group.key.hashCode();
        }

        @Override
        public int getItemCount() {
            // 3 counts NONE, PREVIOUS and NEXT, 9 is the previous section (five groups, ALIGN_WEEK
            // and three week-aligned groups), and 5 is the next section. At start, with previous
            // open and next closed, that gives 12 rows.
            return 3 + (previousExpanded ? 9 : 0) + (nextExpanded ? 5 : 0);
        }

        // While the previous section is collapsed its 9 rows are skipped
        public final PeriodGroup getGroup(int position) {
            // With previous closed, position 2 maps to items index 11 (NEXT) and position 3 to
            // index 12 (NEXT_DAY).
            if (position < 2) {
                return items.get(position);
            } else {
                return items.get(position + (previousExpanded ? 0 : 9));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Header positions are 0 and 1, ALIGN_WEEK at 7 when previous is open, and NEXT at 11
            // or 2. With previous closed, position 7 maps to NEXT_YEAR and so gets row type 2.
            if (position < 2 || (position == 7 && previousExpanded) || position == 2 + (previousExpanded? 9 : 0)) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each required view is checked in turn. If one is absent, the NullPointerException
            // names the resource of the first one missing.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.period_header_row, parent, false);
                int missingId = R.id.pop_divider_bottom;
                View bottomDivider = view.findViewById(R.id.pop_divider_bottom);
                if (bottomDivider != null) {
                    missingId = R.id.pop_divider_top;
                    View topDivider = view.findViewById(R.id.pop_divider_top);
                    if (topDivider != null) {
                        missingId = R.id.pop_title;
                        TextView title = view.findViewById(R.id.pop_title);
                        if (title != null) {
                            // The header layout's root must be a FrameLayout, or this cast throws
                            // ClassCastException; the same holds for the row layout below.
                            FrameLayout root = (FrameLayout) view;
                            PeriodHeaderRowBinding binding = PeriodHeaderRowBinding.bind(view);
                            return new PeriodHeaderViewHolder(binding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.period_row, parent, false);
                int missingId = R.id.pop_checkbox;
                CheckBox checkBox = view.findViewById(R.id.pop_checkbox);
                if (checkBox != null) {
                    FrameLayout root = (FrameLayout) view;
                    missingId = R.id.pop_subtitle;
                    TextView subTitle = view.findViewById(R.id.pop_subtitle);
                    if (subTitle != null) {
                        missingId = R.id.pop_title;
                        TextView title = view.findViewById(R.id.pop_title);
                        if (title != null) {
                            missingId = R.id.subperiods_list;
                            RecyclerView subperiodList = view.findViewById(R.id.subperiods_list);
                            if (subperiodList != null) {
                                PeriodRowBinding binding = PeriodRowBinding.bind(view);
                                return new PeriodRowViewHolder(binding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }

        /**
         * Full bind: the group is assigned before bind, since bind reads holder.group.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((GroupViewHolder) holder).group = getGroup(position);
            ((GroupViewHolder) holder).bind(this, position, false);
        }

        /**
         * A non-empty payload list means a partial change and a changesOnly bind.
         * notifyItemChanged without a payload gives an empty list and so a full bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            PeriodGroup group = getGroup(position);
            boolean partialChange = (payloads != null && payloads.size() > 0);
            ((GroupViewHolder) holder).group = group;
            ((GroupViewHolder) holder).bind(this, position, partialChange);
        }
    }

    /**
     * Drives one group's horizontal list of ranges. items is the group's own list, not a copy.
     * adapterRef points weakly at the period adapter, and groupPosition is the parent row to
     * refresh after a toggle.
     */
    public class SupperiodAdapter extends RecyclerView.Adapter {

        public List<DateRangeItem> items;
        public WeakReference<PeriodAdapter> adapterRef;
        public int groupPosition;

        public SupperiodAdapter(List<DateRangeItem> items, PeriodAdapter adapter, int groupPosition) {
            this.adapterRef = new WeakReference<PeriodAdapter>(adapter);
            this.items = items;
            this.groupPosition = groupPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list shows no sub-rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The sub-row layout's root is itself the TextView, so the cast requires it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subperiod_row, parent, false);
            Objects.requireNonNull(view, "rootView");
            TextView title = (TextView) view;
            SubperiodRowBinding binding = SubperiodRowBinding.bind(view);
            return new SupperiodViewHolder(binding);
        }

        /**
         * Each bind stores the item, a reference to this adapter and the position on the holder;
         * the tap handler in its ViewBinding uses them to flip selected and refresh this list and
         * the parent row. The first row uses the left background, the last the right, and the
         * others the middle one. With three ranges that gives left, middle and right; a single
         * range gets the left one, because position 0 is checked first.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SupperiodViewHolder) holder).item = items.get(position);
            ((SupperiodViewHolder) holder).adapterRef = new WeakReference<>(this);
            ((SupperiodViewHolder) holder).position = position;
            ((SupperiodViewHolder) holder).mTitle.setText(((SupperiodViewHolder) holder).item.dateRangeInfo.getLabel());
            if (position == 0) {
                if (((SupperiodViewHolder) holder).item.selected) {
                    ((SupperiodViewHolder) holder).mTitle.setBackgroundResource(R.drawable.subperiod_checked_left);
                } else {
                    ((SupperiodViewHolder) holder).mTitle.setBackgroundResource(R.drawable.subperiod_default_left);
                }
            } else if (position == getItemCount() - 1) {
                if (((SupperiodViewHolder) holder).item.selected) {
                    ((SupperiodViewHolder) holder).mTitle.setBackgroundResource(R.drawable.subperiod_checked_right);
                } else {
                    ((SupperiodViewHolder) holder).mTitle.setBackgroundResource(R.drawable.subperiod_default_right);
                }
            } else {
                if (((SupperiodViewHolder) holder).item.selected) {
                    ((SupperiodViewHolder) holder).mTitle.setBackgroundResource(R.drawable.subperiod_checked);
                } else {
                    ((SupperiodViewHolder) holder).mTitle.setBackgroundResource(R.drawable.subperiod_default);
                }
            }
        }
    }

    /**
     * adapterRef, item and position are filled on every bind, not at creation.
     */
    public class SupperiodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) public TextView mTitle;
        public WeakReference<SupperiodAdapter> adapterRef;
        public DateRangeItem item;
        public int position;

        public SupperiodViewHolder(SubperiodRowBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
        }
    }

    /**
     * Opens the period-over-period picker with the periods the card offers, those applied and the
     * current date range, under the keys onCreate reads.
     */
    public static Intent newIntent(android.content.Context context, PopAvailablePeriods availablePeriods, Periods appliedPeriods, DateTimeRange dateTimeRange) {
        Intent intent = new Intent(context, PeriodOverPeriodActivity.class);
        intent.putExtra("availablePeriods", availablePeriods);
        intent.putExtra("appliedPeriods", appliedPeriods);
        intent.putExtra("dateTimeRange", dateTimeRange);
        return intent;
    }

    /**
     * Counts the selected entries; a null list counts as 0.
     */
    public static int countSelected(PeriodOverPeriodActivity parent, List<DateRangeItem> items) {
        int selectionCount = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    selectionCount++;
                }
            }
        }
        return selectionCount;
    }

    /**
     * Bound in onCreate; checkChanged checks its layout state before notifying.
     */
    @BindView(R.id.period_list) public RecyclerView mPeriodList;
    public PeriodAdapter periodAdapter;
    /**
     * Previous starts open and next closed. Both flags drive the row count, the getGroup offset,
     * the view types and the header chevrons.
     */
    public boolean previousExpanded = true;
    public boolean nextExpanded = false;

    public PopAvailablePeriods availablePeriods;
    /**
     * Read by the PeriodGroup constructor; when it is null, nothing is pre-selected.
     */
    public Periods appliedPeriods;
    /**
     * Fixed order: NONE, PREVIOUS, five previous groups, ALIGN_WEEK, three week-aligned groups,
     * NEXT, five next groups. The adapter's constants index into this order.
     */
    public List<PeriodGroup> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A NoSuchFieldError from entering the trace is swallowed, so tracing can't stop the
        // screen from opening.
        TraceMachine.startTracing("PeriodOverPeriodActivity");
        try{
            TraceMachine.enterMethod(null, "PeriodOverPeriodActivity#onCreate", null);
        } catch (NoSuchFieldError e) {}

        // The theme style is applied before super.onCreate and inflation, so the layout below is
        // inflated with it.
        this.getTheme().applyStyle(ThemeHolder.getInstance().getThemeId(), false);

        super.onCreate(savedInstanceState);

        // The required views are checked before setContentView. A missing one ends in the
        // NullPointerException at the bottom, naming its id.
        View view = getLayoutInflater().inflate(R.layout.activity_period_over_period, null, false);
        int missingId = R.id.close;
        if ((Button) view.findViewById(R.id.close) != null) {
            missingId = R.id.period_list;
            if ((RecyclerView) view.findViewById(R.id.period_list) != null) {
                setContentView((FrameLayout) view);
                ButterKnife.bind(this, getWindow().getDecorView());

                // availablePeriods must be present, since its getters are called below with no
                // null check. appliedPeriods must be read before any group is built.
                availablePeriods = getIntent().getParcelableExtra("availablePeriods");
                appliedPeriods = getIntent().getParcelableExtra("appliedPeriods");
                DateTimeRange currentDate = getIntent().getParcelableExtra("dateTimeRange");

                // Clearing first keeps the list at exactly the 17 groups the adapter expects.
                items.clear();
                items.add(new PeriodGroup("NONE", null));
                items.add(new PeriodGroup("PREVIOUS", null));

                PeriodGroup previousDay = new PeriodGroup("PREVIOUS_DAY", availablePeriods.getPreviousDay());
                items.add(previousDay);
                PeriodGroup previousWeek = new PeriodGroup("PREVIOUS_WEEK", availablePeriods.getPreviousWeek());
                items.add(previousWeek);

                PeriodGroup previousMonth = new PeriodGroup("PREVIOUS_MONTH", availablePeriods.getPreviousMonth());
                items.add(previousMonth);
                PeriodGroup previousQuarter = new PeriodGroup("PREVIOUS_QUARTER", availablePeriods.getPreviousQuarter());
                items.add(previousQuarter);
                PeriodGroup previousYear = new PeriodGroup("PREVIOUS_YEAR", availablePeriods.getPreviousYear());
                items.add(previousYear);

                items.add(new PeriodGroup("ALIGN_WEEK", null));
                PeriodGroup fourWeeksAgo = new PeriodGroup("FOUR_WEEKS_AGO", availablePeriods.getEightWeeksAgo());
                items.add(fourWeeksAgo);
                PeriodGroup twelveWeeksAgo = new PeriodGroup("TWELVE_WEEKS_AGO", availablePeriods.getTwelveWeeksAgo());
                items.add(twelveWeeksAgo);
                PeriodGroup fiftyTwoWeeksAgo = new PeriodGroup("FIFTY_TWO_WEEKS_AGO", availablePeriods.getFiftyTwoWeeksAgo());
                items.add(fiftyTwoWeeksAgo);

                items.add(new PeriodGroup("NEXT", null));
                PeriodGroup nextDay = new PeriodGroup("NEXT_DAY", availablePeriods.getNextDay());
                items.add(nextDay);
                PeriodGroup nextWeek = new PeriodGroup("NEXT_WEEK", availablePeriods.getNextWeek());
                items.add(nextWeek);
                PeriodGroup nextMonth = new PeriodGroup("NEXT_MONTH", availablePeriods.getNextMonth());
                items.add(nextMonth);
                PeriodGroup nextQuarter = new PeriodGroup("NEXT_QUARTER", availablePeriods.getNextQuarter());
                items.add(nextQuarter);
                PeriodGroup nextYear = new PeriodGroup("NEXT_YEAR", availablePeriods.getNextYear());
                items.add(nextYear);

                // If there is a folded selection on the next periods, unfold the next filters
                if ((nextDay.expanded || nextWeek.expanded || nextMonth.expanded || nextQuarter.expanded || nextYear.expanded) &&
                    !(previousDay.expanded || previousWeek.expanded || previousMonth.expanded || previousQuarter.expanded || previousYear.expanded
                        || fourWeeksAgo.expanded || twelveWeeksAgo.expanded || fiftyTwoWeeksAgo.expanded)) {
                    // If only a NEXT_WEEK range was applied, nextWeek starts expanded and no
                    // previous-side group does, so the list opens at 3 + 5 = 8 rows. When ranges
                    // are applied on both sides, the previous section stays open and the next one
                    // closed.
                    previousExpanded = false;
                    nextExpanded = true;
                }

                // The adapter is created after the groups and section flags are final, because its
                // count and mapping read them.
                periodAdapter = new PeriodAdapter();
                mPeriodList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mPeriodList.setAdapter(periodAdapter);
                TraceMachine.exitMethod();
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @OnClick
    public void onBackPressed() {
        // Collects every selected range across all groups in list order, including groups hidden
        // in a closed section, since closing a section keeps their selections. super is not
        // called, so finish below is what closes the screen.
        Periods periods = new Periods();
        periods.setType("COMBINED");
        periods.setCount(0);
        List<Period> periodList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            List<DateRangeItem> subitems = items.get(i).items;
            if (subitems != null) {
                for (int j = 0; j < subitems.size(); j++) {
                    DateRangeItem item = subitems.get(j);
                    if (item.selected) {
                        periodList.add(item.dateRangeInfo.getPeriod());
                    }
                }
            }
        }
        Period[] periodArray = new Period[periodList.size()];
        periods.setPeriods(periodList.toArray(periodArray));
        Intent intent = new Intent();
        // The extra is added only when something is selected; with none, the caller gets RESULT_OK
        // with no periods, as with the NONE header.
        if (periods.getPeriods().length > 0) {
            intent.putExtra("periods", periods);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        // Each resume marks the application as in the foreground.
        super.onResume();
        DomoApplication.setAppInForeground();
    }

    @Override
    public void onStart(){
        // Start and stop are reported to ApplicationStateMonitor after the superclass call.
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop(){
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
