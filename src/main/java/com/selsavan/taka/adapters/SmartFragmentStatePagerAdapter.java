package com.selsavan.taka.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Dynamically keeps references of the current fragments in the viewpager,
 * automatically destroys old references when fragment is destroyed
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    //sparse array to store registered fragments in
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    //register the fragment when the item is instantiated
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Keyed by page position; instantiating the same position again replaces the stored
        // fragment.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    //unregister when the item is inactive
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass releases the page, so getRegisteredFragment returns null
        // for pages no longer held.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    //return the fragment, might be null
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }


    /**
     * The live array, holding only pages currently instantiated.
     */
    public SparseArray<Fragment> getRegisteredFragments() {
        return registeredFragments;
    }

}
