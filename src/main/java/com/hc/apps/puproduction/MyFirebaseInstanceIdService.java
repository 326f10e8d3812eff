/*
 * Stores the Firebase Cloud Messaging registration token each time Firebase issues a new one.
 * onTokenRefresh fetches the current token and hands it to sendRegistrationToServer. That method
 * writes it under "token" in the same preferences file MainActivity uses, replacing any earlier
 * value.
 */
package com.hc.apps.puproduction;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

//MyFirebaseInstanceIdService recieves Firebase notification token and stores in sharedpreferenceses
public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    SharedPreferences prefs = null;
    @Override
    public void onTokenRefresh() {
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseToken::", "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }
    private void sendRegistrationToServer(String token) {
        prefs = getSharedPreferences("com.hc.apps.puproduction", MODE_PRIVATE);
        prefs.edit().putString("token",token).apply();
    }
}
