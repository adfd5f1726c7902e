/*
 * Feeds a caller-built fragment list to a pager by position. The list is kept by reference, not
 * copied.
 */
package com.dornenor.car.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the main screen: one CarInfosFragment per tab, titled by its getmTitle().
 */
public class CarInfosFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public CarInfosFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every element must be a CarInfosFragment; any other Fragment makes this cast throw
        // ClassCastException when titles are requested.
        return ((CarInfosFragment) mFragments.get(position)).getmTitle();
    }
}
