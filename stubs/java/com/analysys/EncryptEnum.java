/* Stand-in for the Analysys (易观方舟) analytics SDK (com.analysys), not served by any registry: own code written from this app's calls. */
package com.analysys;

public enum EncryptEnum {
    AES
}
