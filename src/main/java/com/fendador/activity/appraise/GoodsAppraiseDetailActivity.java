/*
 * Shows the full detail of one product review, fetched by its comment id. onCreate binds the views
 * first, then initData reads the comment id and an optional score from the Intent. Only when an id
 * is present does getData post a findCommentById request through xUtils. A response with code 200
 * is parsed with Gson into commentBean and handed to showData, which fills the product header,
 * masked phone, stars, time, text, image list and merchant reply. commentBean is shared state read
 * by the product row click, the VIP icon and image taps, and the product row click does nothing
 * until it has been loaded.
 */
package com.fendador.activity.appraise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseCenterAdapter;
import com.fendador.activity.adpter.AppraiseGoodsDetailResAdapter;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.entity.AppraiseMedia;
import com.fendador.entity.CommentBean;
import com.fendador.entity.CommentReplyBean;
import com.fendador.entity.ResponseBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.view.AppraiseStarView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * description:评价详情页
 */
public class GoodsAppraiseDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Intent extra key for the review id; without it initData returns before any request is made.
     */
    public static final String INTENT_KEY_COMMENT_ID = "comment_id";
    /**
     * Formats commentTime with the same pattern the Gson instance uses to parse dates, so a parsed
     * time is shown back in that form.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Intent extra key for the star score; when the extra is absent, score keeps the -1 default
     * from initData.
     */
    public static final String INTENT_KEY_SCORE = "score";
    private Context context;
    private String commentId;
    private int score;//商品评价里的商品评价内星星数，也是页面判断是否是从商品评价列表页跳转过来的

    //商品相关
    private ImageView ivSkuImg;//商品图
    private TextView tvAttr;//商品规格
    private TextView tvLine;//竖线
    private TextView tvSkuName;//商品名
    private TextView tvPhone;//手机号
    private AppraiseStarView asvSku;//商品评分
    private ImageView ivMaxVip;//最尊vip
    //评价相关
    private TextView tvCommentTime;
    private TextView tvCommentContent;
    //评价图片列表
    private final List<AppraiseMedia> resList = new ArrayList<>();
    private AppraiseGoodsDetailResAdapter appraiseGoodsDetailResAdapter;
    /**
     * Parses the response envelope and also the JSON strings embedded in the comment (attributes
     * and image list); the date pattern lets commentTime parse into a Date.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    //商家回复
    private LinearLayout llBusinessReply;//商家回复
    private TextView tvBusinessReply;//商家回复内容

    /**
     * Null until a successful response arrives; it is assigned in the HTTP callback just before
     * showData runs.
     */
    private CommentBean commentBean;//评论的数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData because the response handler writes into those views.
        setContentView(R.layout.activity_goods_appraise_detail);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_sku).setOnClickListener(this);
        //商品相关
        ivSkuImg = findViewById(R.id.iv_sku_img);
        tvAttr = findViewById(R.id.tv_Attr);
        tvLine = findViewById(R.id.tv_line);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvPhone = findViewById(R.id.tv_phone);
        asvSku = findViewById(R.id.asv_sku);
        //评价相关
        tvCommentTime = findViewById(R.id.tv_comment_time);
        tvCommentContent = findViewById(R.id.tv_comment_content);
        //商家回复
        llBusinessReply = findViewById(R.id.ll_business_reply);
        tvBusinessReply = findViewById(R.id.tv_business_reply);

        //最尊vip图片标识
        ivMaxVip = findViewById(R.id.iv_max_vip);
        // Opens the grade web page only when the loaded review carries a non-empty grade URL; the
        // click is reported to the analytics probe either way.
        ivMaxVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(commentBean.getGradeUrl())) {
                    Intent intent = new Intent(context, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", commentBean.getGradeUrl());
                    context.startActivity(intent);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });

        //评价图片列表
        RecyclerView rvRes = findViewById(R.id.rv_res);
        // Nested scrolling is turned off so the list scrolls together with its parent instead of
        // on its own.
        rvRes.setLayoutManager(new LinearLayoutManager(this));
        rvRes.setNestedScrollingEnabled(false);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // The adapter is built over resList itself, so entries later added by showData appear
        // after notifyDataSetChanged.
        appraiseGoodsDetailResAdapter = new AppraiseGoodsDetailResAdapter(screenWidth, R.layout.item_appraise_goods_detail_res, resList);
        rvRes.setAdapter(appraiseGoodsDetailResAdapter);
        appraiseGoodsDetailResAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Packs the review text, item score, item name, the live resList and the raw
                // attribute JSON into the Serializable bean; the tapped position becomes the
                // pager's start page, and FINALGOODSDETAIL set to true makes the next screen hide
                // its tag panel.
                GoodsAppraisePicVideoActivity.AppraisePicVideoBean bean = new GoodsAppraisePicVideoActivity.AppraisePicVideoBean(commentBean.getContent(), commentBean.getItemScore(), commentBean.getCommentItemName(), resList, commentBean.getCommentItemAttr());
                //跳转评论大图页
                Intent intent = new Intent(GoodsAppraiseDetailActivity.this, GoodsAppraisePicVideoActivity.class);
                intent.putExtra(GoodsAppraisePicVideoActivity.INTENT_KEY, position);
                intent.putExtra(GoodsAppraisePicVideoActivity.FINALGOODSDETAIL, true);
                intent.putExtra(GoodsAppraisePicVideoActivity.INTENT_KEY_APPRAISE_PIC_VIDEO, bean);
                startActivity(intent);
            }
        });

    }



    private void initData() {
        commentId = getIntent().getStringExtra(INTENT_KEY_COMMENT_ID);
        // -1 marks that no score was passed in.
        score = getIntent().getIntExtra(INTENT_KEY_SCORE, -1);
        // With no comment id no request is sent and the views keep their layout state.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        getData();
    }

    /**
     * Fills every section from one CommentBean; a null bean leaves all views untouched.
     */
    private void showData(CommentBean commentBean) {
        if (commentBean == null) {
            return;
        }

        String commentItemImage = commentBean.getCommentItemImage();
        // Image load errors are caught so a bad image URL cannot stop the remaining sections from
        // being filled.
        if (!TextUtils.isEmpty(commentItemImage)) {
            try {
                ImageCacheUtil.loadImageCenterCrop(context, ivSkuImg, commentItemImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String skuAttr = commentBean.getCommentItemAttr();
        if (!TextUtils.isEmpty(skuAttr)) {
            // The attribute field holds a JSON array of name/value pairs; each becomes name：value
            // and pairs are joined by single spaces, e.g.
            // [{name:Color,value:Red},{name:Size,value:L}] gives "Color：Red Size：L". A missing
            // name or value becomes an empty string, but the full-width colon is still written.
            List<AppraiseCenterAdapter.SkuAttrBean> list = gson.fromJson(commentBean.getCommentItemAttr(), new TypeToken<List<AppraiseCenterAdapter.SkuAttrBean>>() {
            }.getType());
            if (list != null && list.size() != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    AppraiseCenterAdapter.SkuAttrBean bean = list.get(i);

                    String name = !TextUtils.isEmpty(bean.getName()) ? bean.getName() : "";
                    stringBuilder.append(name);
                    stringBuilder.append("：");
                    String value = !TextUtils.isEmpty(bean.getValue()) ? bean.getValue() : "";
                    stringBuilder.append(value);
                    if (i != list.size() - 1) {
                        stringBuilder.append(" ");
                    }
                }
                tvAttr.setVisibility(View.VISIBLE);
                tvAttr.setText(stringBuilder.toString());
                // The divider line is shown and hidden together with the attribute text in every
                // branch.
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvAttr.setVisibility(View.GONE);
                tvAttr.setText("");
                tvLine.setVisibility(View.GONE);
            }
        } else {
            tvLine.setVisibility(View.GONE);
            tvAttr.setText("");
            tvAttr.setVisibility(View.GONE);
        }

        String skuName = !TextUtils.isEmpty(commentBean.getCommentItemName()) ? commentBean.getCommentItemName() : "";
        tvSkuName.setText(skuName);
        // The mobile number is masked by getStarMobile before display.
        tvPhone.setText(getStarMobile(commentBean.getMobile()));
        int userGrade = commentBean.getCommentUserGrade();
        //userGrade==2是最尊会员，且没有传入评分时才显示此图标
        if (score == -1 && userGrade == 2) {
            ivMaxVip.setVisibility(View.VISIBLE);
        } else {
            ivMaxVip.setVisibility(View.GONE);
        }
        asvSku.setVisibility(View.VISIBLE);
        asvSku.setStar(commentBean.getItemScore());

        // A null commentTime clears the label rather than keeping any layout text.
        Date commentTime = commentBean.getCommentTime();
        if (commentTime != null) {
            tvCommentTime.setText(dateFormat.format(commentTime));
        } else {
            tvCommentTime.setText("");
        }

        String content = !TextUtils.isEmpty(commentBean.getContent()) ? commentBean.getContent() : "此用户没有填写评价！";
        tvCommentContent.setText(content);


        // imageList is itself a JSON array of strings; each path becomes AppraiseMedia(1, path),
        // and parse errors are swallowed so the reply section is still handled.
        String imageList = commentBean.getImageList();

        if (!TextUtils.isEmpty(imageList)) {
            try {
                List<String> list = gson.fromJson(imageList, new TypeToken<List<String>>() {
                }.getType());
                if (list != null && list.size() != 0) {
                    for (String path : list) {
                        AppraiseMedia appraiseMedia = new AppraiseMedia(1, path);
                        resList.add(appraiseMedia);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Notified once after the loop, including when nothing was added.
        appraiseGoodsDetailResAdapter.notifyDataSetChanged();
        //商家回复
        List<CommentReplyBean> replyBeans = commentBean.getReply();
        boolean hasReply = false;
        // With no replies at all the reply section is hidden and showData ends here.
        if (replyBeans == null || replyBeans.size() == 0) {
            llBusinessReply.setVisibility(View.GONE);
            return;
        }
        // Only replies with replyUserType 1 are shown; if several match, the last one's text
        // remains because each overwrites tvBusinessReply.
        for (CommentReplyBean bean : replyBeans) {

            //replyUserType==1商家
            if (bean.getReplyUserType() == 1) {
                hasReply = true;
                llBusinessReply.setVisibility(View.VISIBLE);
                String replyContent = !TextUtils.isEmpty(bean.getReplyContent()) ? bean.getReplyContent() : "";
                tvBusinessReply.setText(replyContent);
            }
        }
        // Keeps the section hidden when replies exist but none of them is from type 1.
        if (!hasReply) {
            llBusinessReply.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps {"commentId": id} through RequestUtils.prepareReq with the service method name and
     * sends it as a JSON body. A JSONException while building only logs, and the post is still
     * sent.
     */
    private void getData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/findCommentById");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("commentId", commentId);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "cmtservice.comment.findCommentById");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<CommentBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<CommentBean>>() {
                    }.getType());
                    // Only code 200 updates the screen; other codes and parse errors are logged or
                    // ignored, leaving the page as laid out.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        commentBean = responseBean.getData();
                        showData(commentBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only log; cancellation and completion need no handling here.
                ex.printStackTrace();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the back button and the product row; every click, including ignored ones, is
        // reported to the analytics probe after the switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sku:
                //点击跳转商品详情页
                if (commentBean == null) {
                    break;
                }
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("source_type", "评价详情");
                intent.putExtra("sysno", commentBean.getCommentItemId());
                startActivity(intent);
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    /**
     * Keeps the first three characters and everything from index 7, putting four asterisks in
     * place of indexes 3–6: 13812345678 becomes 138****5678. Strings shorter than 8 are returned
     * unmasked, and null or empty input gives an empty string.
     */
    private String getStarMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() >= 8) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        } else {
            return mobile;
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Supplies the page title for automatic page tracking.
        Map<String, Object> properties = new HashMap<>();
        //添加页面事件自定义字段
        properties.put("$title", "评价详情");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // The class name is reported as this page's URL to the tracker.
        return GoodsAppraiseDetailActivity.class.getName();
    }
}
