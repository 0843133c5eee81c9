/*
 * Wakes the device for an incoming push: a title-less activity whose window keeps the screen on,
 * turns it on, shows over the lock screen and dismisses the keyguard. It then starts
 * PushAlarmActivity as a single-top activity in a new task.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.PushAlarmActivity;

public class ChatPushDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        StartActivityManager.getInstance(this).activity(PushAlarmActivity.class)
                .addFlags(Intent.FLAG_FROM_BACKGROUND).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addNewTaskFlag().start();
    }
}
