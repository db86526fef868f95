/*
 * Sends member, points and gift card requests to the server and hands the parsed results to
 * caller-supplied listeners. Each request method builds a small JSON object and passes it with a
 * dotted method name through RequestUtils.prepareReq. It posts the returned string with xUtils,
 * then parses the reply with Gson into ResponseBean of the matching bean. On success it calls the
 * listener of that kind, and in onFinished it calls that listener's onFinish. The six listener
 * fields are the only mutable state; each is read when the reply arrives, so callers set the
 * listener before the reply comes back, usually before calling the method.
 */
package com.fendador.activity.paymentCode.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fendador.activity.paymentCode.bean.GiftCardPaymentCodeBean;
import com.fendador.activity.paymentCode.bean.GiftCardPaymentCodeListBean;
import com.fendador.activity.paymentCode.bean.MembershipCodeBean;
import com.fendador.activity.paymentCode.bean.PointPayExchangeBean;
import com.fendador.activity.paymentCode.bean.PointPayExchangeListBean;
import com.fendador.activity.paymentCode.bean.RebatePaymentCodeBean;
import com.fendador.entity.ExchangeScoreListBean;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaymentCodeReq {

    /**
     * Used to build each RequestUtils and to show toasts when a points exchange fails; it is held
     * as long as this object lives.
     */
    private final Context context;
    /**
     * One Gson instance is shared by every response parser below; it uses Gson's default field
     * naming, so bean field names must equal the JSON keys.
     */
    private final Gson gson = new Gson();
    /**
     * Each listener field is read only inside the callbacks, when the reply arrives. A null
     * listener means the result is dropped silently.
     */
    private OnGetMembershipCodeListener onGetMembershipCodeListener;
    private OnGetPointPayExchangeListener onGetPointPayExchangeListener;
    private OnExchangePointsListener onExchangePointsListener;
    private OnGetRebatePaymentCodeListener onGetRebatePaymentCodeListener;
    private OnGetGiftCardListListener onGetGiftCardListListener;
    private OnGetGiftCardPaymentCodeListener onGetGiftCardPaymentCodeListener;

    public PaymentCodeReq(Context context) {
        this.context = context;
    }

    /**
     * 获取会员码
     *
     * @param memberId
     */
    public void getVipCode(String memberId) {
        // The path here and the dotted name passed to prepareReq name the same endpoint; change
        // both together.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GenerateDynamicCode");
        JSONObject jo = new JSONObject();
        try {
            // The key is lowercase memberid for this endpoint, while the points endpoints send
            // MemberID. JSON keys are case-sensitive, so keep each spelling as the server expects.
            jo.put("memberid", memberId);

            RequestUtils req = new RequestUtils(context, requestParams);
            // The string returned by prepareReq, not jo itself, becomes the request body.
            String params = req.prepareReq(jo.toString(), "Member.Member.GenerateDynamicCode");
            DebugLog.d("requestParams==>>" + params);
            requestParams.setBodyContent(params);
            requestParams.setAsJsonContent(true);

        } catch (JSONException e) {
            // A JSONException is only printed here; the post below still runs with whatever body
            // was set before the failure.
            e.printStackTrace();
        }

        // The post is asynchronous: getVipCode returns at once, and the result comes only through
        // the listener.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // data as a MembershipCodeBean rather than a generic map.
                    final ResponseBean<MembershipCodeBean> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<MembershipCodeBean>>() {
                            }.getType());
                    // This endpoint checks code 200 directly, while the others use isSuccess().
                    // For example, a reply with code 500 gives no onGetMembershipCode call, but
                    // onFinish still fires.
                    if (null != responseBean && 200 == responseBean.getCode()) {
                        MembershipCodeBean data = responseBean.getData();
                        if (null != data && null != onGetMembershipCodeListener) {
                            // The code is passed on without an empty check, so it can be null when
                            // the reply has no dynamic_code key.
                            onGetMembershipCodeListener.onGetMembershipCode(data.getDynamic_code());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the caller sees them only as an onFinish with no
                // result before it.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after a success, an error or a cancel, so onFinish is
                // where callers should end loading state.
                if (null != onGetMembershipCodeListener) {
                    onGetMembershipCodeListener.onFinish();
                }
            }
        });

    }

    /**
     * For one request, onGetMembershipCode runs at most once, and before onFinish.
     */
    public interface OnGetMembershipCodeListener {
        void onGetMembershipCode(String code);

        void onFinish();
    }

    /**
     * Replaces any earlier listener; one listener of each kind serves every call made on this
     * object.
     */
    public void setOnGetMembershipCodeListener(OnGetMembershipCodeListener onGetMembershipCodeListener) {
        this.onGetMembershipCodeListener = onGetMembershipCodeListener;
    }

    /**
     * 获取积分兑换列表
     *
     * @param memberId
     */
    public void getPointPayExchangeList(String memberId) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GetPointPayExchangeList");
        JSONObject jo = new JSONObject();
        try {
            // This endpoint uses the capitalised key MemberID.
            jo.put("MemberID", memberId);

            RequestUtils req = new RequestUtils(context, requestParams);
            String params = req.prepareReq(jo.toString(), "Member.Score.GetPointPayExchangeList");
            DebugLog.d("requestParams==>>" + params);
            requestParams.setBodyContent(params);
            requestParams.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    final ResponseBean<PointPayExchangeListBean> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<PointPayExchangeListBean>>() {
                            }.getType());
                    // isSuccess() decides success here; on failure the server message is ignored
                    // and only onFinish reaches the caller.
                    if (null != responseBean && responseBean.isSuccess()) {
                        PointPayExchangeListBean data = responseBean.getData();
                        if (null != data && null != onGetPointPayExchangeListener) {
                            // The list is passed on as parsed, so it may be null when the key is
                            // missing, or empty.
                            onGetPointPayExchangeListener.onGetPointPayExchange(data.getExchangeList());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (null != onGetPointPayExchangeListener) {
                    onGetPointPayExchangeListener.onFinish();
                }
            }
        });

    }

    public interface OnGetPointPayExchangeListener {
        /**
         * list may be null or empty; implementations should check before using it.
         */
        void onGetPointPayExchange(List<ExchangeScoreListBean> list);

        void onFinish();
    }

    public void setOnGetPointPayExchangeListener(OnGetPointPayExchangeListener onGetPointPayExchangeListener) {
        this.onGetPointPayExchangeListener = onGetPointPayExchangeListener;
    }

    /**
     * 用积分兑换
     *
     * @param id       兑换项ID
     * @param numCode  会员编码
     */
    public void exchangePoints(int id, String numCode) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GoPonintPayExchange");
        JSONObject jo = new JSONObject();
        try {
            // id goes in as a JSON number, and the numCode argument is sent under the MemberID
            // key.
            jo.put("id", id);
            jo.put("MemberID", numCode);

            RequestUtils req = new RequestUtils(context, requestParams);
            // This dotted name must match the URL path above exactly, letter for letter.
            String params = req.prepareReq(jo.toString(), "Member.Score.GoPonintPayExchange");
            DebugLog.d("requestParams==>>" + params);
            requestParams.setBodyContent(params);
            requestParams.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    final ResponseBean<PointPayExchangeBean> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<PointPayExchangeBean>>() {
                            }.getType());
                    if (null != responseBean) {
                        // On success the listener gets data even when it is null, because this
                        // branch has no null check.
                        if (responseBean.isSuccess()) {
                            PointPayExchangeBean data = responseBean.getData();
                            if (null != onExchangePointsListener) {
                                onExchangePointsListener.onExchangePoints(data);
                            }
                        } else {
                            // On failure the server's message is shown as a toast, and only when
                            // it is non-empty. For example, an empty message gives no toast and no
                            // listener call other than onFinish.
                            String message = responseBean.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showMsg(context, message);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (null != onExchangePointsListener) {
                    onExchangePointsListener.onFinish();
                }
            }
        });
    }

    public interface OnExchangePointsListener {
        /**
         * bean may be null even on a successful exchange.
         */
        void onExchangePoints(PointPayExchangeBean bean);

        void onFinish();
    }

    public void setOnExchangePointsListener(OnExchangePointsListener onExchangePointsListener) {
        this.onExchangePointsListener = onExchangePointsListener;
    }

    /**
     * 获取返利码
     *
     * @param memberId
     */
    public void getRebatePaymentCode(String memberId) {
        // Like the other points endpoints, this one sends MemberID with a capital M and ID.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/CreateCashPayCode");
        JSONObject jo = new JSONObject();
        try {
            jo.put("MemberID", memberId);

            RequestUtils req = new RequestUtils(context, requestParams);
            String params = req.prepareReq(jo.toString(), "Member.Score.CreateCashPayCode");
            DebugLog.d("requestParams==>>" + params);
            requestParams.setBodyContent(params);
            requestParams.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    final ResponseBean<RebatePaymentCodeBean> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<RebatePaymentCodeBean>>() {
                            }.getType());
                    if (null != responseBean && responseBean.isSuccess()) {
                        RebatePaymentCodeBean bean = responseBean.getData();
                        // A null or empty dynamic_code is filtered out: the listener then gets
                        // only onFinish, never an empty string.
                        if (null != bean && !TextUtils.isEmpty(bean.getDynamic_code()) && null != onGetRebatePaymentCodeListener) {
                            onGetRebatePaymentCodeListener.onGetRebatePaymentCode(bean.getDynamic_code());
                        }
                    }

                } catch (Exception ex) {
                    // Parse and listener exceptions are logged only, with no stack trace printed.
                    DebugLog.e(ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (null != onGetRebatePaymentCodeListener) {
                    onGetRebatePaymentCodeListener.onFinish();
                }
            }
        });
    }

    public interface OnGetRebatePaymentCodeListener {
        /**
         * code is never null or empty when this is called.
         */
        void onGetRebatePaymentCode(String code);

        void onFinish();
    }

    public void setOnGetRebatePaymentCodeListener(OnGetRebatePaymentCodeListener onGetRebatePaymentCodeListener) {
        this.onGetRebatePaymentCodeListener = onGetRebatePaymentCodeListener;
    }

    /**
     * 获取礼品卡列表
     *
     * @param memberId
     */
    public void getGiftCardList(String memberId) {
        // This gift card endpoint takes the lowercase memberid key, like the member code endpoint.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/CardAccounts");
        JSONObject jo = new JSONObject();
        try {
            jo.put("memberid", memberId);

            RequestUtils req = new RequestUtils(context, requestParams);
            String params = req.prepareReq(jo.toString(), "Member.GiftCard.CardAccounts");
            DebugLog.d("requestParams==>>" + params);
            requestParams.setBodyContent(params);
            requestParams.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    final ResponseBean<GiftCardPaymentCodeListBean> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<GiftCardPaymentCodeListBean>>() {
                            }.getType());
                    if (null != responseBean && responseBean.isSuccess()) {
                        GiftCardPaymentCodeListBean data = responseBean.getData();
                        // The wrapper goes to the listener even when data is null, and its
                        // accounts list can also be null. Callers must check both.
                        if (null != onGetGiftCardListListener) {
                            onGetGiftCardListListener.onGetGiftCardPaymentCode(data);
                        }
                    }

                } catch (Exception e) {
                    // Failures here are printed only and not sent to DebugLog, unlike the other
                    // handlers.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (null != onGetGiftCardListListener) {
                    onGetGiftCardListListener.onFinish();
                }
            }
        });

    }

    public interface OnGetGiftCardListListener {
        /**
         * Receives the parsed card account wrapper, which may be null, despite sharing its method
         * name with the payment code listener.
         */
        void onGetGiftCardPaymentCode(GiftCardPaymentCodeListBean giftCardBean);

        void onFinish();
    }

    public void setOnGetGiftCardListListener(OnGetGiftCardListListener onGetGiftCardListListener) {
        this.onGetGiftCardListListener = onGetGiftCardListListener;
    }

    /**
     * 获取礼品卡支付码
     *
     * @param memberId
     * @param cardNo   卡号
     */
    public void getGiftCardPaymentCode(String memberId, String cardNo) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/GetCardPayCode");
        JSONObject jo = new JSONObject();
        try {
            // memberid is lowercase here, while CardNo starts with capitals; both spellings are
            // sent as written.
            jo.put("memberid", memberId);
            jo.put("CardNo", cardNo);

            RequestUtils req = new RequestUtils(context, requestParams);
            String params = req.prepareReq(jo.toString(), "Member.GiftCard.GetCardPayCode");
            DebugLog.d("requestParams==>>" + params);
            requestParams.setBodyContent(params);
            requestParams.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    final ResponseBean<GiftCardPaymentCodeBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<GiftCardPaymentCodeBean>>() {}.getType());
                    if (null != responseBean && responseBean.isSuccess()) {
                        GiftCardPaymentCodeBean bean = responseBean.getData();
                        // Only a non-empty auth_code reaches the listener; otherwise the caller
                        // sees just onFinish.
                        if (null != bean && !TextUtils.isEmpty(bean.getAuth_code()) && null != onGetGiftCardPaymentCodeListener) {
                            onGetGiftCardPaymentCodeListener.onGetGiftCardPaymentCode(bean.getAuth_code());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (null != onGetGiftCardPaymentCodeListener) {
                    onGetGiftCardPaymentCodeListener.onFinish();
                }
            }
        });

    }

    public interface OnGetGiftCardPaymentCodeListener {
        /**
         * authCode is never null or empty when this is called.
         */
        void onGetGiftCardPaymentCode(String authCode);

        void onFinish();
    }

    /**
     * Replaces any earlier gift card code listener for all later replies, including replies to
     * requests already sent.
     */
    public void setOnGetGiftCardPaymentCodeListener(OnGetGiftCardPaymentCodeListener onGetGiftCardPaymentCodeListener) {
        this.onGetGiftCardPaymentCodeListener = onGetGiftCardPaymentCodeListener;
    }

}
