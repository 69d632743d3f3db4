/*
 * Feeds a fixed list of AnalyzerPage objects to a ViewPager. instantiateItem asks the page to
 * create an AnalyzerSheet, attaches the sheet's item view to the container and returns the sheet
 * as the page key. isViewFromObject and destroyItem resolve that key back to the same item view.
 * Page titles come from each page's name, and the list passed in is copied at construction.
 */
package com.selsavan.taka.views.analyzer;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selsavan.taka.views.analyzer.sheets.AnalyzerSheet;

import java.util.ArrayList;
import java.util.List;

public final class SheetsPagerAdapter extends PagerAdapter {

    /**
     * Own copy of the pages; getPages hands out this same list, so changes made through it change
     * getCount and the titles.
     */
    private final List<AnalyzerPage> mPages = new ArrayList<>();

    public SheetsPagerAdapter(List<AnalyzerPage> pages) {
        mPages.addAll(pages);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        AnalyzerSheet sheet = ((AnalyzerSheet) object);
        container.removeView(sheet.getItemView());
    }

    @Override
    public final int getCount() {
        return mPages.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_UNCHANGED is returned only when some page's view is the given object itself;
        // any other object gets POSITION_NONE, which tells the pager to remove that item.
        for (int i = 0, size = mPages.size(); i < size; i++) {
            if (mPages.get(i).getView() == object) {
                return PagerAdapter.POSITION_UNCHANGED;
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return mPages.get(position).getName();
    }

    public final List<AnalyzerPage> getPages() {
        return mPages;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        AnalyzerPage page = mPages.get(position);
        AnalyzerSheet sheet = page.createView(container);
        View pageView = sheet.getItemView();
        // A view still attached to another parent would make addView throw, so it is detached
        // first.
        if (pageView != null && pageView.getParent() != null) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        container.addView(pageView);
        return sheet;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == ((AnalyzerSheet) object).getItemView();
    }
}
