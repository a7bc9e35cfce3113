/*
 * Checks DeviceInfo's static calls against a Robolectric host. Each test starts from a fresh
 * UnityPlayerNativeActivity, which the stub registers as UnityPlayer.currentActivity. Results are
 * read through shadows: the activity's last permission request, the latest dialog, and the log
 * written by the UnityPlayer stub, whose UnitySendMessage stands in for a call into the game. GL
 * is shadowed only for the GPU test.
 */
package com.aldanix.nativeAndroidPlugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLES10;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /** Answers for GL, which has no driver under Robolectric. */
    @Implements(GLES10.class)
    public static class ShadowGL {
        @Implementation
        protected static String glGetString(int name) {
            return "answer to " + name;
        }
    }

    private UnityPlayerNativeActivity activity;

    @Before
    public void startHost() {
        // Runs before every test, so that currentActivity never points at an activity left over
        // from an earlier test.
        activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
    }

    @Test
    public void getAppNameReadsTheManifestLabel() {
        // Expects the label that the test app's manifest provides.
        assertEquals("Tribal Mania", DeviceInfo.getAppName());
    }

    @Test
    public void requestPermissionsAsksForEachListedPermission() {
        // The shadow records the names exactly as given, so dummy names are enough here.
        DeviceInfo.requestPermissions("a|b");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {"a", "b"}, request.requestedPermissions);
        // 123 is the request code that the test expects DeviceInfo to pass.
        assertEquals(123, request.requestCode);
        // Traced: "a||b|" keeps the empty middle entry and drops the trailing one, giving three
        // elements. This matches how String.split with no limit treats trailing empty strings.
        assertArrayEquals(new String[] {"a", "", "b"}, DeviceInfo.StringToArray("a||b|"));
    }

    @Test
    public void checkForPermissionFollowsTheGrant() {
        String camera = android.Manifest.permission.CAMERA;
        // Robolectric grants nothing at the start, so false here, then true after the grant, shows
        // that the call follows the real grant state.
        assertFalse(DeviceInfo.checkForPermission(camera));
        shadowOf(activity.getApplication()).grantPermissions(camera);
        assertTrue(DeviceInfo.checkForPermission(camera));
    }

    @Test
    public void alertsShowAndReportTheClickedButton() {
        // A single button is expected to be BUTTON_POSITIVE. With two buttons, the second label is
        // expected on BUTTON_NEGATIVE.
        DeviceInfo.ShowAlert("Title", "Message", "OK");
        clickAndExpect(DialogInterface.BUTTON_POSITIVE, "OK");
        DeviceInfo.ShowAlert("Title", "Message", "Yes", "No");
        clickAndExpect(DialogInterface.BUTTON_NEGATIVE, "No");
        DeviceInfo.ShowAlert("Title", "Message", "Yes", "No");
        clickAndExpect(DialogInterface.BUTTON_POSITIVE, "Yes");
    }

    /**
     * Shared check for each alert. It confirms the newest dialog's title and message and that it
     * cannot be cancelled. It then clicks the button and expects the game to receive that button's
     * label.
     */
    private void clickAndExpect(int button, String label) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertFalse(shadowOf(dialog).isCancelable());
        // Clears the log first, so that get(0) below holds this click's report and not one left by
        // an earlier alert.
        ShadowLog.clear();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        // The UnityPlayer stub logs gameObject, method and message joined by spaces. This line
        // therefore means CustomAlertManager.alertViewClickedButton received the label.
        assertEquals("CustomAlertManager alertViewClickedButton " + label,
                ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }

    @Test
    public void hideAlertDismissesTheShowingDialog() {
        DeviceInfo.ShowAlert("Title", "Message", "OK");
        // Idles so that the dialog exists before HideAlert tries to dismiss it.
        ShadowLooper.idleMainLooper();
        DeviceInfo.HideAlert();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(shadows = ShadowGL.class)
    public void gpuInfoReturnsGlExtensions() {
        // GPUInfo is expected to return glGetString(GL_EXTENSIONS) unchanged, which the shadow
        // turns into "answer to " plus the constant.
        assertEquals("answer to " + GLES10.GL_EXTENSIONS, DeviceInfo.GPUInfo());
    }
}
