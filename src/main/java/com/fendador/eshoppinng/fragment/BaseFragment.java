/*
 * Base for fragments that tie in-flight Retrofit calls and one progress dialog to the fragment
 * lifecycle. onCreate creates mCallList, and addCallToCache holds calls there weakly while the
 * fragment has an activity. onDetach cancels the calls that are still reachable, empties the list,
 * drains and drops the handler, and hides the dialog. The lifecycle overrides also report their
 * events to ASMProbeHelp.
 */
package com.fendador.eshoppinng.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fendador.view.CustomProgress;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;

public class BaseFragment extends Fragment {
    /**
     * Static, so one dialog is shared by every BaseFragment instance; the show methods only create
     * it while it is null.
     */
    public static CustomProgress proDlg;
    protected boolean isLoading = false;
    /**
     * Weak references let finished calls be collected; entries whose referent is gone are skipped
     * when cancelling.
     */
    private ArrayList<WeakReference<Call>> mCallList;
    /**
     * Set to null in onDetach, so code that posts to it after detach must check for null.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls added before this point are ignored rather than cached, because addCallToCache
        // returns early on a null list.
        mCallList = new ArrayList<>();
    }

    /**
     * 网络请求缓存，当且仅当isUIDestroyed()返回false时才能添加
     */
    protected void addCallToCache(Call call) {
        // A call arriving after the activity is gone is cancelled at once instead of cached, so it
        // cannot deliver into a detached fragment.
        if (isUIDestroyed()) {
            if (call != null) {
                call.cancel();
            }
            return;
        }
        if (mCallList == null) {
            return; // 若在onCreate()方法调用之前，Callback中调用addCallToCache(),可能会出现空指针
        }
        mCallList.add(new WeakReference<>(call));
    }

    protected void removeCallFromCache(Call call) {
        if (call != null && mCallList != null) {
            // 缓存中保存的是弱引用，需按引用的对象查找
            Iterator<WeakReference<Call>> iterator = mCallList.iterator();
            while (iterator.hasNext()) {
                WeakReference<Call> weakReference = iterator.next();
                // Matches by identity, so a different Call instance for the same request is not
                // removed.
                if (weakReference != null && weakReference.get() == call) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Runs from onDetach. It cancels every call still reachable, then clears the list so nothing
     * is cancelled twice.
     */
    private void clearAndCancelCallList() {
        if (mCallList != null) {
            for (WeakReference<Call> weakReference : mCallList) {
                if (weakReference != null) {
                    Call call = weakReference.get();
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
            mCallList.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 取消正在进行的http请求
        clearAndCancelCallList();

        if (mHandler != null) {
            // A null token removes all pending callbacks and messages posted through this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (proDlg != null && proDlg.isShowing()) {
            proDlg.dismiss();
        }
    }

    /**
     * Treats the fragment as destroyed whenever it is not attached to an activity, including
     * before attach.
     */
    protected boolean isUIDestroyed() {
        return this.getActivity() == null;
    }

    protected void showProDlg(String message) {
        // A dialog already open from this or another fragment blocks a second one, so the message
        // of the first stays in use.
        if (proDlg == null && !isUIDestroyed()) {
            proDlg = CustomProgress.show(getContext(), message, true, null);
        }
    }

    protected void showProDlg(String message, boolean cancelable) {
        if (proDlg == null && !isUIDestroyed()) {
            proDlg = CustomProgress.show(getContext(), message, cancelable, null);
        }
    }

    public void cancelProDlg() {
        // 注意：避免取消的时候再取一次，报(fragment不附属于activity的错误)
        if (proDlg == null || isUIDestroyed()) {
            return;
        }
        // Reset to cancelable before dismissing, then cleared so the next show call can create a
        // new dialog.
        proDlg.setCancelable(true);
        proDlg.dismiss();
        proDlg = null;
    }

    /**
     * Uses the given activity rather than getContext(), with a fixed loading message and a
     * cancelable dialog.
     */
    public void createDialog(Activity context) {
        if (proDlg == null && !isUIDestroyed()) {
            proDlg = CustomProgress.show(context, "加载中...", true, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking hook runs after the super call, so it observes the fragment's updated
        // state.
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
