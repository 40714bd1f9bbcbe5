// Stand-in for the Google Analytics Tracker (Play services): keeps the screen name, sends nothing.
package com.google.android.gms.analytics;

public final class Tracker {

    private String mScreenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }
}
