package com.aldanix.nativeAndroidPlugins;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Only messages whose "origin" is "tribalmania" are shown; the text is under the "message" key

        Log.d(TAG,"=========="+"data"+"======="+data.toString());

        // Messages with no "origin" or another origin are dropped without a notification.
        if (data.getString("origin") != null) {
            try {
                if (data.getString("origin").equals("tribalmania")) {
                    try {
                        // Any failure while building the notification is printed and swallowed.
                        sendNotification(data.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (NullPointerException nullPointerException) {
                Log.e(TAG, "Exception : " + nullPointerException.getMessage());

            }
        }
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String message) throws Exception {
        final Resources res = getResources();

        Class<?> unityClassActivity = null;




        try
        {
            // Looked up by name at runtime; if it is missing, the error is only printed and the
            // class stays null.
            unityClassActivity = Class.forName("com.unity3d.player.UnityPlayerNativeActivity");
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }


        Intent notificationIntent = new Intent(this, unityClassActivity);

        int requestCode = 0;
        // A fixed request code with flag 0 means later notifications reuse the same PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, 0);


        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Throws NameNotFoundException, which reaches the caller's catch.
        ApplicationInfo applicationInformation = packageManager.getApplicationInfo(getPackageName(), 0);
        String applicationName = (String) (applicationInformation != null ? packageManager.getApplicationLabel(applicationInformation) : "(unknown)");

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(res.getIdentifier("noti_icon", "drawable", getPackageName()))
                .setContentTitle(applicationName)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{1000, 1000})
                .setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // MY_NOTIFICATION_ID lets you manage the notification later on.
        final int MY_NOTIFICATION_ID = 999;
        // The fixed id makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(MY_NOTIFICATION_ID, notificationBuilder.build());

    }
}
