/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.qcloud.core.auth;

/** Temporary key pair plus session token, valid until expiredTime (seconds since the epoch). */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.expiredTime = expiredTime;
    }

    @Override
    public String toString() {
        return "SessionQCloudCredentials{secretId=" + secretId + ", expiredTime=" + expiredTime
                + ", key " + (secretKey == null || secretKey.isEmpty() ? "empty" : "set")
                + ", token " + (token == null || token.isEmpty() ? "empty" : "set") + "}";
    }
}
