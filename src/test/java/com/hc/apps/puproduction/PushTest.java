/*
 * Robolectric tests of the two push services. A token refresh must save the current instance id
 * token under "token" in the com.hc.apps.puproduction preferences. A received message must post
 * notification 1 on channel mychannelid, showing the message's title and body, with a tap intent
 * that opens MainActivity.
 */
package com.hc.apps.puproduction;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tokenRefreshKeepsTheToken() {
        MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get();
        service.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, service.getSharedPreferences("com.hc.apps.puproduction", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void pushMessageShowsNotificationThatOpensMainActivity() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("New video", "Korean One is out"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("mychannelid", notification.getChannelId());
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Korean One is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its shadow's saved intent names the activity that a
        // tap opens.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
