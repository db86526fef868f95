/* Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: own code written from this app's calls. */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** A click on a view the app adds to the authorisation page. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
