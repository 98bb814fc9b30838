package com.galnotia.android.BrowardFireRescue;

import android.app.Application;

import com.galnotia.android.library.R;
import com.parse.Parse;

/** Connects Parse to the server that strings.xml names before any screen queries it. */
public class BrowardFireRescueApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    Parse.initialize(new Parse.Configuration.Builder(this)
        .applicationId(getString(R.string.parse_application_id))
        .clientKey(getString(R.string.parse_client_key))
        .server(getString(R.string.parse_server_url))
        .build());
  }
}
