/*
 * Shows one third-party store's details from a serialized ThirdShopInfoBean passed in the intent,
 * and routes the screen's taps to login, qualification check, dialer, chat, goods tab or share.
 * onCreate runs in a fixed order: the views are bound in initView before initData fills them, and
 * initData returns early, leaving the views empty, when the bean is missing. The shopInfo field,
 * set once in initData, is what every click branch reads, so each branch either null-checks it or
 * does not need it. The share button starts hidden and becomes visible only after the store logo
 * bitmap has loaded into the hidden share layout that gets captured for sharing.
 */
package com.fendador.activity.thirdStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ShareBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.task.ThirdStoreMiniTask;
import com.fendador.util.AppTools;
import com.fendador.util.ChatUtil;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：第三方店铺详情
 */
public class ThirdStoreDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Intent extra key under which callers put the Serializable ThirdShopInfoBean read by
     * initData.
     */
    public static final String INTENT_KEY_STORE_INFO = "storeInfo";

    private Context context;

    private ImageView ivStoreHeaderBg;
    private RoundedImageView rivThirdStore;
    private TextView tvStoreName;
    private TextView tvStoreSynopsis;
    private TextView tvCompanyName;
    private TextView tvStorePhone;
    private TextView tvMainCategories;
    private ImageView ivExpand;

    private ImageView ivShare;
    private ImageView ivShareImg;
    private LinearLayout llShareImg;

    /**
     * Tracks the synopsis state that the expand arrow toggles; false means the view is limited to
     * three lines.
     */
    private boolean isExpand = false;//是否展开店铺简介

    private ThirdShopInfoBean shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_store_detail);
        context = this;

        regToWX();

        initView();

        initData();
    }

    private void initView() {

        ivStoreHeaderBg = (ImageView) findViewById(R.id.iv_store_header_bg);
        ImageView ivStoreHeaderBgSame = (ImageView) findViewById(R.id.iv_store_header_bg_same);

        // Both header images get the same size: full screen width, with height scaled by the ratio
        // (216dp + status bar) / 375dp.
        ViewGroup.LayoutParams headerBgParams = ivStoreHeaderBg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        headerBgParams.width = screenWidth;
        // The multiplication happens before the integer division to keep precision. For example,
        // at density 3 with a 72px status bar on a 1080px screen: 1080 * (648 + 72) / 1125 =
        // 691px.
        headerBgParams.height = screenWidth * (ScreenUtils.dp2PxInt(context, 216) + ScreenUtils.getStatusBarHeight(context)) / ScreenUtils.dp2PxInt(context, 375);
        ivStoreHeaderBg.setLayoutParams(headerBgParams);

        ViewGroup.LayoutParams headerBgSameParams = ivStoreHeaderBgSame.getLayoutParams();
        headerBgSameParams.width = screenWidth;
        headerBgSameParams.height = screenWidth * (ScreenUtils.dp2PxInt(context, 216) + ScreenUtils.getStatusBarHeight(context)) / ScreenUtils.dp2PxInt(context, 375);
        ivStoreHeaderBgSame.setLayoutParams(headerBgSameParams);


        rivThirdStore = (RoundedImageView) findViewById(R.id.riv_third_store);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvStoreSynopsis = (TextView) findViewById(R.id.tv_store_synopsis);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvStorePhone = (TextView) findViewById(R.id.tv_store_phone);
        tvMainCategories = (TextView) findViewById(R.id.tv_main_categories);

        findViewById(R.id.tv_qualifications).setOnClickListener(this);

        ivExpand = (ImageView) findViewById(R.id.iv_expand);
        ivExpand.setOnClickListener(this);

        ivShareImg = (ImageView) findViewById(R.id.iv_share_img);
        llShareImg = (LinearLayout) findViewById(R.id.ll_share_img);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_customer_service).setOnClickListener(this);
        findViewById(R.id.ll_all_goods).setOnClickListener(this);
        findViewById(R.id.tv_store_phone).setOnClickListener(this);

        ivShare = (ImageView) findViewById(R.id.iv_share);
        // Hidden until the Glide callback in initData has a logo bitmap to share.
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(this);
    }

    private void initData() {

        // Null when the extra is absent. The early return then leaves every view unfilled and the
        // share button hidden.
        shopInfo = (ThirdShopInfoBean) getIntent().getSerializableExtra(INTENT_KEY_STORE_INFO);
        if (shopInfo == null) {
            return;
        }
        ImageCacheUtil.loadImageCenterCrop(context, ivStoreHeaderBg, shopInfo.getStoreMainImgUrl());
        ImageCacheUtil.loadImageCenterCrop(context, rivThirdStore, shopInfo.getStoreLogoUrl());

        tvStoreName.setText(shopInfo.getStoreName() != null ? shopInfo.getStoreName() : "");

        // Measures the synopsis at screen width minus 40dp. A result of -1 means the text is empty
        // or fits in three lines, so no expand arrow is needed. Three matches the limit restored
        // when the arrow collapses the text.
        if (getLastCharIndexForLimitTextView(tvStoreSynopsis, shopInfo.getStoreInfo(), (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2PxInt(context, 40)), 3) == -1) {
            ivExpand.setVisibility(View.GONE);
        } else {
            ivExpand.setVisibility(View.VISIBLE);
        }
        // Each text field falls back to an empty string so a null bean field never reaches
        // setText.
        tvStoreSynopsis.setText(shopInfo.getStoreInfo() != null ? shopInfo.getStoreInfo() : "");

        tvCompanyName.setText(shopInfo.getStoreCompanyName() != null ? shopInfo.getStoreCompanyName() : "");
        tvStorePhone.setText(shopInfo.getStoreTelephone() != null ? shopInfo.getStoreTelephone() : "");
        tvMainCategories.setText(shopInfo.getThirdCategory() != null ? shopInfo.getThirdCategory() : "");

        // The logo is loaded a second time, here as a raw bitmap for the share layout. If the load
        // never succeeds, onResourceReady is not called and the share button stays hidden.
        Glide.with(context).asBitmap().load(shopInfo.getStoreLogoUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ivShareImg.setImageBitmap(resource);
                ivShare.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.tv_qualifications) {
            // Logged-out users go to login instead. After logging in they must tap again, because
            // nothing here resumes the verification jump.
            if (isLogin()) {//已登录，跳转资质验证
                if (shopInfo != null) {
                    Intent intent = new Intent(context, ThirdStoreQualificationVerificationActivity.class);
                    intent.putExtra(ThirdStoreQualificationVerificationActivity.INTENT_KEY_STORE_ID, shopInfo.getId());
                    startActivity(intent);
                }
            } else {//未登录，跳转登录
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.iv_expand) {
            isExpand = !isExpand;
            if (isExpand) {
                // Integer.MAX_VALUE lifts the line limit entirely. Collapsing restores three, the
                // same count used when deciding whether the arrow is shown.
                tvStoreSynopsis.setMaxLines(Integer.MAX_VALUE);
                ivExpand.setImageResource(R.mipmap.ic_expand_y);
            } else {
                tvStoreSynopsis.setMaxLines(3);
                ivExpand.setImageResource(R.mipmap.ic_expand);
            }

        } else if (id == R.id.tv_store_phone) {
            if (shopInfo == null || TextUtils.isEmpty(shopInfo.getStoreTelephone())) {
                // The tracking call is made here because the early return skips the shared one at
                // the end of onClick.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            new CustomDialog.Builder(context)
                    .setTitle("拨打电话")
                    .setMessage(shopInfo.getStoreTelephone())
                    .setNegativeButton("呼叫", (dialog, which) -> {
                        dialog.dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL");
                        phoneIntent.setData(Uri.parse("tel:" + shopInfo.getStoreTelephone()));
                        startActivity(phoneIntent);
                    })
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                    .create().show();

        } else if (id == R.id.ll_customer_service) {
            // Chat needs a non-empty store id, which is used both as the chat target and as the
            // card bean's id.
            if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getId())) {
                ZcGoodsBean zcGoodsBean = new ZcGoodsBean();
                zcGoodsBean.setId(shopInfo.getId());
                zcGoodsBean.setTitleSource("pop店铺");
                zcGoodsBean.setCardOpen(false);
                new ChatUtil(this).goChat(shopInfo.getId(), "3", zcGoodsBean);
            } else {
                ToastUtil.showMsg(context, "数据获取失败");
            }

        } else if (id == R.id.ll_all_goods) {
            // Posts the goods-tab event and then closes this screen, so the user returns to
            // whichever screen handles that event.
            EventMessage eventMessage = new EventMessage(EventType.EVENT_THIRD_STORE_SELECT_GOODS, "选择商品Tab");
            EventBus.getDefault().post(eventMessage);
            finish();

        } else if (id == R.id.iv_share) {
            if (shopInfo != null) {
                ShareBean shareBean = new ShareBean();
                // The share URL field carries the store id, not a web address.
                shareBean.setShareUrl(shopInfo.getId());
                shareBean.setShareImage(shopInfo.getStoreLogoUrl());
                shareBean.setShareName(shopInfo.getStoreName());
                // Snapshots the share layout, which by now holds the logo bitmap, because the
                // share button is only visible after that load.
                Bitmap shareBitmap = AppTools.convertViewToBitmap(llShareImg);
                shareBean.setShareBitmap(shareBitmap);
                new ThirdStoreMiniTask(getApplicationContext(), api, shareBean).execute();
            }
        }

        // Runs for every branch except the phone branch's early return, which tracks on its own.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 判断是否要显示打开箭头,以及获取文字最多在哪个位置(文字最多显示规定行数)
     *
     * @param textView
     * @param text
     * @param viewWidth 控件的宽
     * @param maxLine   总行数
     */
    public static int getLastCharIndexForLimitTextView(TextView textView, String text, int viewWidth, int maxLine) {
        // Returns -1 for empty text or text that lays out in at most maxLine lines. Otherwise it
        // returns the index of the last character on line maxLine. For example, with five lines
        // and maxLine 3, getLineStart(3) is the offset of the fourth line's first character, and
        // subtracting 1 gives the last character of the third line. Only the -1 check is used by
        // this screen.
        if (TextUtils.isEmpty(text)) return -1;
        TextPaint paint = textView.getPaint();
        StaticLayout staticLayout = new StaticLayout(text, paint, viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() <= maxLine) return -1;
        return staticLayout.getLineStart(maxLine) - 1;
    }

    @Override
    public Map<String, Object> registerPageProperties() {

        Map<String, Object> pageProperties = new HashMap<>();
        // Page title reported through the ANSAutoPageTracker interface for this screen.
        pageProperties.put("$title", "店铺详情");
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {

        return ThirdStoreDetailActivity.class.getName();
    }
}
