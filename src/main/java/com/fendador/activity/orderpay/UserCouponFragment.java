/*
 * A fragment with no behaviour of its own: onCreateView only passes the inflater, container and
 * saved state to BaseFragment and returns whatever view that produces.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.base.BaseFragment;

public class UserCouponFragment extends BaseFragment {
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
