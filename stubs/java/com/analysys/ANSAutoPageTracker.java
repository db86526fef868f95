/* Stand-in for the Analysys (易观方舟) analytics SDK (com.analysys), not served by any registry: own code written from this app's calls. */
package com.analysys;

import java.util.Map;

/** Implemented by screens that name their page for page-view tracking. */
public interface ANSAutoPageTracker {
    Map<String, Object> registerPageProperties();

    String registerPageUrl();
}
