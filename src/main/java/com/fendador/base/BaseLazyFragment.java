package com.fendador.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * A fragment that loads its data only when the user first sees it (a page of a ViewPager, or a
 * fragment shown alone): the layout comes from getContentViewLayoutID, initView binds it, then
 * onFirstUserVisible runs once, and onUserVisible / onUserInvisible each time the page comes
 * into or goes out of view.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /** The host activity, set when the fragment is attached. */
    protected Activity context;

    /** Parses the JSON answers of the subclasses' requests. */
    protected final Gson gson = new Gson();

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isUserVisibleNow;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewLayoutID();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        initView(view);
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isPrepared && isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared && getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isUserVisibleNow = false;
    }

    private void dispatchVisible(boolean visible) {
        if (visible == isUserVisibleNow) {
            return;
        }
        isUserVisibleNow = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    /** The layout of the fragment; 0 when the subclass builds its view itself. */
    protected abstract int getContentViewLayoutID();

    /** Binds the views of the inflated layout. */
    protected abstract void initView(View view);

    /** The first time the user sees the fragment: load its data. */
    protected abstract void onFirstUserVisible();

    /** Seen again later. */
    protected abstract void onUserVisible();

    /** Out of view. */
    protected abstract void onUserInvisible();
}
