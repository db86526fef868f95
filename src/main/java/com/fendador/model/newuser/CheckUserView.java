/*
 * Callback contracts through which JoinRegisterModel hands back raw response strings; each nested
 * interface receives the result of one of its requests.
 */
package com.fendador.model.newuser;

public interface CheckUserView {

    void CheckCallBack(String msg);

    interface joinMember{
        void joinCallBack(String result);
    }

    interface GetMemberDetail{
        void getMemberMsg(String result);
    }

    interface  MemberDetailView{
        void getMemberCallBack(String result);
    }
    interface ReceiveGifts{
        void getGifts(String result);
    }

    interface GetLandingPage{
        void landingCallBack(String result);
    }
}
