/*
 * Walks once through the plug-in's entry points the way a game's scripts would call them, and
 * prints what each call produced instead of asserting it. The host activity is set up first,
 * because the stub's onCreate stores it in UnityPlayer.currentActivity. Then a permission check
 * and request, an alert that is shown and hidden, and a push message turned into a notification
 * run in turn. Each result is read back through Robolectric shadows.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.aldanix.nativeAndroidPlugins.DeviceInfo;
import com.aldanix.nativeAndroidPlugins.MyGcmListenerService;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Plays the Unity game's part: starts its activity and makes the calls its scripts make. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void play() {
        // This must run first, because creating the activity is what sets
        // UnityPlayer.currentActivity in the stub.
        UnityPlayerNativeActivity activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
        System.out.println("getAppName: " + DeviceInfo.getAppName());
        System.out.println("checkForPermission(CAMERA): "
                + DeviceInfo.checkForPermission(android.Manifest.permission.CAMERA));
        // Permissions go in as one '|'-separated string, and the shadow's last request shows how
        // that string was split.
        DeviceInfo.requestPermissions("android.permission.CAMERA|android.permission.RECORD_AUDIO");
        System.out.println("permissions asked: "
                + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        DeviceInfo.ShowAlert("Quit", "Leave the village?", "Yes", "No");
        // Runs the tasks queued on the main looper, so that the dialog exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText() + " / buttons "
                + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + ", "
                + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        DeviceInfo.HideAlert();
        // Checks the same dialog object that was fetched above, now after HideAlert.
        System.out.println("dialog shows after HideAlert: " + dialog.isShowing());

        // Uses the action that the GCM stub's onStartCommand filters on. The stub strips "from"
        // and passes the other extras, origin included, to onMessageReceived.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender")
                .putExtra("origin", "tribalmania").putExtra("message", "Your village is ready");
        // startCommand reaches the stub base class's onStartCommand, which calls onMessageReceived
        // directly, so the notification is posted before the next line runs.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        // Reads the notification posted under id 999, the same id the service test expects.
        Notification notification = shadowOf((NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999);
        System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
