/*
 * Response wrapper whose data carries two page addresses, one for the privacy policy and one for
 * the service agreement, beside the usual code and message.
 */
package com.fendador.backbean;

/**
 * Addresses of the privacy policy and the service agreement pages.
 */
public class AgreementBackBean {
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
     * Unlike the raw-JSON wrappers, data is typed here, so both addresses can be read straight
     * from getData(). data stays null until it is set.
     */
    public static class DataBean {
        private String privacyPolicyURL;
        private String serviceAgreementURL;

        public String getPrivacyPolicyURL() {
            return privacyPolicyURL;
        }

        public void setPrivacyPolicyURL(String privacyPolicyURL) {
            this.privacyPolicyURL = privacyPolicyURL;
        }

        public String getServiceAgreementURL() {
            return serviceAgreementURL;
        }

        public void setServiceAgreementURL(String serviceAgreementURL) {
            this.serviceAgreementURL = serviceAgreementURL;
        }
    }
}
