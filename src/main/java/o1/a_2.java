/*
 * Wraps one Play install referrer client built from the given context: c(listener) starts the
 * connection and the listener reports its outcome, after which getInstallReferrer reads the
 * details and endConnection releases the service.
 */
package o1;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * The install referrer client under the name the app gives it; c(listener) starts the connection.
 */
public class a_2 {
    public final InstallReferrerClient client;

    public a_2(Context context) {
        client = InstallReferrerClient.newBuilder(context).build();
    }

    public void c(InstallReferrerStateListener listener) {
        client.startConnection(listener);
    }

    public void endConnection() {
        client.endConnection();
    }

    /**
     * RemoteException from the service call passes straight to the caller.
     */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return client.getInstallReferrer();
    }
}
