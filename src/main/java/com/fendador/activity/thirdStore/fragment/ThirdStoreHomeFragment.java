/*
 * Hosts a store's four pages (home, goods, activity, new arrival) in a ViewPager, and each child
 * fragment is built with the same storeId argument. Four header buttons switch pages by tap, and
 * four underline views mark the current page. Taps set the underline directly, and swipes set it
 * through the page change listener. The list order in onFirstUserVisible must match the positions
 * 0 to 3 used in onClick and onPageSelected.
 */
package com.fendador.activity.thirdStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.base.BaseLazyFragment;
import com.fendador.listen.AysPageChangeListener;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;

public class ThirdStoreHomeFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Set in initView and used in onFirstUserVisible to attach the pages.
     */
    private ViewPager vpStoreHome;
    /**
     * Underline views, one per header button. One is VISIBLE at a time and the others are
     * INVISIBLE, so the header keeps its layout.
     */
    private TextView tvStoreLineHome, tvStoreLineGoods, tvStoreLineActivity, tvStoreLineNewArrival;

    @Override
    protected void onFirstUserVisible() {
        //门店信息
        String storeId = getArguments().getString("storeId");
        // A missing or empty argument falls back to a fixed id, the same fallback the activity
        // page applies.
        if (TextUtils.isEmpty(storeId)) {
            storeId = "8";
        }
        DebugLog.d("storeId==>>" + storeId);
        // One bundle carries storeId to all four child fragments.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        //主页、商品、活动、新品
        ThirdStoreHomeHomeFragment homeHomeFragment = new ThirdStoreHomeHomeFragment();
        homeHomeFragment.setArguments(bundle);
        ThirdStoreHomeGoodsFragment homeGoodsFragment = new ThirdStoreHomeGoodsFragment();
        homeGoodsFragment.setArguments(bundle);
        ThirdStoreHomeActivityFragment activityFragment = new ThirdStoreHomeActivityFragment();
        activityFragment.setArguments(bundle);
        ThirdStoreHomeNewArrivalFragment newArrivalFragment = new ThirdStoreHomeNewArrivalFragment();
        newArrivalFragment.setArguments(bundle);

        // The order here defines the page positions: 0 home, 1 goods, 2 activity, 3 new arrival.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeHomeFragment);
        fragmentList.add(homeGoodsFragment);
        fragmentList.add(activityFragment);
        fragmentList.add(newArrivalFragment);
        // A limit equal to the page count keeps all four pages alive once they are created, so
        // switching pages does not recreate them and reload their data.
        vpStoreHome.setOffscreenPageLimit(fragmentList.size());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getChildFragmentManager(), fragmentList);
        vpStoreHome.setAdapter(vpFragmentAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_third_store_home;
    }

    @Override
    protected void initView(View rootView) {
        vpStoreHome = rootView.findViewById(R.id.vp_store_home);
        rootView.findViewById(R.id.ll_store_home).setOnClickListener(this);
        rootView.findViewById(R.id.ll_store_goods).setOnClickListener(this);
        rootView.findViewById(R.id.ll_store_activity).setOnClickListener(this);
        rootView.findViewById(R.id.ll_store_new_arrival).setOnClickListener(this);
        tvStoreLineHome = rootView.findViewById(R.id.tv_store_line_home);
        tvStoreLineGoods = rootView.findViewById(R.id.tv_store_line_goods);
        tvStoreLineActivity = rootView.findViewById(R.id.tv_store_line_activity);
        tvStoreLineNewArrival = rootView.findViewById(R.id.tv_store_line_new_arrival);

        // Handles swipes and keeps the underline in step with the page that was reached.
        vpStoreHome.addOnPageChangeListener(new AysPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvStoreLineHome.setVisibility(View.VISIBLE);
                    tvStoreLineGoods.setVisibility(View.INVISIBLE);
                    tvStoreLineActivity.setVisibility(View.INVISIBLE);
                    tvStoreLineNewArrival.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    tvStoreLineHome.setVisibility(View.INVISIBLE);
                    tvStoreLineGoods.setVisibility(View.VISIBLE);
                    tvStoreLineActivity.setVisibility(View.INVISIBLE);
                    tvStoreLineNewArrival.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    tvStoreLineHome.setVisibility(View.INVISIBLE);
                    tvStoreLineGoods.setVisibility(View.INVISIBLE);
                    tvStoreLineActivity.setVisibility(View.VISIBLE);
                    tvStoreLineNewArrival.setVisibility(View.INVISIBLE);
                } else if (position == 3) {
                    tvStoreLineHome.setVisibility(View.INVISIBLE);
                    tvStoreLineGoods.setVisibility(View.INVISIBLE);
                    tvStoreLineActivity.setVisibility(View.INVISIBLE);
                    tvStoreLineNewArrival.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // On the tap path the underline is set before setCurrentItem, so the header reacts even
        // when the tapped page is already current.
        if (id == R.id.ll_store_home) {
            tvStoreLineHome.setVisibility(View.VISIBLE);
            tvStoreLineGoods.setVisibility(View.INVISIBLE);
            tvStoreLineActivity.setVisibility(View.INVISIBLE);
            tvStoreLineNewArrival.setVisibility(View.INVISIBLE);
            vpStoreHome.setCurrentItem(0);
        } else if (id == R.id.ll_store_goods) {
            tvStoreLineHome.setVisibility(View.INVISIBLE);
            tvStoreLineGoods.setVisibility(View.VISIBLE);
            tvStoreLineActivity.setVisibility(View.INVISIBLE);
            tvStoreLineNewArrival.setVisibility(View.INVISIBLE);
            vpStoreHome.setCurrentItem(1);
        } else if (id == R.id.ll_store_activity) {
            tvStoreLineHome.setVisibility(View.INVISIBLE);
            tvStoreLineGoods.setVisibility(View.INVISIBLE);
            tvStoreLineActivity.setVisibility(View.VISIBLE);
            tvStoreLineNewArrival.setVisibility(View.INVISIBLE);
            vpStoreHome.setCurrentItem(2);
        } else if (id == R.id.ll_store_new_arrival) {
            tvStoreLineHome.setVisibility(View.INVISIBLE);
            tvStoreLineGoods.setVisibility(View.INVISIBLE);
            tvStoreLineActivity.setVisibility(View.INVISIBLE);
            tvStoreLineNewArrival.setVisibility(View.VISIBLE);
            vpStoreHome.setCurrentItem(3);
        }
        // Every click, including one on none of the four ids, is reported to ASMProbeHelp after it
        // is handled.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
