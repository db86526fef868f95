/*
 * Shows two fragment pages, buy records and exhausted cards, in a ViewPager with two tab buttons
 * kept in step with it. Tapping a tab restyles both tabs and moves the pager. Swiping fires
 * onPageSelected, which restyles the tabs without moving the pager again. The isClickBtn flag of
 * setButtonStatus separates these two paths.
 */
package com.fendador.activity.giftCard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.giftCard.fragment.GiftCardBuyRecordFragment;
import com.fendador.activity.giftCard.fragment.GiftCardHadExhaustedFragment;
import com.fendador.activity.main.BaseActivity;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardDetailedActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private ViewPager vpGiftCardDetailed;
    private TextView tvBuyRecord, tvHadExhausted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_detailed);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        tvBuyRecord = findViewById(R.id.tv_buy_record);
        tvBuyRecord.setOnClickListener(this);

        tvHadExhausted = findViewById(R.id.tv_had_exhausted);
        tvHadExhausted.setOnClickListener(this);

        vpGiftCardDetailed = findViewById(R.id.vp_gift_card_detailed);

    }

    private void initData() {
        List<Fragment> fList = new ArrayList<>();
        // List order sets the page index: 0 is the buy-record fragment and 1 is the exhausted one,
        // as onPageSelected assumes.
        fList.add(new GiftCardBuyRecordFragment());
        fList.add(new GiftCardHadExhaustedFragment());

        FragmentManager manager = getSupportFragmentManager();
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(manager, fList);
        // No tab is styled here, so their look before the first selection comes from the layout.
        vpGiftCardDetailed.setAdapter(vpFragmentAdapter);

        vpGiftCardDetailed.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passing false makes setButtonStatus only restyle the tabs, since the pager has
                // already moved. A tab tap that changes the page also arrives here, so the tabs
                // get styled a second time.
                if (position == 0){
                    setButtonStatus(R.id.tv_buy_record, false);
                } else if (position == 1){
                    setButtonStatus(R.id.tv_had_exhausted, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     *  顶部tab及返回按钮的点击
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_buy_record:
            case R.id.tv_had_exhausted:
                // Both tabs share one path; the clicked view's id tells setButtonStatus which tab
                // to select.
                setButtonStatus(v.getId(), true);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Every click, back included, is reported to the analytics probe.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    /**
     * @param id 当前点击的id
     * @param isClickBtn 是否是点击的按钮（true=点击的按钮，false=滑动的viewpage）
     */
    private void setButtonStatus(int id, boolean isClickBtn){
        // The selected tab gets its select drawable and white text, and the other tab its unselect
        // drawable and decorate color. An id matching neither tab changes nothing.
        if (id == R.id.tv_buy_record){
            tvBuyRecord.setBackgroundResource(R.drawable.shape_gift_card_buy_record_select);
            tvBuyRecord.setTextColor(getResources().getColor(R.color.app_white));
            tvHadExhausted.setBackgroundResource(R.drawable.shape_gift_card_had_exhausted_unselect);
            tvHadExhausted.setTextColor(getResources().getColor(R.color.text_decorate));

            if (isClickBtn) vpGiftCardDetailed.setCurrentItem(0);
        } else if (id == R.id.tv_had_exhausted){
            tvBuyRecord.setBackgroundResource(R.drawable.shape_gift_card_buy_record_unselect);
            tvBuyRecord.setTextColor(getResources().getColor(R.color.text_decorate));
            tvHadExhausted.setBackgroundResource(R.drawable.shape_gift_card_had_exhausted_select);
            tvHadExhausted.setTextColor(getResources().getColor(R.color.app_white));

            if (isClickBtn) vpGiftCardDetailed.setCurrentItem(2);
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        // Page title reported to the analytics tracker; registerPageUrl below reports the class
        // name as the page URL.
        map.put("$title", "礼品卡明细");
        return map;
    }

    @Override
    public String registerPageUrl() {
        return GiftCardDetailedActivity.class.getName();
    }
}
