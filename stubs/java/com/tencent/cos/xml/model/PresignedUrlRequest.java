/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.cos.xml.model;

/** Asks for a time-limited URL of an object. */
public class PresignedUrlRequest extends CosXmlRequest {
    /** Kept for the record; the local store answers every method and never expires a URL. */
    private String requestMethod = "GET";
    private int signKeyTime = 600;

    public PresignedUrlRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /** How long the URL is valid, in seconds. */
    public void setSignKeyTime(int signKeyTime) {
        this.signKeyTime = signKeyTime;
    }

    /** Leaves a header out of the signature; the local store signs nothing. */
    public void addNoSignHeader(String header) {
    }
}
