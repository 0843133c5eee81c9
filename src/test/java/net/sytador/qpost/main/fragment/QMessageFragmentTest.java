package net.sytador.qpost.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The buddy tab's message list, as a signed-in member meets it after the start (intro, then main screen). */
@RunWith(RobolectricTestRunner.class)
public class QMessageFragmentTest {
    private StandInServers servers;
    private Application app;
    private StandInStore.Account me;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh process: no address book of an earlier test in this JVM (Contacts is process-wide;
        // the stand-in gives each test's members the same qids).
        Contacts.getInstance().clearVeldarenAddressBook();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        me = servers.store.register("86000001", "pw1234", "Me", "M", DeviceInfo.getNationCode());
        new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        for (int i = 0; i < 150 && (!DeviceInfo.isLogin() || Veldaren.getInstance().getMyInfo() == null); i++) idle(100);
        assertTrue("signed in", DeviceInfo.isLogin());
        idle(1000);
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        servers.close();
        // and leaves the process as a new one would be: no address book, the home tab
        Contacts.getInstance().clearVeldarenAddressBook();
        MainActivity.currentNaviIdx = MainActivity.MainFragmentType.HOME.ordinal();
        MainActivity.naviSubMap.clear();
    }

    // A chat the member had with a friend is listed under the message tab, and a tap on it opens that room again.
    @Test
    public void aChatIsListedUnderMessagesAndATapOpensItsRoom() throws Exception {
        StandInStore.Account friend = friend("86000002", "Chad Chat");
        MainActivity main = mainScreen();
        QMessageManager.goChatting(main, friend.qid, friend.name);
        ChattingActivity chat = open(Robolectric.buildActivity(ChattingActivity.class, shadowOf(app).getNextStartedActivity()));
        idle(1000);
        MessageInfo sent = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "see you at six");
        idle(1000);
        String roomNo = sent.getRoom_no();
        assertNotNull(roomNo);
        chat.finish();
        idle(500);
        shadowOf(app).clearNextStartedActivities();

        main.findViewById(R.id.main_footer_buddy_button).performClick();
        idle(1000);
        main.findViewById(R.id.tab_message).performClick();
        idle(2000);
        View row = roomRow(main, roomNo);
        assertNotNull("the chat is listed", row);

        row.performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(roomNo, again.getStringExtra("room_no"));
    }

    /** The row of the message list that stands for room roomNo (scrolled into view), or null. */
    private static View roomRow(MainActivity main, String roomNo) {
        RecyclerView list = main.findViewById(R.id.chat_room_list_layout);
        for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(100);
            View row = list.getLayoutManager().findViewByPosition(position);
            View base = row == null ? null : row.findViewById(R.id.base);
            if (base != null && roomNo.equals(base.getTag())) return base;
        }
        return null;
    }

    /** A member who is my friend on the server (added from another device of mine). */
    private StandInStore.Account friend(String phone, String name) {
        StandInStore.Account friend = servers.store.register(phone, "pw1234", name, "F", DeviceInfo.getNationCode());
        servers.store.addFriend(me, friend);
        return friend;
    }

    /** The start: the launcher's intro, then the main screen it starts. */
    private MainActivity mainScreen() {
        open(Robolectric.buildActivity(IntroActivity.class, new Intent(app, IntroActivity.class)));
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the intro starts the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, next));
        idle(2000);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
