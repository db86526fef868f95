/*
 * Serializable holder with a code, a message and a Data object. Data carries isLight, tips and a
 * list of StageListBean entries. Each entry has nper, prinAndFee, poundage, isRecommend,
 * isShowRecommend and poundageRemind, plus a local choose flag. There are only getters and
 * setters. The nested classes are static and Serializable, so the whole tree serializes together,
 * for example into a Bundle. Any field added to the tree must also be Serializable or primitive.
 */
package com.fendador.activity.goodsdetail.utils;

import java.io.Serializable;
import java.util.List;

public class StageBean implements Serializable {
    /**
     * This is a boxed Integer and is null until set. Assigning getCode() to an int when it is null
     * throws a NullPointerException.
     */
    private Integer code;
    private String message;
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is static, so it can be created without a StageBean instance. It must stay Serializable
     * because serializing StageBean also writes this field.
     */
    public static class Data implements Serializable {
        private Integer isLight;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Placing this field after its accessors has no effect on behaviour.
         */
        private String tips;
        /**
         * This is null until set. Callers iterating getList() must check for null first.
         */
        private List<StageListBean> list;

        public Integer getIsLight() {
            return isLight;
        }

        public void setIsLight(Integer isLight) {
            this.isLight = isLight;
        }

        public List<StageListBean> getList() {
            return list;
        }

        public void setList(List<StageListBean> list) {
            this.list = list;
        }

        public static class StageListBean implements Serializable {
            private Integer nper;
            /**
             * The Double fields are null until set. Doing arithmetic on getPrinAndFee() or
             * getPoundage() unboxes them and throws if they are null.
             */
            private Double prinAndFee;
            private Double poundage;
            /**
             * This is a primitive, so it defaults to false rather than null, unlike the other
             * fields of the entry.
             */
            private boolean choose;
            private Integer isRecommend;
            private Integer isShowRecommend;
            private String poundageRemind;

            /**
             * The boolean getter uses the "is" prefix, so the property name stays choose.
             */
            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public Integer getNper() {
                return nper;
            }

            public void setNper(Integer nper) {
                this.nper = nper;
            }

            public Double getPrinAndFee() {
                return prinAndFee;
            }

            public void setPrinAndFee(Double prinAndFee) {
                this.prinAndFee = prinAndFee;
            }

            public Double getPoundage() {
                return poundage;
            }

            public void setPoundage(Double poundage) {
                this.poundage = poundage;
            }

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
            }

            public Integer getIsShowRecommend() {
                return isShowRecommend;
            }

            public void setIsShowRecommend(Integer isShowRecommend) {
                this.isShowRecommend = isShowRecommend;
            }

            public String getPoundageRemind() {
                return poundageRemind;
            }

            public void setPoundageRemind(String poundageRemind) {
                this.poundageRemind = poundageRemind;
            }
        }
    }
}
