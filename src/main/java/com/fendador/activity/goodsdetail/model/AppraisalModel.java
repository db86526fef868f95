/*
 * Fetches one page of comments for the goods shown in GoodsDetailActivity. The constructor keeps
 * the activity and the detail info. getAppriseList builds JSON parameters from the stored member
 * ID, the SKU's id and goods id, and the page values. It wraps them in a RequestBody for
 * "cmtservice.comment.findComment" and sends them as a map through getGoodsTalk on the order
 * address. The raw response string is handed to the listener.
 */
package com.fendador.activity.goodsdetail.model;

import com.fendador.activity.goodsdetail.AppriseListen;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraisalModel {
    GoodsDetailActivity activity;
    /**
     * This is overwritten on each call and is only read by the request that follows it.
     */
    private RequestBody requestBody;
    private NewGoodsDetailInfo goodsDetailInfo;

    public AppraisalModel(GoodsDetailActivity activity, NewGoodsDetailInfo goodsDetailInfo) {
        this.activity = activity;
        this.goodsDetailInfo = goodsDetailInfo;
    }

    public void getAppriseList(int pageNo, int pageSize, final AppriseListen appriseListen){

        JSONObject params = new JSONObject();
        try {
            params.put("memberId", MyPreference.getInstance(activity).getMemberID());
            // goodsDetailInfo.getAppSkuVO() must be non-null here. Its id becomes skuId, and its
            // goodsId becomes spuId.
            params.put("skuId", goodsDetailInfo.getAppSkuVO().getId());
            params.put("spuId", goodsDetailInfo.getAppSkuVO().getGoodsId());
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            requestBody = AysConstants.GetRequesyBody(activity, params, "cmtservice.comment.findComment");
        } catch (JSONException e) {
            // After an exception, the request below still goes out with whatever requestBody held
            // before, which is null on the very first call.
            e.printStackTrace();
        }
        // Only getData is overridden, so only a response string reaches appriseListen. Other
        // outcomes are left to MyObserver.
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).getGoodsTalk(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String t) {
                appriseListen.OnSuccess(t);
            }
        });
    }
}
