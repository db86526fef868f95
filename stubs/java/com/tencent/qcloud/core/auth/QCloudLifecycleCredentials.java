/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.qcloud.core.auth;

/** Temporary credentials with an expiry. */
public interface QCloudLifecycleCredentials {
}
