/*
 * Fetches a server system notice at most once per five-minute window and shows it as a popup over
 * the main screen. The end of the window is kept as a millisecond timestamp string in shared
 * preferences, so the throttle survives a process restart. Each check that goes through first
 * moves that end to five minutes past now and then calls the server. The no-argument check also
 * lets the first check of a process through, while the timed variant sets a delay before the
 * popup. On response, the notice opens ServerErrorPopupActivity if MainActivity is on top, or is
 * stored in a static field of MainActivity.
 */
package net.sytador.qpost.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.VeldarenSystemMessageInfo;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.util.QUtil;

public class CheckGetSystemNotice {

    /**
     * Set to true when a request is sent, not when it succeeds, so a failed first request still
     * counts.
     */
    private boolean isFirstCheckSuccess = false;

    public static CheckGetSystemNotice checkGetSystemNotice;
    /**
     * Delay in milliseconds before the popup; zero shows it at once. The response reads this field
     * only when it arrives, so a later call that changes the field also changes the delay for a
     * pending response.
     */
    private int time;

    /**
     * Creates the single instance lazily; the second null check inside the lock keeps two threads
     * from both constructing one.
     */
    public static CheckGetSystemNotice getInstance() {
        if (checkGetSystemNotice == null) {
            synchronized (CheckGetSystemNotice.class) {
                if (checkGetSystemNotice == null) {
                    checkGetSystemNotice = new CheckGetSystemNotice();
                }
            }
        }
        return checkGetSystemNotice;
    }

    public static final String checkSystemNotice_ALERT = "Alert";
    public static final String checkSystemNotice_SIGNOUT = "SignOut";
    public static final String checkSystemNotice_EXIT = "Exit";

    public void checkSystemNotice() {
        // Reset so this variant shows without delay, undoing any delay left by
        // checkSystemNotice(int).
        time = 0;
        String saveTime = SharedPreferenceManager.getInstance().getSaveTime();
        Long saveTimeL = null;
        if (TextUtils.isEmpty(saveTime)) {
            // 5 * 60 * 1000 = 300,000 ms, five minutes from now.
            saveTimeL = System.currentTimeMillis() + (5 * 60 * 1000);
            SharedPreferenceManager.getInstance().setSaveTime(saveTimeL.toString());
            requestToServerGetSystemNotice();
        } else {
            Long currentTimeL = System.currentTimeMillis();
            // A positive result means the window is still open. Example: saved 1,000,000 and now
            // 1,200,000 give -200,000, so a request is made and 1,500,000 is saved.
            Long result = Long.valueOf(Long.valueOf(saveTime) - currentTimeL);
            // !isFirstCheckSuccess lets the first call in a process through even while the window
            // is still open.
            if (result < 0 || !isFirstCheckSuccess) {
                saveTimeL = currentTimeL + (5 * 60 * 1000);
                SharedPreferenceManager.getInstance().setSaveTime(saveTimeL.toString());
                requestToServerGetSystemNotice();
            }
        }
    }

    public void checkSystemNotice(int time) {
        this.time = time;
        String saveTime = SharedPreferenceManager.getInstance().getSaveTime();
        Long saveTimeL = null;
        if (TextUtils.isEmpty(saveTime)) {
            saveTimeL = System.currentTimeMillis() + (5 * 60 * 1000);
            SharedPreferenceManager.getInstance().setSaveTime(saveTimeL.toString());
            requestToServerGetSystemNotice();
        } else {
            Long currentTimeL = System.currentTimeMillis();
            Long result = Long.valueOf(Long.valueOf(saveTime) - currentTimeL);
            // Unlike the no-argument check, only an expired window triggers a request here.
            if (result < 0) {
                saveTimeL = currentTimeL + (5 * 60 * 1000);
                SharedPreferenceManager.getInstance().setSaveTime(saveTimeL.toString());
                requestToServerGetSystemNotice();
            }
        }
    }


    private CheckGetSystemNotice() {
    }


    private void requestToServerGetSystemNotice() {

        isFirstCheckSuccess = true;

        VeldarenAPI.requestToServerGetSystemNotice(new APIListener<VeldarenSystemMessageInfo>() {
            @Override
            protected VeldarenSystemMessageInfo inBackground(APIModel result) {
                Gson gson = new Gson();
                VeldarenSystemMessageInfo errorInfo = null;
                // Only a non-null result with a result code and a success flag is parsed; anything
                // else gives null and no popup.
                if (result != null && result.getResultCd() != null && result.isSuccessYN()) {
                    errorInfo = gson.fromJson(result.getResultStr(), VeldarenSystemMessageInfo.class);
                }
                return errorInfo;
            }

            @Override
            protected void onPostExcute(VeldarenSystemMessageInfo errorInfo) {
                if (errorInfo != null) {
                    final VeldarenSystemMessageInfo info = errorInfo;
                    if (time != 0) {
                        // The Handler is bound to the looper of the thread running onPostExcute,
                        // and the top-activity check is made when the delayed message fires, not
                        // when the response arrives.
                        Handler hl = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (QUtil.isTopRunningActivity(Veldaren.instance, "net.sytador.qpost.main.MainActivity")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", info.getNoticeType());
                                    bundle.putString("url", info.getNoticeUrl());
                                    bundle.putString("title", info.getTitle());
                                    // An empty notice message falls back to the response's result
                                    // message.
                                    bundle.putString("message", !TextUtils.isEmpty(info.getMessage()) ? info.getMessage() : info.getResultMsg());
                                    new StartActivityManager(Veldaren.instance).activity(ServerErrorPopupActivity.class).putExtras(bundle).addNewTaskFlag().start();
                                } else {
                                    // When MainActivity is not on top, the notice is kept in this
                                    // static field instead of being shown now.
                                    MainActivity.serverErrorPopupInfo = info;
                                }
                            }
                        };
                        hl.sendEmptyMessageDelayed(0, time);
                    } else {
                        if (QUtil.isTopRunningActivity(Veldaren.instance, "net.sytador.qpost.main.MainActivity")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", info.getNoticeType());
                            bundle.putString("url", info.getNoticeUrl());
                            bundle.putString("title", info.getTitle());
                            bundle.putString("message", !TextUtils.isEmpty(info.getMessage()) ? info.getMessage() : info.getResultMsg());
                            new StartActivityManager(Veldaren.instance).activity(ServerErrorPopupActivity.class).putExtras(bundle).addNewTaskFlag().start();
                        } else {
                            MainActivity.serverErrorPopupInfo = info;
                        }
                    }
                }
            }
        });
    }
}
