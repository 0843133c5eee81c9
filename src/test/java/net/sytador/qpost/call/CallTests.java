package net.sytador.qpost.call;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.gotev.sipservice.SipServiceCommand;
import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.call.as.QCallPushReceiver;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInServers;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the call tests share: the device around a call, the contacts tab, and another member's device talking to the call server. */
final class CallTests {

    private CallTests() {
    }

    /**
     * A fresh start of the call side, then what the device does around a call: the user has granted phone and microphone, Android creates
     * CallUiService and hands its binder to CallManager's bindService (Robolectric only connects), and
     * Robolectric, which plays no media, gives each sound the app plays a length of one second.
     */
    static void device(Application app) {
        // A fresh process: no call state from an earlier test in this JVM (CallManager, the push
        // listener and the SIP stack are process-wide).
        SipServiceCommand.stop(app);
        QCallPushReceiver.Companion.setOnQCallPushEventListenerForQPS(null);
        CallManager.getInstance().init();
        CallManager.incallViewStateHided();
        Utils.init(app); // as utilcodex's start-up provider does in a new process (it is not in this manifest)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CallUiService.class), new ComponentName(app, CallUiService.class),
                Robolectric.buildService(CallUiService.class).create().get().onBind(new Intent(app, CallUiService.class)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Leaves no call up: CallManager is process-wide, and a later test's sign-out would hang it up. */
    static void endCalls() {
        CallManager.getInstance().setCalling(false);
    }

    /** The footer's buddy button, its contacts sub tab, and a pull on the list (the sync with the server) until the friend is in. */
    static void contactsTab(MainActivity main, String friendQid) {
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        AppRun.idle(500);
        if (friendQid == null) return;
        ((SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        for (int i = 0; i < 100 && FriendTable.getPersonInfoByQid(friendQid) == null; i++) AppRun.idle(100);
        AppRun.idle(1000);
    }

    /** The row of the contacts list whose name is name (scrolled into view), or null. */
    static View rowOf(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.main_contacts_layout);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppRun.idle(100);
            View row = list.getLayoutManager().findViewByPosition(position);
            TextView text = row == null ? null : row.findViewById(R.id.text_name);
            if (text != null && text.isShown() && name.contentEquals(text.getText())) return row;
        }
        return null;
    }

    /** The in-call screen the app starts, after the round trips to the call server and the API that come first. */
    static Incall inCallScreen(AppRun run) {
        for (int i = 0; i < 100 && shadowOf(run.app).peekNextStartedActivity() == null; i++) AppRun.idle(100);
        return run.next(Incall.class);
    }

    /** Whether the call server was asked method with key's value starting with value. */
    static boolean asked(StandInServers servers, String method, String key, String value) {
        for (Map<String, String> request : servers.callServer.getRequests()) {
            if (method.equals(request.get("method")) && request.getOrDefault(key, "").startsWith(value)) return true;
        }
        return false;
    }

    /** Another member's app posting to the call server (ASAPIManager's form post). */
    static void postToCallServer(StandInServers servers, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + servers.getAsAddress() + "/SIPCallManager/qpostInitHttpServlet").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        c.disconnect();
    }
}
