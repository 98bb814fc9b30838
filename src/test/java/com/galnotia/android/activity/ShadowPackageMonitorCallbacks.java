package com.galnotia.android.activity;

import android.app.ApplicationPackageManager;
import android.os.IRemoteCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Robolectric's package manager refuses package monitors, which ShareActionProvider registers;
 * no package changes while a test runs, so there is nothing to report to one.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPackageMonitorCallbacks extends ShadowApplicationPackageManager {

  @Implementation
  public void registerPackageMonitorCallback(IRemoteCallback callback, int userId) {}

  @Implementation
  public void unregisterPackageMonitorCallback(IRemoteCallback callback) {}
}
