package com.fendador.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CustomProgress;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Base of the newer fragments (appraisals, gift cards, stores): one progress dialog per
 * fragment, the access log and tab click tracking, and the page tracking every fragment reports.
 */
public class BaseFragment extends Fragment {

    public CustomProgress proDlg;

    /** Shows the progress dialog with msg, unless one is shown already. */
    protected void showProDlg(String msg) {
        if (proDlg == null && getActivity() != null && !getActivity().isFinishing()) {
            proDlg = CustomProgress.show(getActivity(), msg, true, null);
        }
    }

    protected void cancelProDlg() {
        if (proDlg != null) {
            proDlg.setCancelable(true);
            proDlg.dismiss();
            proDlg = null;
        }
    }

    /** Tracks a tab tapped on a page (a button click named by the tab). */
    protected void setTabPoint(Context context, String pageTitle, String tabName) {
        AnalysysUtils.btnClick(context, pageTitle, tabName);
    }

    /** Logs a visit of a function (page) of the mall for the member, without waiting for the answer. */
    public void postUserAccessInfo(String functionCode) {
        if (getActivity() == null) {
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "ShoppingMall/MallBasicInfo/PostAccessLog");
        try {
            JSONObject jo = new JSONObject();
            MyPreference mp = MyPreference.getInstance(getActivity());
            jo.put("memberid", mp.getMemberID());
            jo.put("clientid", mp.getClientCode(getResources().getString(R.string.ver_code)));
            jo.put("function", functionCode);
            RequestUtils ru = new RequestUtils(getActivity(), params);
            String body = ru.prepareReq(jo.toString(), "ShoppingMall.MallBasicInfo.PostAccessLog");
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                DebugLog.d("postUserAccessInfo==>>" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        cancelProDlg();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }
}
