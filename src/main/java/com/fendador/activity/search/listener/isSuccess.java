/*
 * Groups result callbacks. The outer CallBack and two of the nested interfaces take a String, and
 * the other two nested interfaces take parsed UserPopCoupon or PopCouponResultBean data. Nested
 * interfaces are implicitly static, so they can be implemented without an isSuccess instance.
 */
package com.fendador.activity.search.listener;

import com.fendador.backbean.PopCouponResultBean;
import com.fendador.backbean.UserPopCoupon;

public interface isSuccess {
    public void CallBack(String result);
    interface isUserCouponListen{
        void OnSuccess(UserPopCoupon.Data data);
    }
    interface CouponTrial{
        void OnSuccess(String result);
    }
    interface UsePopCoupon {
        void OnSuccess(String result);
    }
    interface PopCouponResultResponse {
        void OnSuccess(PopCouponResultBean.Data data);
    }
}
