/*
 * Holds a decoded reply made of a numeric code, a message and a nested DataBean payload, with
 * plain getters and setters and no validation or logic. Nothing here links code to data, so a
 * caller must inspect code and message itself and must null-check getData() before reading any
 * payload field.
 */
package com.fendador.backbean;

public class CheckNewUserBackBean {

    /**
     * A primitive int, so an unset code reads as 0, which cannot be told apart from a code of 0
     * that was set.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance; the three page ids here are
     * Strings while pageId is an int.
     */
    public static class DataBean {

        private String brandName;
        private String privacyPageId;
        private String servicePageId;
        private String activityPageId;
        /**
         * Kept as an int, not a boolean; getIsNewMember and setIsNewMember pass the raw number
         * through, and an unset value reads as 0.
         */
        private int isNewMember;
        private int pageId;
        private String promptMsg;
        /**
         * Like isNewMember, an int that defaults to 0 when never set.
         */
        private int isSkipMemberCard;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getPrivacyPageId() {
            return privacyPageId;
        }

        public void setPrivacyPageId(String privacyPageId) {
            this.privacyPageId = privacyPageId;
        }

        public String getServicePageId() {
            return servicePageId;
        }

        public void setServicePageId(String servicePageId) {
            this.servicePageId = servicePageId;
        }

        public String getActivityPageId() {
            return activityPageId;
        }

        public void setActivityPageId(String activityPageId) {
            this.activityPageId = activityPageId;
        }

        public int getIsNewMember() {
            return isNewMember;
        }

        public void setIsNewMember(int isNewMember) {
            this.isNewMember = isNewMember;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getPromptMsg() {
            return promptMsg;
        }

        public void setPromptMsg(String promptMsg) {
            this.promptMsg = promptMsg;
        }

        public int getIsSkipMemberCard() {
            return isSkipMemberCard;
        }

        public void setIsSkipMemberCard(int isSkipMemberCard) {
            this.isSkipMemberCard = isSkipMemberCard;
        }
    }
}
