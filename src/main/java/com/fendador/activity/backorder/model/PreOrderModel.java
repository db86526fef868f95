/*
 * Builds and sends the pre-order HTTP requests used by the pre-order screens and turns the replies
 * into listener callbacks. Each request is the order service base address plus a path. Its body,
 * or its GET preparation, comes from RequestUtils together with a dotted method name, and it is
 * posted asynchronously through xUtils. The list, detail and quantity calls parse the reply with
 * Gson and call onSuccess on the matching stored listener only when the parsed code is 2000. The
 * refund detail and shop lookup calls pass the raw reply text to a listener given as an argument.
 * Stored listeners are set through setters and must be in place before a reply arrives.
 */
package com.fendador.activity.backorder.model;

import android.app.Activity;
import android.util.Log;

import com.fendador.backbean.PickedBean;
import com.fendador.backbean.PreDetailBean;
import com.fendador.backbean.PreOrderBeanModel;
import com.fendador.backbean.PreOrderRecordBean;
import com.fendador.backbean.RefundBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.FilterParam;
import com.fendador.entity.QueryRequest;
import com.fendador.entity.SortParam;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.PreOrderDetailListen;
import com.fendador.listen.PreOrderListen;
import com.fendador.listen.PreOrderRecordListen;
import com.fendador.listen.PreQtyListen;
import com.fendador.listen.PreRefundDetailListen;
import com.fendador.listen.PreRefundListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PreOrderModel {
    /**
     * Used to build RequestUtils and to read the member id from MyPreference.
     */
    private Activity activity;
    /**
     * Filters for getPreOrderList. The list lives on the instance, and each call appends its four
     * filters to it.
     */
    private List<FilterParam> allList = new ArrayList<>();
    /**
     * Filters for getPreOrderRefundList. Each call appends its three filters to this instance
     * list.
     */
    private List<FilterParam> RefundallList = new ArrayList<>();
    /**
     * One callback field per request method that does not take its listener as an argument. A
     * reply calls whichever listener is set at that moment.
     */
    private PreOrderListen preOrderListen;
    private PreOrderRecordListen listen;
    private PreRefundListen refundListen;
    private PreOrderDetailListen preOrderDetailListen;
    private PreQtyListen preQtyListen;
    public PreOrderModel(Activity activity) {
        this.activity = activity;
    }
    public void setPreListen(PreOrderListen preOrderListen) {
        this.preOrderListen = preOrderListen;
    }
    public void setPreRecordListen(PreOrderRecordListen listen) {
        this.listen = listen;
    }
    public void setRefundListen(PreRefundListen listen) {
        this.refundListen = listen;
    }
    public void setPreOrderDetailListen(PreOrderDetailListen preOrderDetailListen) {
        this.preOrderDetailListen = preOrderDetailListen;
    }
    public void setpreQtyListen(PreQtyListen preQtyListen) {
        this.preQtyListen = preQtyListen;
    }
    //预订单列表
    public void getPreOrderList(int pageNo, int pageSize) {
        // Reserve-order list query for the current member.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"preOrder/pt/ays/v1/wsankuwy/rsv/order/query");
        HashMap<String, Object> map = new HashMap<String, Object>();
        FilterParam filterParam1 = new FilterParam();
        // Each property is a field name followed by an operator after the colon. The values select
        // hasException false, type RESERVE, and tags not in a list holding DELIVER_EXCEPTION.
        filterParam1.setProperty("hasException:=");
        filterParam1.setValue("false");
        allList.add(filterParam1);

        FilterParam filterParam2 = new FilterParam();
        filterParam2.setProperty("type:=");
        filterParam2.setValue("RESERVE");
        allList.add(filterParam2);

        FilterParam filterParam3 = new FilterParam();
        filterParam3.setProperty("tags:!in");
        List<String> strList = new ArrayList<>();
        strList.add("DELIVER_EXCEPTION");
        filterParam3.setValue(strList);
        allList.add(filterParam3);

        //会员ID
        FilterParam filterParam4 = new FilterParam();
        filterParam4.setProperty("memberId:=");
        // Limits results to the member id stored in MyPreference.
        filterParam4.setValue(MyPreference.getInstance(activity).getMemberID());
        allList.add(filterParam4);

        DebugLog.d("filterParamList==>>" + allList);

        List<SortParam> sortParamList = new ArrayList<>();
        SortParam sortParam = new SortParam();
        // Sorted by creation time, newest first.
        sortParam.setDirection("desc");
        sortParam.setProperty("created");
        sortParamList.add(sortParam);
        DebugLog.d("sortParamList==>>" + sortParamList);

        map.put("filters", allList);
        map.put("limit", pageSize);
        // The offset comes from the page number: pageNo 2 with pageSize 10 starts at row 20.
        map.put("start", pageNo * pageSize);
        map.put("sorters", sortParamList);
        RequestUtils requestUtils = new RequestUtils(activity, requestParams);
        // The map is serialised to JSON with fastjson and handed to RequestUtils with the dotted
        // method name. The returned text becomes the request body.
        String requestBody = requestUtils.prepareReq(JSON.toJSONString(map), "preOrder.pt.ays.v1.wsankuwy.rsv.order.query");
        requestParams.setBodyContent(requestBody);
        requestParams.setAsJsonContent(true);

        DebugLog.d("requestParams22222==>>" + requestBody);
        // The post is asynchronous, so the callback runs after this method has already returned.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                Gson gson = new Gson();
                PreOrderBeanModel preOrderBeanModel = gson.fromJson(result, PreOrderBeanModel.class);
                // Code 2000 is the only success value. A null parse or any other code goes to
                // onFailed.
                if (preOrderBeanModel != null && 2000 == preOrderBeanModel.getCode()) {
                    preOrderListen.onSuccess(preOrderBeanModel);
                } else {
                    preOrderListen.onFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    //预订单提货记录
    public void getPreOrderRecordList(int pageNo, int pageSize, String flowNo) {//  预订单提货记录
        // Pick-up record query built on QueryRequest instead of a raw map: one filter on the
        // reserve order flow number and one newest-first sorter.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "preOrder/pt/ays/v1/wsankuwy/po/query");
        QueryRequest queryRequest = new QueryRequest();
        FilterParam filterParam = new FilterParam();
        filterParam.setProperty("rsvOrderFlowNo:=");
        filterParam.setValue(flowNo);
        SortParam sortParam = new SortParam();
        sortParam.setDirection("desc");
        sortParam.setProperty("created");

        queryRequest.setLimit(pageSize);
        // Page 1 with size 10 gives start 10 and limit 10.
        queryRequest.setStart(pageNo * pageSize);

        // Inserting at index size() appends to the end of the filter and sorter lists held by
        // QueryRequest.
        queryRequest.getFilters().add(queryRequest.getFilters().size(), filterParam);
        queryRequest.getSorters().add(queryRequest.getSorters().size(), sortParam);

        RequestUtils requestUtils = new RequestUtils(activity, requestParams);
        String requestBody = requestUtils.prepareReq(JSON.toJSONString(queryRequest), "preOrder.pt.ays.v1.wsankuwy.po.query");
        requestParams.setBodyContent(requestBody);
        requestParams.setAsJsonContent(true);

        DebugLog.d("requestParams22222==>>" + requestBody);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PreOrderRecordBean preOrderRecordBean = gson.fromJson(result, PreOrderRecordBean.class);
                if (preOrderRecordBean != null && 2000 == preOrderRecordBean.getCode()) {
                    // A code-2000 reply with empty data still reaches onSuccess; PickUpRecordAct
                    // treats that as an empty page.
                    listen.onSuccess(preOrderRecordBean);
                } else {
                    listen.onFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    //预订单售后列表
    public void getPreOrderRefundList(int pageIndex, int pageSize, String flowNo) {//  预订单售后列表
        // After-sales list query, filtered by order flow number, state and member.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "preOrder/pt/ays/v1/wsankuwy/por/query");
        QueryRequest queryRequest = new QueryRequest();
        HashMap<String, Object> map = new HashMap<String, Object>();
        FilterParam filterParam = new FilterParam();
        filterParam.setProperty("orderFlowNo:=");
        filterParam.setValue(flowNo);
        // The filters go into the instance list RefundallList, so they add to whatever an earlier
        // call on this model left there.
        RefundallList.add(filterParam);

        FilterParam filterParam1 = new FilterParam();
        // Leaves out records whose state is CANCELED.
        filterParam1.setProperty("state:!=");
        filterParam1.setValue("CANCELED");
        RefundallList.add(filterParam1);

        //会员ID
        FilterParam filterParam4 = new FilterParam();
        filterParam4.setProperty("memberId:=");
        filterParam4.setValue(MyPreference.getInstance(activity).getMemberID());
        RefundallList.add(filterParam4);

        DebugLog.d("filterParamList==>>" + RefundallList);

        List<SortParam> sortParamList = new ArrayList<>();
        SortParam sortParam = new SortParam();
        sortParam.setDirection("desc");
        sortParam.setProperty("created");
        sortParamList.add(sortParam);
        DebugLog.d("sortParamList==>>" + sortParamList);
        map.put("filters", RefundallList);
        map.put("limit", pageSize);
        // pageIndex 2 with pageSize 10 sends start 20.
        map.put("start", pageIndex * pageSize);
        map.put("sorters", sortParamList);

        RequestUtils requestUtils = new RequestUtils(activity, requestParams);
        String requestBody = requestUtils.prepareReq(JSON.toJSONString(map), "preOrder.pt.ays.v1.wsankuwy.por.query");
        requestParams.setBodyContent(requestBody);
        requestParams.setAsJsonContent(true);

        DebugLog.d("requestParams22222==>>" + requestBody);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("售后列表结果onSuccess==>>" + result);
                Gson gson = new Gson();
                RefundBean refundBean = gson.fromJson(result, RefundBean.class);
                // As with the other lists, empty data with code 2000 goes to onSuccess and the
                // caller has to check it.
                if (refundBean != null && 2000 == refundBean.getCode()) {
                    refundListen.onSuccess(refundBean);
                } else {
                    refundListen.onFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //预订单详情
    public void getPreOrderDetail(String orderId, String shop) {
        // The order id goes in the query string. prepareReq_Get is given an empty parameter
        // string, and the Shop header is added after it.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "preOrder/oas/ays/v1/wsankuwy/po/get" + "?orderId=" + orderId);
        RequestUtils utils = new RequestUtils(activity, requestParams);
        String method = "preOrder.oas/ays/v1/wsankuwy/po/get";
        String params = "";
        utils.prepareReq_Get(params, method);
        requestParams.addHeader("Shop", shop);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("预定订单详情 ", result);
                Gson gson = new Gson();
                PreDetailBean detailBean = gson.fromJson(result, PreDetailBean.class);
                // A code-2000 reply without data calls neither onSuccess nor onFailed.
                if (detailBean != null && detailBean.getCode() == 2000) {
                    if (detailBean != null && detailBean.getData() != null) {
                        preOrderDetailListen.onSuccess(detailBean.getData());
                    }
                } else {
                    preOrderDetailListen.onFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged here; preOrderDetailListen is not told.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //预订单可提货数量
    public void getPrepickedQty(String orderId) {
        // Pickable quantity query with the order id in the query string.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "preOrder/pt/ays/v1/wsankuwy/rsv/detail" + "?orderId=" + orderId);
        RequestUtils utils = new RequestUtils(activity, requestParams);
        String method = "preOrder.pt.ays.v1.wsankuwy.por.query";
        String params = "";
        utils.prepareReq_Get(params, method);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("预订单可提货数量 ", result);
                Gson gson = new Gson();
                PickedBean pickedBean = gson.fromJson(result, PickedBean.class);
                // Unlike the detail call, a missing data part and a transport error both report
                // onFailed here.
                if (pickedBean != null && pickedBean.getCode() == 2000) {
                    if (pickedBean != null && pickedBean.getData() != null) {
                        preQtyListen.onSuccess(pickedBean.getData());
                    } else {
                        preQtyListen.onFailed();
                    }
                } else {
                    preQtyListen.onFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                preQtyListen.onFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancellation is only logged and does not call preQtyListen.
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //预订单售后详情
    public void getPreRefundDetail(String parcelId, String shop, PreRefundDetailListen listener) {
        Log.e("rtnId", parcelId);
        Log.e("Shop", shop);
        // fetchParts lists the parts asked for along with the refund detail, and parcelId is sent
        // as rtnId.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "preOrder/oas/ays/v1/wsankuwy/por/get?fetchParts=lines,parcels,memberInfo,extraInfo,consignee,stateFlows,payments&rtnId=" + parcelId);
        RequestUtils utils = new RequestUtils(activity, requestParams);
        String method = "preOrder.oas.ays.v1.wsankuwy.por.get";
        String params = "";
        utils.prepareReq_Get(params, method);
        // The shop is sent as a request header after the GET-style preparation.
        requestParams.addHeader("shop",shop);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("售后单详情 ", result);
                // The raw reply text is passed on without parsing or a code check, so the listener
                // has to read the result code itself.
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the listener is not called.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }
    //获取门店
    public void getshopNameByshop(String keyword, PreRefundDetailListen listener) {
        // Shop lookup by keyword, posted with a JSON body.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "preOrder/mas/v2/wsankuwy/service/shop/query");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            // The key is a literal, so put is not expected to throw; the checked exception is
            // wrapped as an unchecked one.
            throw new RuntimeException(e);
        }
        RequestUtils utils = new RequestUtils(activity, requestParams);
        String method = "preOrder.mas.v2.wsankuwy.service.shop.query";
        // Unlike the GET-style detail calls, this one sends the prepared text as the JSON body.
        String requestBody = utils.prepareReq(jsonObject.toString(), method);
        DebugLog.e(requestBody);
        requestParams.setBodyContent(requestBody);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("门店信息"+result);
                // The raw reply goes to the caller's listener. Errors and cancellations never call
                // it.
                listener.onSuccess(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
}
