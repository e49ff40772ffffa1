package com.welreria.clashbaselayoutslink.Permissions;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Forwards every permission result as a "PERMISSION_RECEIVER" broadcast carrying the request code,
 * permissions and grant results, so any receiver registered for that action gets them.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Create a new intent
        Intent intent = new Intent("PERMISSION_RECEIVER");
        //put request code into intent
        intent.putExtra("requestCode", requestCode);
        //put permissions into intent
        intent.putExtra("permissions", permissions);
        //put permission results into intent
        intent.putExtra("grantResults", grantResults);
        //send intent
        sendBroadcast(intent);
    }
}
