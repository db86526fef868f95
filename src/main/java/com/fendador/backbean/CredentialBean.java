/*
 * Wraps a reply with a code, a message and a DataBean that carries an Expiration string, two long
 * times, a RequestId and a nested CredentialsBean of three strings. Reaching a credential string
 * takes getData().getCredentials() and then a getter, and each step returns null if its setter was
 * never called.
 */
package com.fendador.backbean;

public class CredentialBean {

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

    public static class DataBean {

        /**
         * The fields start with capitals while the accessors follow bean naming, so a mapper
         * binding by field name sees Expiration but one binding by accessor sees expiration;
         * renaming either side changes which keys bind.
         */
        private String Expiration;
        private CredentialsBean Credentials;
        /**
         * StartTime and ExpiredTime are longs defaulting to 0, while Expiration is a String; no
         * code here converts between them or checks them against each other.
         */
        private long StartTime;
        private String RequestId;
        private long ExpiredTime;

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public CredentialsBean getCredentials() {
            return Credentials;
        }

        public void setCredentials(CredentialsBean Credentials) {
            this.Credentials = Credentials;
        }

        public long getStartTime() {
            return StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public long getExpiredTime() {
            return ExpiredTime;
        }

        public void setExpiredTime(long ExpiredTime) {
            this.ExpiredTime = ExpiredTime;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * CredentialBean.DataBean.CredentialsBean; its three String fields start as null.
         */
        public static class CredentialsBean {

            private String TmpSecretId;
            private String Token;
            private String TmpSecretKey;

            public String getTmpSecretId() {
                return TmpSecretId;
            }

            public void setTmpSecretId(String TmpSecretId) {
                this.TmpSecretId = TmpSecretId;
            }

            public String getToken() {
                return Token;
            }

            public void setToken(String Token) {
                this.Token = Token;
            }

            public String getTmpSecretKey() {
                return TmpSecretKey;
            }

            public void setTmpSecretKey(String TmpSecretKey) {
                this.TmpSecretKey = TmpSecretKey;
            }
        }
    }
}
