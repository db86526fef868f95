/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.cos.xml.listener;

/** Bytes sent so far out of the total. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
