/*
 * Handles each incoming push message by passing its notification's title and body to the
 * MyNotificationManager instance for this service's context, which displays them as a
 * notification.
 */
package com.hc.apps.puproduction;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

//Receives push messages and shows them through MyNotificationManager
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MyNotificationManager.getInstance(this).displayNotification(
                remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
    }
}
