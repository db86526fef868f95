/*
 * Posts two member invite requests through xUtils: one reads whether an invite code is recorded
 * and what it is, the other submits a code. Both wrap their JSON body through
 * RequestUtils.prepareReq and return before the answer arrives. The callbacks then reach listeners
 * held in fields, so the setters must run before the reply comes. Only the lookup has failure and
 * finish callbacks; the update reports success alone and shows the server message as a toast.
 */
package com.fendador.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InviteCodeUtils extends InterNetUtil {
    /**
     * Read when the reply arrives, not when the request is sent.
     */
    private OnGetInviteStateListener onGetInviteStateListener;
    private Gson gson = new Gson();
    private OnUpdInviteListener onUpdInviteListener;
    /**
     * Used both to prepare request bodies and to show the update toast.
     */
    private Context context;

    public InviteCodeUtils(Context context) {
        this.context = context;
    }

    /**
     * Looks up the invite state of memberId for the given type and hands the decoded
     * InviteStateBean to the listener.
     */
    public void searchInviteState(String memberId,String type) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+ "Member/Member/SearchInviteState");
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("MemberID",memberId);
            jsonObject.put("Type",type);
            final RequestUtils requestUtils = new RequestUtils(context, params);
            final String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.SearchInviteState");
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    DebugLog.d("searchInviteState==>>"+result);
                    final JSONObject jsonObject = new JSONObject(result);
                    final int code = jsonObject.getInt("code");
                    // A non-200 code sends the listener nothing except onFinish.
                    if (code == 200){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Default Gson matches JSON keys to field names exactly, so only keys
                        // named State and InviceCode fill the bean; if they are absent, the fields
                        // stay false and null.
                        final InviteStateBean inviteStateBean = gson.fromJson(data.toString(), InviteStateBean.class);
                        if (onGetInviteStateListener != null){
                            onGetInviteStateListener.onGetInviteState(inviteStateBean);
                        }
                    }
                } catch (JSONException jsonException) {
                    // A missing code or data key ends here with no callback other than onFinish.
                    jsonException.printStackTrace();
                    DebugLog.e(jsonException.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                if (onGetInviteStateListener != null){
                    onGetInviteStateListener.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (onGetInviteStateListener != null){
                    onGetInviteStateListener.onFinish();
                }
            }
        });
    }

    /**
     * Submits inviteCode for memberId; this body uses type in lower case, while searchInviteState
     * sends Type.
     */
    public void updInviteCode(String memberId, String inviteCode,String type) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+ "Member/Member/UpdInviteCode");
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("MemberID",memberId);
            jsonObject.put("InviteCode",inviteCode);
            jsonObject.put("type",type);
            final RequestUtils requestUtils = new RequestUtils(context, params);
            final String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.UpdInviteCode");
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("updInviteCode==>>"+result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    final int code = jsonObject.getInt("code");
                    // getString throws when message is absent, so the success callback below then
                    // does not run even with code 200.
                    final String message = jsonObject.getString("message");
                    // The server message is shown for any code, so failure text reaches the user
                    // as well.
                    if (!TextUtils.isEmpty(message)){
                        ToastUtil.showMsg(context, message);
                    }
                    // Only code 200 reaches onUpdInviteSuccess; other codes just show the toast.
                    if (code == 200){
                        if (onUpdInviteListener != null){
                            onUpdInviteListener.onUpdInviteSuccess();
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    DebugLog.e(jsonException.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged, and no listener hears of it.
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

    public void setOnUpdInviteListener(OnUpdInviteListener onUpdInviteListener) {
        this.onUpdInviteListener = onUpdInviteListener;
    }

    /**
     * The single callback for updInviteCode; it has no failure or finish signal.
     */
    public interface OnUpdInviteListener{
        void onUpdInviteSuccess();
    }

    /**
     * Callbacks for searchInviteState: the decoded state, onFinish after success, error or cancel,
     * and onError on request failure only.
     */
    public interface OnGetInviteStateListener{
        void onGetInviteState(InviteStateBean bean);
        void onFinish();
        void onError();
    }

    public OnGetInviteStateListener getOnGetInviteStateListener() {
        return onGetInviteStateListener;
    }

    public void setOnGetInviteStateListener(OnGetInviteStateListener onGetInviteStateListener) {
        this.onGetInviteStateListener = onGetInviteStateListener;
    }

    /**
     * Gson target for the data object of the lookup reply; it is static, so Gson can build it
     * without an outer InviteCodeUtils instance.
     */
    public static   class InviteStateBean{

        private boolean State;
        private String InviceCode;

        public boolean isState() {
            return State;
        }

        public void setState(boolean State) {
            this.State = State;
        }

        public String getInviceCode() {
            return InviceCode;
        }

        public void setInviceCode(String InviceCode) {
            this.InviceCode = InviceCode;
        }
    }
}
