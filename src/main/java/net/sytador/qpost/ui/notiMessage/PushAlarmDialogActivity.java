/*
 * Shows an incoming push message as a dimmed dialog over the lock screen and turns the screen on.
 * A `NotiMessageData` and a type string are read from the intent extras into fields. Views are
 * then rebuilt from those fields, both on first launch and each time a new intent reaches the
 * running instance. Image types show the shared bitmap from `NotificationMessage.bitmapHolder`
 * above the text. Tapping the text, the image or the confirm area opens the message URL in
 * `WebPageActivity`. The dialog closes on the cancel area, when the screen turns off, or when the
 * window loses focus.
 */
package net.sytador.qpost.ui.notiMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.ui.custom.ImageTopRoundedView;
import net.sytador.qpost.ui.web.WebPageActivity;

public class PushAlarmDialogActivity extends CommonActivity {

    /**
     * Registered in `onCreate` and unregistered in `onDestroy`, so it lives exactly as long as the
     * activity.
     */
    BroadcastReceiver sleepBcr;
    protected String url = "";
    /**
     * Starts as "2" and is overwritten by the "type" extra whenever the intent carries extras.
     */
    String msgType = "2";
    /**
     * Stays null if no extras arrive, which makes `initViewWithData` close the dialog.
     */
    NotiMessageData pushMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh `LayoutParams` replaces the window attributes, so only the dim flag and the 0.7
        // dim amount are set before the screen flags are added.
        WindowManager.LayoutParams winLP = new WindowManager.LayoutParams();
        winLP.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        winLP.dimAmount = 0.7f;
        getWindow().setAttributes(winLP);
        // Lets the dialog wake the device and appear above the keyguard without an unlock.
        getWindow().addFlags((WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED));

        sleepBcr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("PushAlarmActivity", "sleep");
                PushAlarmDialogActivity.this.finish();
            }
        };
        // Turning the screen off closes the dialog rather than leaving it behind the lock.
        registerReceiver(sleepBcr, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        // Extras must be read first because `initViewWithData` builds everything from
        // `pushMessage` and `msgType`.
        getIntentDatas(getIntent());

        initViewWithData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later push that reaches this running instance replaces the fields and redraws the same
        // layout from scratch.
        getIntentDatas(intent);
        initViewWithData();
    }

    private void getIntentDatas(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With a null bundle the previous `pushMessage` and `msgType` are kept, so the last
        // message is redrawn.
        if (bundle != null) {
            pushMessage = (NotiMessageData) bundle.getSerializable("pushMessage");
            // If the extras hold no "type", `msgType` becomes null; the `equals` call below then
            // throws, and the catch closes the dialog.
            msgType = bundle.getString("type");
        }
    }

    private void initViewWithData() {
        // Re-inflating on every call drops the old views and their listeners, so nothing from a
        // previous message remains.
        setContentView(R.layout.push_alarm_dialog_activity);

        try {
            ImageTopRoundedView topImageView = (ImageTopRoundedView) findViewById(R.id.push_message_image);
            ImageView pushLogo = (ImageView) findViewById(R.id.push_logo);
            TextView messageText = (TextView) findViewById(R.id.push_message_text);
            TextView viewBtnText = (TextView) findViewById(R.id.view_btn_text);
            TextView closeBtnText = (TextView) findViewById(R.id.close_btn_text);
            RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.push_dialog_close_layout);
            RelativeLayout viewLayout = (RelativeLayout) findViewById(R.id.push_dialog_view_layout);

            if (pushMessage != null) {
                String content = pushMessage.content;
                String confirmButtonText = pushMessage.messageInfo.confirmButtonText;
                String cancelButtonText = pushMessage.messageInfo.cancelButtonText;

                messageText.setText(content);
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnConfirmDo();
                    }
                });

                viewBtnText.setText(confirmButtonText);
                closeBtnText.setText(cancelButtonText);

                // For image types with no bitmap held, this branch sets nothing, so the image view
                // and logo keep their layout defaults.
                if (msgType.equals(NotificationMessage.PUSH_TYPE_SMALL_IMAGE) || msgType.equals(NotificationMessage.PUSH_TYPE_FULL_IMAGE)) {
                    if (NotificationMessage.bitmapHolder != null) {
                        // The image fills the screen width minus 80dp and keeps its aspect ratio.
                        // For example, at 1080px wide and density 3, width is 1080-240=840; a
                        // 1000x1500 bitmap gives 1500*840/1000=1260px, which is under the 440dp
                        // (1320px) cap.
                        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels - dpToPixel(80);
                        float viewHeight = (float) (NotificationMessage.bitmapHolder.getHeight() * width) / (float) NotificationMessage.bitmapHolder.getWidth();

                        ViewGroup.LayoutParams params = topImageView.getLayoutParams();
                        if (viewHeight > dpToPixel(440)) {
                            viewHeight = dpToPixel(440);
                        }
                        params.height = (int) viewHeight;
                        topImageView.setLayoutParams(params);
                        topImageView.setImageBitmap(NotificationMessage.bitmapHolder);

                        pushLogo.setImageDrawable(getResources().getDrawable(R.drawable.live10_logo_pushmsg));

                        topImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                btnConfirmDo();
                            }
                        });
                    }
                } else {
                    // Text-only messages hide the image entirely and use the color logo drawable
                    // instead.
                    topImageView.setVisibility(View.GONE);
                    pushLogo.setImageDrawable(getResources().getDrawable(R.drawable.live10_logo_pushmsg_color));
                }

                closeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnCancelDo();
                    }
                });

                viewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnConfirmDo();
                    }
                });
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Converts density-independent pixels to pixels using the current display density.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected void btnConfirmDo() {
        // The dialog is not finished here; the new page taking window focus triggers `finish()` in
        // `onWindowFocusChanged`.
        WebPageActivity.openPage(this, pushMessage.url, "2", 0);
    }

    private void btnCancelDo() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("hasFocus", "hasFocus : " + hasFocus);

        // Losing focus to any other window or activity closes the dialog.
        if (!hasFocus) {
            finish();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the `registerReceiver` call in `onCreate`.
        unregisterReceiver(sleepBcr);
    }

}
