/*
 * A two-button confirm/cancel dialog whose texts and colors are stored by setters and applied only
 * when the view is created. Setters therefore have to be called before the dialog is shown; later
 * calls do not update the visible view. onCreateView picks the title and message sources by
 * precedence and sets custom button labels and colors. Either button notifies its own listener and
 * then dismisses. Lifecycle overrides call super and then report to ASMProbeHelp tracking.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fendador.activity.R;
import com.fendador.eshoppinng.utils.ResUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

/**
 * 只有 确认、取消两个按钮的对话框
 */

public class SimpleChooseDialog extends DialogFragment implements View.OnClickListener {
    private TextView mTxtTitle;
    private TextView mTxtContent;
    private Button mBtnOk, mBtnCancel;

    /**
     * A value of 0 means no resource title was set.
     */
    private int mTitle;
    private String mStrTitle = "";
    // 消息资源id
    private int mResMessage;
    // 消息文本
    private String mMessage;
    // 按钮文字
    private int mButtonName;
    private int mCancelButtonName;
    //消息字体颜色
    private int mContentColor;
    private int mButtonColor;
    private int mCancleButtonColor;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.dialog_theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose, null);
        mTxtTitle = view.findViewById(R.id.dialog_confirm_txtTitle);
        mTxtContent = view.findViewById(R.id.dialog_confirm_txtMessage);
        mBtnOk = view.findViewById(R.id.dialog_choose_btnOk);
        mBtnCancel = view.findViewById(R.id.dialog_choose_btnCancel);

        // A non-empty string title wins over a resource title. For example, setTitle(R.string.x)
        // followed by setTitle("Hi") shows "Hi". If neither is set, the title's visibility is left
        // as the layout defines it.
        if (mTitle != 0 && TextUtils.isEmpty(mStrTitle)) {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(mTitle);
        } else if (!TextUtils.isEmpty(mStrTitle)) {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(mStrTitle);
        }

        // Unlike the title, the resource message wins here: a non-zero mResMessage hides any
        // string set with setMessage(String).
        if (mResMessage != 0) {
            mTxtContent.setText(mResMessage);
        } else if (!TextUtils.isEmpty(mMessage)) {
            mTxtContent.setText(mMessage);
        }

        // The content color is applied only when the message came from a resource id. So
        // setMessage("text") with setContentColor(c) leaves the layout's color.
        if (mResMessage != 0 && mContentColor != 0) {
            mTxtContent.setTextColor(ResUtil.getColor(mContentColor));
        }

        if (mButtonName != 0) {
            mBtnOk.setText(mButtonName);
        }

        if (mCancelButtonName != 0) {
            mBtnCancel.setText(mCancelButtonName);
        }

        // Each button color takes effect only if a custom label for that same button is also set.
        if (mButtonName != 0 && mButtonColor != 0) {
            mBtnOk.setTextColor(ResUtil.getColor(mButtonColor));
        }

        if (mCancelButtonName != 0 && mCancleButtonColor != 0) {
            mBtnCancel.setTextColor(ResUtil.getColor(mCancleButtonColor));
        }

        mBtnOk.setOnClickListener(this);
        // This looks up the same cancel view again rather than using mBtnCancel.
        view.findViewById(R.id.dialog_choose_btnCancel).setOnClickListener(this);

        return view;
    }

    public void setTitle(int title) {
        mTitle = title;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setMessage(int resMessage) {
        mResMessage = resMessage;
    }

    public void setButtonName(int buttonName) {
        mButtonName = buttonName;
    }

    public void setCancelButtonName(int cancelButtonName) {
        mCancelButtonName = cancelButtonName;
    }

    public void setTitle(String strTitle) {
        mStrTitle = strTitle;
    }

    /**
     * 设置Content字体颜色
     */
    public void setContentColor(int mContentColor) {
        this.mContentColor = mContentColor;
    }

    /**
     * 设置确认按钮字体颜色
     */
    public void setButtonColor(int mButtonColor) {
        this.mButtonColor = mButtonColor;
    }

    /**
     * 设置取消按钮字体颜色
     */
    public void setCancleButtonColor(int mCancleButtonColor) {
        this.mCancleButtonColor = mCancleButtonColor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_choose_btnOk:
                // The listener runs before dismiss, so it still sees an attached dialog.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.dialog_choose_btnCancel:
                if (mOnCancelListener != null) {
                    // The cancel callback method is also named onConfirm; it is reached only
                    // through the cancel button.
                    mOnCancelListener.onConfirm();
                }
                dismiss();
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onConfirm();
    }

    /**
     * Both listeners may be null, and clicks then just dismiss.
     */
    private OnConfirmListener mOnConfirmListener;
    private OnCancelListener mOnCancelListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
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
