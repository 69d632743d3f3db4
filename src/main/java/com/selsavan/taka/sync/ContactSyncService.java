/*
 * Bound by the system sync framework: the first onCreate builds one process-wide
 * ContactsSyncAdapter under syncLock, and each onBind returns that shared adapter's binder.
 */
package com.selsavan.taka.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ContactSyncService extends Service {
  public static final Object syncLock = new Object();
  public static ContactsSyncAdapter syncAdapter = null;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (syncLock) {
      if (syncAdapter == null) {
        syncAdapter = new ContactsSyncAdapter(getApplicationContext(), true);
      }
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return syncAdapter.getSyncAdapterBinder();
  }
}
