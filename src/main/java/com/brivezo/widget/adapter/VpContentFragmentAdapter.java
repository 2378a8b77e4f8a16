/*
 * ViewPager adapter that serves a fixed set of fragments from an array, where each page index is
 * the array index.
 */
package com.brivezo.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class VpContentFragmentAdapter extends FragmentStatePagerAdapter {
    private final Fragment[] fragments;

    public VpContentFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        // The array is kept as given; if it is null, getItem and getCount treat it as empty.
        this.fragments = fragments;
    }

    /**
     * 可以传入自定义的集合
     *
     * @param fm
     * @param fragments
     */
    public VpContentFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            // toArray makes a new array, so later changes to the list do not change the pages.
            this.fragments = fragments.toArray(new Fragment[0]);
        } else {
            this.fragments = new Fragment[0];
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || fragments.length == 0) {
            return null;
        }
        int length = fragments.length;
        if (position < 0 || position >= length) {
            // Out-of-range positions give null: with 3 fragments, position 3 or -1 returns null.
            return null;
        } else {
            return fragments[position];
        }
    }

    @Override
    public int getCount() {
        if (fragments == null || fragments.length == 0) {
            return 0;
        }
        return fragments.length;
    }

}
