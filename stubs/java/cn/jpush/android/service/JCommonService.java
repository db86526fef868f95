/* Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: own code written from this app's calls. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app extends so the push SDK can run in its process; the stand-in binds nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
