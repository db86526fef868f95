package com.fendador.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.fendador.activity.main.BaseActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.view.CustomProgress;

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
        BaseActivity.postUserAccessInfo(getActivity(), functionCode);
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
