/*
 * Callbacks for RefundModel's raw response strings: the outer method gets the refund-revoke result
 * and nested interfaces receive other results.
 */
package com.fendador.model.refund;

public interface RefundView {

    void getapplicationCanceled(String msg);

    interface ConfirmReceipt{
        void getconfirmReceipt(String msg);
    }

    interface FillInLogistics{
        void getFillInLogistics(String msg);
    }


    interface LogisticsCompany{
        void getLogisticsCompany(String msg);
    }

    interface ChargebackDetails{
        void getChargebackDetails(String result);
    }
}
