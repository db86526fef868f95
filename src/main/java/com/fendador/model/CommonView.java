package com.fendador.model;

/**
 * 公共接口回调
 */
public interface CommonView {
    //判断用户是否可申请成为孕妈
    void getisCanApply(String result);

    //百货积分计算接口
    interface interalChoose {
        /**
         * Receives raw response text from ChooseModel.getChoose. Parsing is left to the
         * implementer.
         */
        void getChoose(String result);
    }

    //上传验证孕妈信息
    interface Commit {
        void Commit_pregnantMotherCertification(String result);
    }

    //获取当前用户的孩子健康状况

    interface ChooseChildren {
        void ChooseChildrenNum(String result);
    }

    interface Permissionlisten {
        void back();
    }

}
