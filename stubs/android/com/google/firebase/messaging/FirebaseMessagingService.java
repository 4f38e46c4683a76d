// Stand-in for firebase-messaging's FirebaseMessagingService (not served): a plain Service that hands messages to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    // Called for each data message; the real service calls it from its intent handling, here only a caller (or a test) does.
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
