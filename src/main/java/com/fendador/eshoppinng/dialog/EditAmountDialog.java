/*
 * Asks the user for a quantity in a small dialog and reports it as an int through
 * OnGoodsEditListener. The caller registers the listener with setOnAmountChangeDialog before
 * showing the dialog. Tapping OK dismisses the dialog, then parses the trimmed text and calls
 * onCountChange. A non-integer entry shows a toast instead.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fendador.activity.R;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class EditAmountDialog  extends DialogFragment implements View.OnClickListener {
    private TextView mTxtTitle;
    private EditText mEdtAmount;
    private int mTitle;

    /**
     * 初始化监听参数
     */
    private OnGoodsEditListener mStatusListener;

    /**
     * 设置弹出结果监听参数值
     *
     * @param statusListener
     */
    public void setOnAmountChangeDialog(OnGoodsEditListener statusListener) {
        this.mStatusListener = statusListener;
    }


    public EditAmountDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is set before super.onCreateDialog creates the Dialog so that dialog_theme is
        // applied to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_dialog_confirm, null);
        mEdtAmount = (EditText) view.findViewById(R.id.exchange_edit_dialog_confirm_txtMessage);
        // Only the OK button is wired to onClick.
        view.findViewById(R.id.dialog_edit_confirm_btnOk).setOnClickListener(this);

        return view;
    }


    /**
     * 设置确定框标题
     *
     * @param title 确定框标题
     */
    public void setTitle(int title) {
        this.mTitle = title;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_edit_confirm_btnOk:
                // Dismissal comes first, so the dialog closes whatever was typed, even when
                // parsing then fails.
                dismiss();
                if (mStatusListener != null) {
                    String amount = mEdtAmount.getText().toString().trim();
                    // An empty or all-whitespace entry closes the dialog with no callback and no
                    // message.
                    if (!TextUtils.isEmpty(amount)) {
                        try {
                            // Integer.valueOf accepts an optional sign and decimal digits within
                            // int range. After the trim, " 12 " becomes 12 and "-3" gives -3,
                            // while "1.5" or "3000000000" throw NumberFormatException and land in
                            // the catch. Any exception thrown from onCountChange itself is caught
                            // here as well and shows the same toast.
                            mStatusListener.onCountChange(Integer.valueOf(amount));
                        }catch (Exception e) {
                            ToastUtil.showMsg(getContext(), "请输入整数");
                        }
                    }
                }
                break;
            default:
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    /**
     * 自定义修改数量接口
     */
    public interface OnGoodsEditListener {
        /**
         * Receives the parsed value, which may be zero or negative because no range is checked.
         */
        void onCountChange(int count);
    }

    /**
     * Each lifecycle override calls super first and then forwards the event to ASMProbeHelp, in
     * the same way that onClick reports every click.
     */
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
