/*
 * Handles the referrer setup result using the client left in ReferrerHolder. On OK, it logs the
 * referrer, click time and install time as "install_referrer". Whenever a client is present, it
 * then ends the connection and clears the holder, whatever the response code.
 */
package app.tracking;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import o1.a_2;

import app.extractor.AnalyticsLogger;
import log.Logger2;

/**
 * Reads the install referrer once the client is connected, reports it as an event and closes the
 * connection.
 */
public class ReferrerListener implements com.android.installreferrer.api.InstallReferrerStateListener {
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        a_2 client = ReferrerHolder.client;
        Logger2.log("onInstallReferrerSetupFinished:" + responseCode);
        // With no client there is nothing to read or close, so the method returns after logging
        // the code.
        if (client == null) return;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails details = client.getInstallReferrer();
                Bundle bundle = new Bundle();
                bundle.putString("referrer", details.getInstallReferrer());
                bundle.putLong("click_time", details.getReferrerClickTimestampSeconds());
                bundle.putLong("install_time", details.getInstallBeginTimestampSeconds());
                AnalyticsLogger.logEvent("install_referrer", bundle);
            } catch (Exception e) {
                // A failed read is printed, and the method still closes the connection below.
                e.printStackTrace();
            }
        }
        client.endConnection();
        ReferrerHolder.client = null;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
