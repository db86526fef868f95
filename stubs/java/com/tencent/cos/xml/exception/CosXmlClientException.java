/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

/** An upload failure on this side (missing file, local storage). */
public class CosXmlClientException extends QCloudClientException {
    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
