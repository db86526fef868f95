/*
 * A full-screen dialog that lets the user pick one of four time ranges and hands the choice to a
 * caller as a string key. onCreateView inflates the layout, wires the reset, confirm and
 * blank-area clicks, and preselects the one-year option. onClick maps the checked radio id to a
 * key, passes it to the listener stored by setOnConfirmListener, then dismisses. The remaining
 * lifecycle overrides call super first and then report the event to ASMProbeHelp.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fendador.activity.R;
import com.fendador.eshoppinng.widget.MultiRadioGroup;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class RefundFilterDialog extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView mTxtReset;
    private TextView mTxtSure;
    private MultiRadioGroup mMultiRadioGroup;
    private View viewBlank;
    /**
     * May stay null; confirming still dismisses the dialog, and the chosen range is then dropped.
     */
    private OnConfirmListener mOnConfirmListener;
    private RadioButton rabOneYear;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before the superclass builds the dialog, because that call reads
        // the theme.
        setStyle(STYLE_NORMAL, R.style.FullDialog);
        return super.onCreateDialog(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This expects the fragment to be shown as a dialog, since getDialog() has to be non-null
        // here.
        Window window = getDialog().getWindow();
        // From API 23 the light-status-bar flag gives dark icons. On API 21–22 the icons cannot be
        // darkened, so the bar is tinted semi-transparent black instead; below API 21 nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(0x55000000);
            }
        }

        View view = inflater.inflate(R.layout.dialog_refund_filter, null);

        mTxtReset = view.findViewById(R.id.btnReset);
        mTxtSure = view.findViewById(R.id.btnSure);
        mMultiRadioGroup = view.findViewById(R.id.radioGroup);
        viewBlank = view.findViewById(R.id.viewBlank);
        rabOneYear = view.findViewById(R.id.rabOneYear);

        // Check changes are only reported for tracking; the selection itself is read when confirm
        // is clicked.
        mMultiRadioGroup.setOnCheckedChangeListener(this);

        mTxtReset.setOnClickListener(this);
        mTxtSure.setOnClickListener(this);
        viewBlank.setOnClickListener(this);

        //默认选择最近一年
        mMultiRadioGroup.checkRadioButton(rabOneYear);

        // The view is built with no parent root, so the layout's root layout params are not
        // applied from a container.
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭对话框
            case R.id.viewBlank:
                // A tap on the blank area closes the dialog without notifying the listener.
                dismiss();
                break;
            case R.id.btnReset:
                // Reset restores the default one-year choice but leaves the dialog open and
                // reports nothing.
                mMultiRadioGroup.checkRadioButton(rabOneYear);
                break;
            case R.id.btnSure:
                int checkId = mMultiRadioGroup.getCheckId();
                // This stays empty if the checked id matches none of the cases below.
                String result = "";
                switch (checkId) {
                    //最近一年
                    case -1:
                    case R.id.rabOneYear:
                        result = "oneYear";
                        break;
                    //最近一个月
                    case R.id.rabOneMonth:
                        result = "oneMonth";
                        break;
                    //最近三个月
                    case R.id.rabThreeMonth:
                        result = "threeMonth";
                        break;
                    //全部
                    case R.id.rabAll:
                        result = "all";
                        break;
                }
                // The listener is called before dismiss, while the dialog is still attached.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(result);
                }
                dismiss();
                break;
        }
        // Every click is tracked, including those that dismiss.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public interface OnConfirmListener {
        /**
         * The result is "oneYear", "oneMonth", "threeMonth" or "all", or empty for an unmatched
         * id.
         */
        void onConfirm(String result);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ASMProbeHelp.getInstance().trackRadioGroup(radioGroup,checkedId,false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this,hidden,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this,view,savedInstanceState,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser,false);
    }

}
