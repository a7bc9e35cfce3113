/*
 * Static entry points for Unity scripts that act on UnityPlayer.currentActivity: reading GL
 * extensions and the app label, checking and requesting runtime permissions, and showing or hiding
 * native alert dialogs. Permission lists arrive as one pipe-separated string that StringToArray
 * splits. Both ShowAlert overloads post their work to the UI thread, store the created dialog in
 * currentDialog for HideAlert, and report each button press back to the Unity object
 * CustomAlertManager with the button's label.
 */
package com.aldanix.nativeAndroidPlugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.opengl.GLES10;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.unity3d.player.UnityPlayer;

public class DeviceInfo {
  /**
   * Either ShowAlert overload overwrites this, so HideAlert can only reach the most recently
   * created dialog.
   */
  private  static AlertDialog currentDialog; // to close programmatically
    
public static String GPUInfo() {
    // Returns the space-separated extension list of the current GL context, not the renderer or
    // vendor name.
    return GLES10.glGetString(GLES10.GL_EXTENSIONS);
}

public static void requestPermissions(String permissionList)
{
	Log.d("RequestPermission","permissionList: "+permissionList);
	// For example, "android.permission.CAMERA|android.permission.RECORD_AUDIO" becomes a
	// two-element array.
	String[] permissionArray = StringToArray(permissionList);
	
	Log.d("RequestPermission","length: "+permissionArray.length);
	for(int i=0;i<permissionArray.length;i++)
	{
		Log.d("RequestPermission","permission: "+permissionArray[i]);
	}
	// Returns at once; the user's answer reaches the activity's permission-result callback tagged
	// with request code 123.
	ActivityCompat.requestPermissions(UnityPlayer.currentActivity,permissionArray,123);
}

public static boolean checkForPermission(String permission) 
{
 	int permissionCheck = ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity.getApplicationContext(), permission);
    return permissionCheck == PackageManager.PERMISSION_GRANTED;
}

public static String[] StringToArray(String val)
{
	Log.d("RequestPermission","StringToArray: "+val);
    // split takes a regex, so the pipe is escaped. Trailing empty pieces are dropped: "a|b|" gives
    // ["a","b"], while "" gives one empty string.
    return val.split("\\|");
} 

public static String getAppName()
{
	Activity activity = UnityPlayer.currentActivity;
 	int stringId = activity.getApplicationInfo().labelRes;
   	return activity.getString(stringId);
}

public static void ShowAlert(final String title,final String message ,final String positiveButton  )
{	
    Log.w("nhatunitylog", "Show Alert");
	final Activity activity = UnityPlayer.currentActivity;

	// The dialog is built and shown on the UI thread, so this method returns before it appears and
	// before currentDialog is reassigned.
	activity.runOnUiThread (new Runnable() {
        public void run() 
        {	  
        	int theme;
            // Material light dialog theme from API 21 (Lollipop) on, Holo dialog below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
            	theme = android.R.style.Theme_Material_Light_Dialog;
            }
            else
            {
            	theme = android.R.style.Theme_Holo_Dialog;
            }
            
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(  new ContextThemeWrapper(UnityPlayer.currentActivity, theme));
        	

			alertDialogBuilder.setTitle(title);

			alertDialogBuilder
				.setMessage(message);

			alertDialogBuilder.setPositiveButton(positiveButton,new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
							 
									Log.w("nhatunitylog", "Button is clicked");
									
									// Only the button text is sent back, so Unity tells buttons
									// apart by their labels.
									UnityPlayer.UnitySendMessage("CustomAlertManager","alertViewClickedButton",positiveButton);
								}
							  });

				// Back and outside touches do not close the dialog, so only a button press or
				// HideAlert ends it.
				alertDialogBuilder.setCancelable(false);
				currentDialog = alertDialogBuilder.create();
				currentDialog.show();
        }
		});




}

/**
 * Same as the one-button version, but adds a negative button that reports its own label.
 */
public static void ShowAlert(final String title,final String message ,final String positiveButton , final String negativeButton )
{	
	final Activity activity = UnityPlayer.currentActivity;
	activity.runOnUiThread (new Runnable() {
        public void run() 
		{
			int theme;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
            	theme = android.R.style.Theme_Material_Light_Dialog;
            }
            else
            {
            	theme = android.R.style.Theme_Holo_Dialog;
            }
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(UnityPlayer.currentActivity, theme));
			alertDialogBuilder.setTitle(title);

				// set dialog message
				alertDialogBuilder
				.setMessage(message);

			alertDialogBuilder.setPositiveButton(positiveButton,new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
							 
									UnityPlayer.UnitySendMessage("CustomAlertManager","alertViewClickedButton",positiveButton);
								}
							  });
			
			alertDialogBuilder.setNegativeButton(negativeButton,new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
							 
									UnityPlayer.UnitySendMessage("CustomAlertManager","alertViewClickedButton",negativeButton);
								}
							  });

				alertDialogBuilder.setCancelable(false);
				currentDialog=alertDialogBuilder.create();
				currentDialog.show();
		}
	});
}

public static void HideAlert()
{
	// Does nothing when no dialog exists or it is already closed. A call made before ShowAlert's
	// posted runnable runs sees the previous dialog or null.
	if (null != currentDialog)
		if (currentDialog.isShowing())
			currentDialog.dismiss();
}
}
