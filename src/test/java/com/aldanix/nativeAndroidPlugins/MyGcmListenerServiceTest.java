/*
 * Feeds GCM receive intents into MyGcmListenerService through the stub base class, which delivers
 * each message synchronously. Afterwards it inspects the application's NotificationManager. The
 * tests check that an origin of tribalmania posts a notification opening the Unity activity, and
 * that another origin or a missing one posts nothing.
 */
package com.aldanix.nativeAndroidPlugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    /**
     * A null origin leaves the extra out entirely, so the test covers a message without one rather
     * than one with an empty value.
     */
    private NotificationManager receive(String origin) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("message", "Your village is ready");
        if (origin != null) {
            intent.putExtra("origin", origin);
        }
        // The stub's onStartCommand moves every extra except "from" into the Bundle that
        // onMessageReceived gets.
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void tribalmaniaMessagePostsANotificationThatOpensUnity() {
        Notification notification = shadowOf(receive("tribalmania")).getNotification(999);
        assertEquals("Tribal Mania", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Your village is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertNotEquals(0, notification.getSmallIcon().getResId());
        // The content intent must target the Unity activity, so tapping the notification opens the
        // game.
        assertEquals(UnityPlayerNativeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void otherOrMissingOriginPostsNothing() {
        assertTrue(shadowOf(receive("elsewhere")).getAllNotifications().isEmpty());
        // Both calls share the application's NotificationManager, so this second check also
        // confirms that nothing was left by the first.
        assertTrue(shadowOf(receive(null)).getAllNotifications().isEmpty());
    }
}
