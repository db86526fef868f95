/*
 * Shows one landing page, such as a service or privacy page, given its id in the "PageId" extra.
 * onCreate injects the layout and views and creates the model. onResume then asks the model for
 * the page on every resume. The callback parses the JSON into a page bean, sets the title bar from
 * its name and loads its image with Glide.
 */
package com.fendador.activity.joinsregistration;

import android.os.Bundle;
import android.widget.ImageView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.LandPageBackBean;
import com.fendador.model.newuser.CheckUserView;
import com.fendador.model.newuser.JoinRegisterModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc 落地页面
 */
@ContentView(R.layout.act_landingpage)
public class LandingDetailAct  extends BaseActivity{
    @ViewInject(R.id.iv_langdingImage)
    ImageView iv_langdingImage;
    JoinRegisterModel newUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills iv_langdingImage from its annotation; the Glide callback below needs it
        // to be set.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        newUserModel = new JoinRegisterModel(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so returning to this screen reloads the title and image.
        String PageId = getIntent().getStringExtra("PageId");
        getData(PageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData(String PageId) {

        newUserModel.getLangingPage(PageId, new CheckUserView.GetLandingPage() {
            @Override
            public void landingCallBack(String json) {
                // The callback's JSON is parsed directly as the inner data bean, not the outer
                // response wrapper.
                LandPageBackBean.DataBean dataBean = new Gson().fromJson(json, LandPageBackBean.DataBean.class);
                setTitleBar(true, dataBean.getPageName(), null,null);
                Glide.with(LandingDetailAct.this)
                        .load(dataBean.getImg())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv_langdingImage);
            }
        });
    }
}
