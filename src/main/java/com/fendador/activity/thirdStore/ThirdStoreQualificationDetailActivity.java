/*
 * Lists a store's qualification images, taking the image URLs from a string-list intent extra.
 * Each URL becomes a type-0 ThirdStoreQualificationBean, and a single type-1 bean with an empty
 * string is always appended last. The adapter receives the screen width and holds the same list
 * instance that initData fills, so initView must run first and initData ends with
 * notifyDataSetChanged.
 */
package com.fendador.activity.thirdStore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.thirdStore.adapter.ThirdStoreQualificationAdapter;
import com.fendador.activity.thirdStore.bean.ThirdStoreQualificationBean;
import com.fendador.sku.utils.ScreenUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商家营业资质
 */
public class ThirdStoreQualificationDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for the ArrayList<String> of image URLs that the verification screen puts in the intent.
     */
    public static final String INTENT_KEY_QUALIFICATION = "qualification";

    private Context context;
    /**
     * Final and shared by reference with the adapter, so items are added to this list and then
     * announced with notifyDataSetChanged rather than replacing the list.
     */
    private final List<ThirdStoreQualificationBean> qualificationList = new ArrayList<>();
    private ThirdStoreQualificationAdapter qualificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_store_qualification_detail);
        context = this;

        initView();

        initData();
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);

        RecyclerView rvQualification = (RecyclerView) findViewById(R.id.rv_qualification);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvQualification.setLayoutManager(llm);

        qualificationAdapter = new ThirdStoreQualificationAdapter(ScreenUtils.getScreenWidth(context), qualificationList);
        rvQualification.setAdapter(qualificationAdapter);
    }

    private void initData() {

        List<String> pics = getIntent().getStringArrayListExtra(INTENT_KEY_QUALIFICATION);
        // A null or empty URL list adds no image items but still falls through to the trailing
        // entry below.
        if (pics == null || pics.size() == 0) {
        } else {
            for (String pic : pics) {
                qualificationList.add(new ThirdStoreQualificationBean(0, pic));
            }
        }
        // Appended in every case, so the adapter always has at least this one type-1 item,
        // including when no URLs arrived.
        qualificationList.add(new ThirdStoreQualificationBean(1, ""));
        qualificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            finish();
        }

        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
}
