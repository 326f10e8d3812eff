/*
 * Builds and posts a notification that opens MainActivity when tapped. getInstance keeps one
 * shared instance holding the first context it was given. displayNotification posts on channel
 * "mychannelid", which MainActivity creates on Android 8.0 and later.
 */
package com.hc.apps.puproduction;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

//Notification manager, displays notifications
public class MyNotificationManager {
    private Context mCtx;
    /**
     * getInstance creates this lazily while synchronized; contexts passed to later calls are
     * ignored.
     */
    private static MyNotificationManager mInstance;
    public MyNotificationManager(Context context) {
        mCtx = context;
    }
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }
    public void displayNotification(String title, String body) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx, "mychannelid")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);

        Intent resultIntent = new Intent(mCtx, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls and
        // updates it in place.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mCtx,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotifyMgr = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // Because the id is fixed at 1, each new notification replaces the one already shown.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
}
