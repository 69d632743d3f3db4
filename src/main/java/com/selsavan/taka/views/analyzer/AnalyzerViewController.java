/*
 * Drives a bottom-sheet analyzer panel: a ViewFlipper switches between a home child, which holds
 * tabs, a pager and a header, and several editor children (filter, variable, policy chooser,
 * slicer). bind() takes the latest view state, rebuilds the optional policy chooser and the
 * active-filters page, and reuses or replaces the pager adapter. User actions from the sheets come
 * back through the on* methods and go to the optional AnalyzerActionsCallback. Subclasses supply
 * the sheets and the save, track and navigation behaviour through the abstract methods. The show*
 * methods set the flipper animation first and then switch the displayed child.
 */
package com.selsavan.taka.views.analyzer;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.databinding.CardAnalyzerSheetVariableBinding;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.PageFilterDataSource;
import com.selsavan.taka.model.contracts.SlicerRecord;
import com.selsavan.taka.util.AnalyzerUtils;
import com.selsavan.taka.util.CardTypeUtil;
import com.selsavan.taka.util.FilterUtils;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerActiveFiltersSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerPdpChooserSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSelectSegmentsSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerVariableSheet;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public abstract class AnalyzerViewController {

    /**
     * These positions are child indexes passed to ViewFlipper.setDisplayedChild, so they must
     * match the order of the flipper's children in the inflated layout.
     */
    protected static final int SWITCHER_SELECT_SEGMENTS_POSITION = 4;
    protected static final int SWITCHER_HOME_POSITION = 0;
    protected static final int SWITCHER_ADD_EDIT_SHEET_POSITION = 2;
    protected static final int SWITCHER_SELECT_FILTER_VIEW_SHEET_POSITION = 1;
    protected static final int SWITCHER_EDIT_VARIABLE_POSITION = 3;
    protected static final int SWITCHER_EDIT_PDP_POSITION = 5;
    protected static final int SWITCHER_EDIT_SLICER_POSITION = 6;

    /**
     * Delay in milliseconds before the delayed resize and expand callbacks run.
     */
    private static final int ANIMATION_DELAY = 300;

    protected final View mView;
    protected final AnalyzerNewEditFilterSheet mAnalyzerNewEditFilterSheet;
    protected final AnalyzerActionsCallback mAnalyzerActionsCallback;
    /**
     * Created once in the constructor and bound again for each variable passed to showVariable.
     */
    protected AnalyzerVariableSheet mVariableSheet;
    protected AnalyzerActiveFiltersSheet mActiveFilterSheet;
    protected AnalyzerVariableSheet mAnalyzerVariableSheet;
    protected AnalyzerSelectSegmentsSheet mAnalyzerSelectSegmentsSheet;
    protected static final int SEGMENTS_CLICK_LIMIT = 3;
    protected ViewPager mSupportPager;
    protected TabLayout mTabs;
    protected AnalyzerViewState mViewState;
    protected TextView mHeaderText;
    ViewFlipper mViewSwitcher;
    protected ViewGroup mHeaderContainer;
    ViewGroup mPdpContainer;
    ViewGroup mSlicerContainer;
    /**
     * Kept so the previous listener can be removed before a new one is registered.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Cached policy page, built on the first getPdpSheet call that needs one.
     */
    private AnalyzerPage mPdpSheet;
    private AnalyzerPage mCurrentFiltersAnalyzerPage;
    /**
     * The policy chooser sheet is created lazily by the cached policy page and is reused
     * afterwards; editPdpPolicies does nothing while it is still null.
     */
    private AnalyzerPdpChooserSheet mAnalyzerSheet;

    public AnalyzerViewController(final ViewGroup container, final AnalyzerActionsCallback analyzerActionsCallback) {
        mAnalyzerActionsCallback = analyzerActionsCallback;
        // The layout is inflated with attachToRoot false, so the caller must add getView() to a
        // parent itself.
        mView = LayoutInflater.from(container.getContext()).inflate(R.layout.analyzer_container, container, false);
        // Both sheets are bound to child views of the inflated layout, so those ids must exist in
        // it.
        mAnalyzerNewEditFilterSheet = new AnalyzerNewEditFilterSheet(this, mView.findViewById(R.id.page_analyzer_sheet_add_edit_filter), false);
        mVariableSheet = new AnalyzerVariableSheet(this, analyzerActionsCallback, CardAnalyzerSheetVariableBinding.bind(mView.findViewById(R.id.card_analyzer_sheet_variable_container)));
        mViewSwitcher = (ViewFlipper) mView.findViewById(R.id.analyzer_flipper);
        mTabs = (TabLayout) mView.findViewById(R.id.analyzer_tabs);
        mSupportPager = (ViewPager) mView.findViewById(R.id.analyzer_pager);
        mHeaderContainer = (ViewGroup) mView.findViewById(R.id.analyzer_header);
        mHeaderText = (TextView) mView.findViewById(R.id.analyzer_header_text);
        mPdpContainer = (ViewGroup) mView.findViewById(R.id.pdp_container);
        mSlicerContainer = (ViewGroup) mView.findViewById(R.id.slicer_container);
        mView.findViewById(R.id.analyzer_close).setOnClickListener(v -> closePageAnalyzer());
    }

    /**
     * Only one listener is kept on the pager; without the removal, older listeners holding stale
     * page lists would also call onShow on every page change.
     */
    private void addPageChangeListener(final List<AnalyzerPage> pages) {
        if (mPageChangeListener != null) {
            mSupportPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no op
            }

            @Override
            public void onPageSelected(final int position) {
                // The position indexes the list captured here, which is the same list given to the
                // adapter in setupPagerAdapter, so both stay in step.
                pages.get(position).onShow();
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                // no op
            }
        };
        mSupportPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Order matters: the state is stored first because the slicer reload and editPdpPolicies read
     * mViewState, and the policy container is cleared before the policy view is added back, so it
     * never holds duplicates.
     */
    public final void bind(AnalyzerViewState viewState, boolean tabsChanged, boolean allowFilterCreation, final String dataAppId) {
        mViewState = viewState;
        final List<AnalyzerPage> pages = new ArrayList<>();
        mAnalyzerNewEditFilterSheet.setAllowRemove(allowAddRemoveFilters());
        mPdpContainer.removeAllViews();
        final AnalyzerPage pdpSheet = getPdpSheet(mViewState.getFilterGroups(), tabsChanged);
        if (pdpSheet != null) {
            // createView must run before getView(), because getView() returns the lazily created
            // sheet and would be null otherwise.
            pdpSheet.createView(mPdpContainer);
            mPdpContainer.addView(pdpSheet.getView().getItemView());
        }
        // getCurrentFilterSlicer always returns a page, so pages holds exactly one entry here and
        // setupTabVisibility takes the single-page header path.
        final AnalyzerPage currentFilterSlicer = getCurrentFilterSlicer(mViewState, tabsChanged, allowFilterCreation, dataAppId);
        if (currentFilterSlicer != null) {
            pages.add(currentFilterSlicer);
        }
        // A page is reloaded unless it is the tab already shown and the tabs did not change. For
        // example, with tabsChanged false and the selected tab titled with the active-filters
        // name, that page is skipped.
        final TabLayout.Tab currentlySelectedTab = mTabs.getTabAt(mTabs.getSelectedTabPosition());
        for (final AnalyzerPage page : pages) {
            if (tabsChanged || currentlySelectedTab == null || !page.getName().equals(currentlySelectedTab.getText())) {
                page.reload();
            }
        }

        setupPagerAdapter(pages, tabsChanged);
        setupTabVisibility(pages);
    }

    /**
     * Switches only when needed, so a panel already at home does not replay the flipper animation.
     */
    public final void closeAndResetViewPositions() {
        if (mViewSwitcher.getDisplayedChild() != SWITCHER_HOME_POSITION) {
            setSwitcherViewPosition(SWITCHER_HOME_POSITION);
        }
    }

    /**
     * The callback may be null, so every forwarding method below checks it first and otherwise
     * does nothing.
     */
    public final void closePageAnalyzer() {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.close();
        }
    }

    public void onFilterChanged(final ColumnDataFilter columnFilter, boolean newFilter) {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.onFilterChanged(columnFilter, newFilter);
        }
    }

    public void onSlicerChanged(ColumnDataFilter columnFilter, boolean updateAllPages) {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.onSlicerChanged(columnFilter, updateAllPages);
        }
    }

    public void onFilterRemoved(final ColumnDataFilter columnFilter) {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.onFilterRemoved(columnFilter);
        }
    }

    public void onPdpPoliciesChanged(String permissionData) {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.onPdpPoliciesChanged(permissionData);
        }
    }

    /**
     * Returns null when there are no filter groups, or when there is exactly one and it is open.
     * One open group gives null; two groups, or one closed group, give the page. The page is built
     * once and cached, so its getModel and chooser sheet keep the array from the call that created
     * it; later group lists reach the sheet only through editPdpPolicies.
     */
    public final AnalyzerPage getPdpSheet(final FilterGroup[] filterGroups, boolean tabsChanged) {
        if (ArrayUtils.isEmpty(filterGroups)) {
            return null;
        }
        if (filterGroups.length == 1 && filterGroups[0].isOpen()) {
            return null;
        }
        if (mPdpSheet == null) {
            mPdpSheet = new AnalyzerPage() {
                @Override
                public String getName() {
                    return DomoApplication.get().getString(R.string.pdp_policy);
                }

                @Override
                public AnalyzerSheet createView(final ViewGroup container) {
                    if (mAnalyzerSheet == null) {
                        final View view = LayoutInflater.from(mView.getContext()).inflate(R.layout.card_analyzer_sheet_pdp_chooser, container, false);
                        mAnalyzerSheet = new AnalyzerPdpChooserSheet(AnalyzerViewController.this, filterGroups, view);
                    }
                    return mAnalyzerSheet;
                }

                @Override
                public Object getModel() {
                    return filterGroups;
                }

                @Override
                public AnalyzerSheet getView() {
                    return mAnalyzerSheet;
                }

                @Override
                public void onShow() {
                    // nothing to refresh when shown
                }

                @Override
                public void reload() {
                    // no updates to Reload
                }
            };
        }

        // reload on this page is empty, so this call has no effect with the page as built here.
        if (tabsChanged) {
            mPdpSheet.reload();
        }

        return mPdpSheet;
    }

    /**
     * Builds a new page on each call; its sheet is created lazily by the abstract
     * createSlicerSheet and is kept in the page's own field.
     */
    private AnalyzerPage createSlicerPage(final ColumnFilter slicer, final AnalyzerViewState viewState) {
        return new AnalyzerPage() {
            AnalyzerSheet mAnalyzerSheet;

            @Override
            public String getName() {
                return AnalyzerUtils.getDisplayName(slicer);
            }

            @Override
            public AnalyzerSheet createView(final ViewGroup container) {
                if (mAnalyzerSheet == null) {
                    mAnalyzerSheet = createSlicerSheet(slicer, container, viewState);
                }
                return mAnalyzerSheet;
            }

            @Override
            public Object getModel() {
                return slicer;
            }

            @Override
            public AnalyzerSheet getView() {
                return mAnalyzerSheet;
            }

            @Override
            public void onShow() {
                if (mAnalyzerSheet != null) {
                    mAnalyzerSheet.onShow();
                }
            }

            @Override
            public void reload() {
                if (mAnalyzerSheet != null) {
                    // The cast requires the slicer's column data filter to be a
                    // SlicerRecord.Adapter; any other type throws ClassCastException.
                    SlicerRecord.Adapter columnDataFilter = (SlicerRecord.Adapter) slicer.getColumnDataFilter();
                    // The current slicer is looked up in the controller's latest state
                    // (mViewState), while the list of all filters for the column comes from the
                    // state captured when the page was created.
                    mAnalyzerSheet.bindSlicer(FilterUtils.getSlicerFromColumnDataFilter(
                                    FilterUtils.findFilterInViewState(mViewState, columnDataFilter)),
                            FilterUtils.getAllFiltersFromViewState(viewState, slicer.column()),
                            mViewState);
                }
            }
        };
    }

    /**
     * The page is created only once, so allowFilterCreation, dataAppId and viewState are taken
     * from the first call; later calls only trigger a reload when tabsChanged is true.
     */
    private AnalyzerPage getCurrentFilterSlicer(final AnalyzerViewState viewState, final boolean tabsChanged, final boolean allowFilterCreation, final String dataAppId) {
        if (mCurrentFiltersAnalyzerPage == null) {
            mCurrentFiltersAnalyzerPage = new AnalyzerPage() {

                @Override
                public String getName() {
                    return DomoApplication.get().getString(R.string.card_analyzer_active_filters);
                }

                @Override
                public AnalyzerSheet createView(final ViewGroup container) {
                    if (mActiveFilterSheet == null) {
                        final View view = LayoutInflater.from(mView.getContext()).inflate(R.layout.analyzer_sheet_active_filters, container, false);
                        // When filter creation is not allowed, an overlay and a message are shown
                        // over the sheet. The text changes only for the two card types checked;
                        // otherwise the layout's own text stays.
                        if (!allowFilterCreation) {
                            final TextView textMessage = (TextView) view.findViewById(R.id.active_filters_disabled_text);
                            final View disablingView = view.findViewById(R.id.active_filters_disabled_view);
                            final Card card = ModelUtils.getCard(AnalyzerViewController.this.getId());
                            if (CardTypeUtil.isDomoApp(card)) {
                                textMessage.setText(R.string.domo_apps_not_modified_message);
                            } else if (CardTypeUtil.isNotebook(card)) {
                                textMessage.setText(R.string.notebook_not_modified_message);
                            }
                            textMessage.setVisibility(View.VISIBLE);
                            disablingView.setVisibility(View.VISIBLE);
                            // the overlay swallows clicks meant for the sheet below it
                            disablingView.setOnClickListener(v -> {
                            });
                        }
                        // The date range is shown only when dataAppId is non-null and non-empty.
                        mActiveFilterSheet = createActiveFilterSheet(viewState, view, !TextUtils.isEmpty(dataAppId));
                    }
                    return mActiveFilterSheet;
                }

                @Override
                public Object getModel() {
                    // The active-filters page has no single model object, so it returns null.
                    return null;
                }

                @Override
                public AnalyzerSheet getView() {
                    return mActiveFilterSheet;
                }

                @Override
                public void onShow() {
                    if (mActiveFilterSheet != null) {
                        // onShow and reload both just notify the sheet, and both do nothing until
                        // createView has built it.
                        mActiveFilterSheet.notifyChanged();
                    }
                }

                @Override
                public void reload() {
                    if (mActiveFilterSheet != null) {
                        mActiveFilterSheet.notifyChanged();
                    }
                }
            };
        }
        if (tabsChanged) {
            mCurrentFiltersAnalyzerPage.reload();
        }
        return mCurrentFiltersAnalyzerPage;
    }

    private boolean isTabCountTheSame(final List<AnalyzerPage> pages, final PagerAdapter adapter) {
        return adapter.getCount() == pages.size();
    }

    /**
     * Runs the callback at once; the public expandSheetFullScreen posts this after a delay.
     */
    void expandSheetFullScreenNow() {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.expandSheetFullScreen();
        }
    }

    void readjustSheetSizeNow() {
        if (mAnalyzerActionsCallback != null) {
            mAnalyzerActionsCallback.reAdjustSize();
        }
    }

    /**
     * The adapter is replaced when there is none, when the page count differs, or when tabs
     * changed; otherwise the existing one is kept. The previous position is restored after
     * setupWithViewPager, so the tabs and pager agree; it is 0 on the first call, when there is no
     * adapter yet.
     */
    private void setupPagerAdapter(final List<AnalyzerPage> pages, boolean tabCountChanged) {
        PagerAdapter adapter = mSupportPager.getAdapter();
        if (adapter == null || !isTabCountTheSame(pages, adapter) || tabCountChanged) {
            int currentPosition = adapter != null ? mSupportPager.getCurrentItem() : 0;
            final SheetsPagerAdapter pagerAdapter = new SheetsPagerAdapter(pages);
            mSupportPager.setAdapter(pagerAdapter);
            mTabs.setupWithViewPager(mSupportPager);
            mSupportPager.setCurrentItem(currentPosition);
            // The listener is re-registered with the new list so that onPageSelected indexes the
            // same pages the new adapter shows.
            addPageChangeListener(pages);
        }
    }

    private void setupTabVisibility(final List<AnalyzerPage> pages) {
        // With fewer than two pages the tab strip is hidden and a header shows the subclass's
        // string resource from getHeaderText instead.
        if (pages.size() < 2) {
            mTabs.setVisibility(View.GONE);
            mHeaderContainer.setVisibility(View.VISIBLE);
            mHeaderText.setText(getHeaderText());
        } else {
            mTabs.setVisibility(View.VISIBLE);
            final int normalColor = mTabs.getContext().getColor(R.color.text2);
            final int vivid = mTabs.getContext().getColor(R.color.brandVivid);
            // Unselected tabs use text2 and the selected tab uses brandVivid, with the indicator
            // in brand.
            mTabs.setTabTextColors(normalColor, vivid);
            mTabs.setSelectedTabIndicatorColor(mTabs.getContext().getColor(R.color.brand));
            mHeaderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The animations apply to the next child switch, so callers set them before calling
     * setSwitcherViewPosition.
     */
    public final void setAnimation(final int inAnimation, final int outAnimation) {
        mViewSwitcher.setInAnimation(mViewSwitcher.getContext(), inAnimation);
        mViewSwitcher.setOutAnimation(mViewSwitcher.getContext(), outAnimation);
    }

    /**
     * After the switch, a listener is put on the in animation; when the target is home, the
     * active-filters page is refreshed once that animation ends. With no in animation set, no
     * refresh happens here.
     */
    public final void setSwitcherViewPosition(final int position) {
        mViewSwitcher.setDisplayedChild(position);

        final Animation currentAnimation = mViewSwitcher.getInAnimation();

        if (currentAnimation != null) {

            // setAnimationListener replaces any earlier listener, so only the listener from the
            // latest switch fires.
            currentAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                }

                @Override
                public void onAnimationEnd(final Animation animation) {

                    if (position == AnalyzerViewController.SWITCHER_HOME_POSITION && mCurrentFiltersAnalyzerPage != null) {
                        mCurrentFiltersAnalyzerPage.onShow();
                    }
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            });
        }
    }

    /**
     * The view argument is ignored; this only closes the analyzer.
     */
    public final void analyzerClose(final View view) {
        closePageAnalyzer();
    }

    public abstract boolean allowAddRemoveFilters();

    public abstract boolean allowSegmentsOnActiveFilterSheet();

    public abstract String getId();

    /**
     * Returns a string resource id, since it is passed to TextView.setText(int).
     */
    public abstract int getHeaderText();

    /**
     * May return null, in which case the slicer page has no sheet and its onShow and reload skip
     * their work.
     */
    @Nullable
    public abstract AnalyzerSheet createSlicerSheet(final ColumnFilter columnFilter, final ViewGroup container, final AnalyzerViewState viewState);

    /**
     * showDateRange is true when bind received a non-empty dataAppId.
     */
    public abstract AnalyzerActiveFiltersSheet createActiveFilterSheet(final AnalyzerViewState viewState, final View view, final boolean showDateRange);

    public abstract void saveFilter(final ColumnDataFilterRecord.Adapter filter);

    public abstract void onFilterViewClicked(final FilterView filterView, View view);

    public abstract void deleteFilter(final ColumnDataFilter columnDataFilter);

    public abstract void setVariable(final AnalyzerVariable variable);

    public abstract void saveSegment(final SegmentGroup segment);

    public abstract void selectSegments();

    public abstract void showHomePositionSheet();

    public abstract void createNewFilter();

    public abstract void showSelectFilterView();

    public abstract void editFilter(@Nullable final PageFilterDataSource pageFilterDataSource,
                                    @Nullable final ColumnDataFilter filter,
                                    @Nullable final AnalyzerSheet.OnCloseListener onCloseListener);

    public abstract void saveCurrentFiltersToDomo();

    public abstract void trackStringSlicerChanged();

    public abstract void trackDateSlicerChanged();

    public abstract void trackNumericSlicerChanged();

    public abstract void trackFilterTurnedOffOrOn(final boolean currentState);

    public abstract void trackStringSlicerToggleAll();

    @NonNull
    public abstract String getVariableSheetTitle(final Resources resources);

    public abstract void onStop();

    /**
     * Slides the home child in from the left using the platform animations; showViewPager does the
     * same.
     */
    public final void showAnalyzerSheet() {
        setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        setSwitcherViewPosition(SWITCHER_HOME_POSITION);
    }

    /**
     * Does nothing for a null slice. The container is cleared, then every complete slicer whose
     * uniqueId matches gets a fresh page added and shown. If none match, the container is left
     * empty and the flipper does not move.
     */
    public final void showSlicer(final ColumnDataFilter slice) {
        if (slice == null) {
            return;
        }

        mSlicerContainer.removeAllViews();

        for (final ColumnFilter columnFilter : AnalyzerUtils.getAllCompleteSlicers(mViewState, true)) {
            if (TextUtils.equals(columnFilter.uniqueId(), slice.uniqueId())) {
                final AnalyzerPage sheet = createSlicerPage(columnFilter, mViewState);
                sheet.createView(mSlicerContainer);
                mSlicerContainer.addView(sheet.getView().getItemView());
                // onShow runs before the switch, so the sheet is refreshed before it slides in.
                sheet.onShow();
                setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
                setSwitcherViewPosition(SWITCHER_EDIT_SLICER_POSITION);
            }
        }
    }

    /**
     * Works only after the policy chooser sheet was created through bind; the new groups are
     * passed together with the current state's groups, and closing the sheet returns home.
     */
    public final void editPdpPolicies(final List<FilterGroup> filterGroups) {
        if (mAnalyzerSheet != null) {
            mAnalyzerSheet.setFilterGroups(filterGroups, mViewState.getFilterGroups(), getDefaultCloseListener());
            mPdpSheet.onShow();
            setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
            setSwitcherViewPosition(SWITCHER_EDIT_PDP_POSITION);
        }
    }


    /**
     * The resize is posted to the main looper and runs ANIMATION_DELAY (300 ms) later on the main
     * thread, whichever thread calls this.
     */
    public final void readjustSheetSize() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::readjustSheetSizeNow, ANIMATION_DELAY);
    }

    /**
     * Same delayed main-thread posting as readjustSheetSize, but for the full-screen expand
     * callback.
     */
    public final void expandSheetFullScreen() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::expandSheetFullScreenNow, ANIMATION_DELAY);
    }

    public final void showViewPager() {
        setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        setSwitcherViewPosition(SWITCHER_HOME_POSITION);
    }

    /**
     * A null variable, or a missing variable sheet, leaves the view unchanged.
     */
    public final void showVariable(final AnalyzerVariable variable) {
        if (variable == null) {
            return;
        }

        if (mVariableSheet != null) {
            mVariableSheet.bindVariable(variable);
            setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
            setSwitcherViewPosition(SWITCHER_EDIT_VARIABLE_POSITION);
        }
    }

    public final View getView() {
        return mView;
    }

    @NonNull
    public final AnalyzerSheet.OnCloseListener getDefaultCloseListener() {
        // The sheets save their filter through saveFilter themselves; closing returns home.
        return this::showHomePositionSheet;
    }

    /**
     * Returns true when the back press was handled: first by leaving any editor child for home,
     * then by scrolling the pager back to page 0. It returns false only when both are already at
     * their start, so the caller can handle back itself.
     */
    public final boolean handleBackPress() {
        if (mViewSwitcher.getDisplayedChild() != SWITCHER_HOME_POSITION) {
            showHomePositionSheet();
            return true;
        }

        if (mSupportPager.getCurrentItem() != 0) {
            mSupportPager.setCurrentItem(0, true);
            return true;
        }
        return false;
    }

}
