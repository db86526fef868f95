/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.cos.xml.exception;

/** A failure reported by the storage service. The local store reports none. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
