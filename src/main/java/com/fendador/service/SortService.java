package com.fendador.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The background service the welcome screen binds to (without creating it). It does no work of
 * its own; a bound client gets a Binder that leads back to the running service.
 */
public class SortService extends Service {

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public SortService getService() {
            return SortService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
