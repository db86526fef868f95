/*
 * Full-screen pager for one review's pictures and videos, opened with a start position and a
 * Serializable AppraisePicVideoBean in the Intent. onCreate reads the position, initView binds
 * views and uses FINALGOODSDETAIL to decide whether the bottom tag panel is shown, then initData
 * fills the review text, attribute line and stars and builds one AppraiseGoodsPicVideoFragment per
 * media path. The title shows current/total and is kept in step by a page-change listener. Tapping
 * ll_click flips isExpanded and slides the full-text panel in or out.
 */
package com.fendador.activity.appraise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseCenterAdapter;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.entity.AppraiseMedia;
import com.fendador.fragment.AppraiseGoodsPicVideoFragment;
import com.fendador.view.AppraiseStarView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsAppraisePicVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the zero-based index of the media to open first; defaults to 0 when absent.
     */
    public static final String INTENT_KEY = "position";

    public static final String INTENT_KEY_APPRAISE_PIC_VIDEO = "appraise_pic_video";
    //是否是从商品详情跳转过来的
    public static final String FINALGOODSDETAIL = "isgoodsDetail";
    private int position;
    private ImageView ivArrow;
    private LinearLayout llTag;
    private LinearLayout llAll;
    private TextView tvTitle;
    private ViewPager vpRes;
    private TextView tvAppraiseTag;
    private TextView tvClick;
    private AppraiseStarView asvAppraise;//评价分
    private TextView tvSkuName;//商品规格
    private TextView tvCommentContent;//评价内容

    /**
     * Starts false, so the first tap on ll_click expands the panel.
     */
    private boolean isExpanded;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_appraise_pic_video);
        position = getIntent().getIntExtra(INTENT_KEY, 0);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        vpRes = findViewById(R.id.vp_res);
        tvAppraiseTag = findViewById(R.id.tv_appraise_tag);
        tvClick = findViewById(R.id.tv_click);
        llTag = findViewById(R.id.ll_tag);
        llAll = findViewById(R.id.ll_all);
        findViewById(R.id.ll_click).setOnClickListener(this);
        asvAppraise = findViewById(R.id.asv_appraise);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvCommentContent = findViewById(R.id.tv_comment_content);
        ivArrow = findViewById(R.id.iv_arrow);
        boolean fromGoodsDetail = getIntent().getBooleanExtra(FINALGOODSDETAIL, false);
        if (fromGoodsDetail){
            llTag.setVisibility(View.GONE);
        }else {
            llTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a bean the screen keeps its layout defaults. A present bean always fills text and
     * stars, but the pager and title are set only when its media list is non-empty.
     */
    private void initData() {
        AppraisePicVideoBean bean = (AppraisePicVideoBean) getIntent().getSerializableExtra(INTENT_KEY_APPRAISE_PIC_VIDEO);
        if (bean == null) {
            return;
        }
        // The content goes to both the one-line tag and the full panel text, with the same
        // placeholder when empty.
        if (!TextUtils.isEmpty(bean.getContent())) {
            tvCommentContent.setText(bean.getContent());
            tvAppraiseTag.setText(bean.getContent());
        } else {
            tvAppraiseTag.setText("此用户没有填写评价！");
            tvCommentContent.setText("此用户没有填写评价！");
        }
        String skuAttr = bean.getSkuAttr();

        if (!TextUtils.isEmpty(skuAttr)) {
            try {
                // Same name：value joining as on the detail page; the parse sits inside try, so a
                // malformed attribute string blanks the line instead of ending initData.
                List<AppraiseCenterAdapter.SkuAttrBean> skuAttrBeans = gson.fromJson(skuAttr, new TypeToken<List<AppraiseCenterAdapter.SkuAttrBean>>() {
                }.getType());
                if (skuAttrBeans == null || skuAttrBeans.size() == 0) {
                    tvSkuName.setText("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();

                    for (int i = 0; i < skuAttrBeans.size(); i++) {
                        AppraiseCenterAdapter.SkuAttrBean skuAttrBean = skuAttrBeans.get(i);
                        String name = !TextUtils.isEmpty(skuAttrBean.getName()) ? skuAttrBean.getName() : "";
                        stringBuilder.append(name);
                        stringBuilder.append("：");
                        String value = !TextUtils.isEmpty(skuAttrBean.getValue()) ? skuAttrBean.getValue() : "";
                        stringBuilder.append(value);
                        if (i != skuAttrBeans.size() - 1) {
                            stringBuilder.append(" ");
                        }
                    }
                    tvSkuName.setText(stringBuilder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvSkuName.setText("");
            }
        } else {
            tvSkuName.setText("");
        }


        // Stars are set before the empty-media return, so they show even when there are no images.
        asvAppraise.setStar(bean.getSkuScore());
        List<AppraiseMedia> resList = bean.getImageList();

        if (resList == null || resList.size() == 0) {
            return;
        }
        // The title is one-based: start position 0 of 5 items reads "1/5".
        tvTitle.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, resList.size()));

        List<Fragment> fragments = new ArrayList<>();
        // Each fragment receives its media path in its arguments under "key".
        for (AppraiseMedia media : resList) {
            AppraiseGoodsPicVideoFragment appraiseGoodsPicVideoFragment = new AppraiseGoodsPicVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", media.getPath());
            appraiseGoodsPicVideoFragment.setArguments(bundle);
            fragments.add(appraiseGoodsPicVideoFragment);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(supportFragmentManager, fragments);
        vpRes.setAdapter(vpFragmentAdapter);
        // The adapter must be set before setCurrentItem so the pager has pages to move to; the
        // listener is added afterwards, so the start page's title comes from the line above, not
        // from onPageSelected.
        vpRes.setCurrentItem(position);
        vpRes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // page is zero-based, so the third of five items shows "3/5"; resList is the list
                // captured in initData.
                tvTitle.setText(String.format(Locale.getDefault(), "%d/%d", page + 1, resList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_click:
                // Expanding hides the one-line tag, switches to the dark background and the
                // collapse arrow, makes the panel visible and slides it up into place.
                isExpanded = !isExpanded;
                if (isExpanded) {
                    tvClick.setText("收起");
                    tvAppraiseTag.setVisibility(View.INVISIBLE);

                    // Y runs from one own height below (1) to its layout position (0) over 350 ms,
                    // so the panel rises from the bottom edge.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                    animation.setDuration(350);
                    llTag.setBackgroundResource(R.drawable.shape_appraise_pic_video_bottom_black);
                    ivArrow.setImageResource(R.mipmap.ic_arrow_sq);
                    llAll.setVisibility(View.VISIBLE);
                    llAll.startAnimation(animation);

                } else {
                    tvClick.setText("展开");
                    ivArrow.setImageResource(R.mipmap.ic_arrow_zk);
                    // Collapsing slides the panel from its place down by its own height; the tag
                    // line and light background return only in onAnimationEnd, after the slide.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                    animation.setDuration(350);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            tvAppraiseTag.setVisibility(View.VISIBLE);
                            llTag.setBackgroundResource(R.drawable.shape_appraise_pic_video_bottom);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The panel is set INVISIBLE before the animation starts; its parent still
                    // draws it while the animation runs, and it disappears when the animation
                    // ends.
                    llAll.setVisibility(View.INVISIBLE);
                    llAll.startAnimation(animation);

                }

                break;
        }
        // Every click, including ignored ids, is reported to the analytics probe.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Carries one review to this screen through the Intent. Serializing it also serializes
     * imageList and its AppraiseMedia elements, so those must be Serializable too.
     */
    public static class AppraisePicVideoBean implements Serializable {
        private String skuName;
        private String content;
        private int skuScore;
        private List<AppraiseMedia> imageList;
        private String skuAttr;

        /**
         * Argument order differs from field order: content, score, name, media, attributes;
         * GoodsAppraiseDetailActivity passes them in this order.
         */
        public AppraisePicVideoBean(String content, int skuScore, String skuName, List<AppraiseMedia> imageList, String skuAttr) {
            this.content = content;
            this.skuScore = skuScore;
            this.skuName = skuName;
            this.imageList = imageList;
            this.skuAttr = skuAttr;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AppraiseMedia> getImageList() {
            return imageList;
        }

        public void setImageList(List<AppraiseMedia> imageList) {
            this.imageList = imageList;
        }

        public int getSkuScore() {
            return skuScore;
        }

        public void setSkuScore(int skuScore) {
            this.skuScore = skuScore;
        }

        public String getSkuAttr() {
            return skuAttr;
        }

        public void setSkuAttr(String skuAttr) {
            this.skuAttr = skuAttr;
        }
    }
}
