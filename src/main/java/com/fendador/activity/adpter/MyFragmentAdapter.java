/*
 * Supplies a pager with fragments taken by position from a caller-owned list and cast to Fragment;
 * a null list gives zero pages, and page state handling comes from FragmentStatePagerAdapter.
 */
package com.fendador.activity.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyFragmentAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Object> list;

    public MyFragmentAdapter(FragmentManager supportFragmentManager, ArrayList<Object> list) {
        super(supportFragmentManager);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) list.get(position);
    }

    @Override
    public int getCount() {
        if (list == null) return 0;
        return list.size();
    }
}
