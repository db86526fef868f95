/*
 * Pager adapter that reports zero pages, so a ViewPager using it has nothing to show; getItem
 * returns null for any position.
 */
package com.fendador.eshoppinng.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RefundPagerAdapter extends FragmentPagerAdapter {
    public RefundPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
