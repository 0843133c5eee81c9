package net.sytador.qpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.stub.device.AndroidKeyStoreStandIn;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * For a job's test: the stand-ins on loopback with the app pointed at them, the device in their nation, and the
 * app's start as a user meets it: {@link #signIn} as the sign-in screen signs in, {@link #mainScreen} (the intro,
 * then the main screen it starts), {@link #next} for each screen the app starts. Screens and the message service
 * it made are closed after the test.
 */
public class AppRun extends ExternalResource {
    public Application app;
    public StandInServers servers;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<MessageClientService> messageService;

    @Override
    protected void before() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install(); // the system's key store, which every app process has
        servers = StandInServers.start();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("sg");
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("sg");
        StandInSettings.pointAppAt(app, servers);
        newInstall();
    }

    /**
     * What a new install starts with, where the app keeps it in statics that outlive a test in this JVM: an empty
     * database (Live10DB keeps the one the first test's app opened, and a friend of the same qid got the messages
     * an earlier test left unsent), an idle raw data installer (one busy when a test ended stays busy) and an emoticon
     * keyboard that has not read its albums yet.
     */
    public static void newInstall() throws ReflectiveOperationException {
        for (Class<?> single : new Class<?>[] {net.sytador.qpost.album.FileInstallManger.class, net.sytador.qpost.album.EmoticonManager.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        String path = Veldaren.db.getOpenHelper().getWritableDatabase().getPath();
        if (path != null && path.equals(Veldaren.getInstance().getDatabasePath("qpost.db").getPath())) return; // this app's own
        net.sytador.qpost.database.Live10DB.Companion.destroyInstance();
        Veldaren.db = net.sytador.qpost.database.Live10DB.Companion.getInstance();
        Veldaren.dbHelper = new net.sytador.qpost.database.DBProvider(Veldaren.db.getOpenHelper());
    }

    @Override
    protected void after() {
        if (messageService != null) {
            Veldaren.getInstance().getMessageManager().disconnectQMSServer();
            idle(500);
            messageService.destroy();
        }
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        try {
            servers.close();
        } catch (java.io.IOException ignored) {
        }
        // the process-wide state a new process would not have: the address book, the main screen's tab, the sign-in in progress
        Contacts.getInstance().clearVeldarenAddressBook();
        MainActivity.currentNaviIdx = MainActivity.MainFragmentType.HOME.ordinal();
        MainActivity.naviSubMap.clear();
        // the square list asks the server at most once each ten seconds, and keeps what it listed
        MainActivity.calledGetLiveForumListApi = false;
        MainActivity.followShopList.clear();
        LoginManager.live10LoginInfo = new LoginManager.Live10LoginInfo();
    }

    /** A member registered on the API stand-in, in the device's nation. */
    public StandInStore.Account member(String phone, String name) {
        return servers.store.register(phone, "pw1234", name, "M", DeviceInfo.getNationCode());
    }

    /** A member who is also my friend on the server. */
    public StandInStore.Account friendOf(StandInStore.Account me, String phone, String name) {
        StandInStore.Account friend = member(phone, name);
        servers.store.addFriend(me, friend);
        return friend;
    }

    /** Signs the member in by id and password, as the sign-in screen does, and waits for my info. */
    public void signIn(StandInStore.Account me) {
        new LoginManager(app).init(open(LoginMainActivity.class, new Intent(app, LoginMainActivity.class)))
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        for (int i = 0; i < 150 && (!DeviceInfo.isLogin() || Veldaren.getInstance().getMyInfo() == null); i++) idle(100);
        assertTrue("signed in", DeviceInfo.isLogin());
        // the sign-in starts the main screen once the app's raw data is in (FileInstallManger's thread); that
        // start is the sign-in's, not the intro's
        String started = "";
        for (int i = 0; i < 600 && !MainActivity.class.getName().equals(started); i++) {
            idle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) started = next.getComponent().getClassName();
        }
        idle(500);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The message service, bound as the app binds it (Robolectric starts no service on bindService). */
    public void connectMessages() {
        messageService = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageClientService.class), messageService.get().onBind(null));
        Veldaren.getInstance().getMessageManager().bindQMSService();
        idle(2000);
    }

    /** The start: the launcher's intro, then the main screen it starts. */
    public MainActivity mainScreen() {
        open(IntroActivity.class, new Intent(app, IntroActivity.class));
        MainActivity main = next(MainActivity.class, 15000);
        idle(2000);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** The next screen the app starts, which must be a type, opened as Android would open it. */
    public <T extends Activity> T next(Class<T> type) {
        return next(type, 10000);
    }

    private <T extends Activity> T next(Class<T> type, long millis) {
        Intent next = null;
        for (long t = 0; t < millis && next == null; t += 100) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a screen follows (" + type.getSimpleName() + ")", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Opens a screen with an intent (for a screen no tap reaches, or one started for a result). */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        T activity = screen.setup().get();
        idle(500);
        return activity;
    }

    /** Back on a screen once the screen it started for a result closed: that result, then the screen shows again. */
    public void back(Activity screen, Activity closed) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() != screen) continue;
            controller.pause().stop();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                    shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
            controller.restart().resume();
        }
        idle(500);
    }

    /**
     * Drops the chat rooms earlier tests left in the app's database, which stays open for the whole process: the
     * stand-in gives each test's members the same qids, so a friend's message would land in an earlier test's room.
     */
    public void forgetRooms() {
        idle(1000);
        List<RoomInfo> rooms = new ArrayList<>(Veldaren.getInstance().getLog().getQmessageList());
        List<RoomInfo> kept = ChattingTable.getChatGroupInfoList();
        if (kept != null) rooms.addAll(kept);
        for (RoomInfo room : rooms) ChattingTable.clearChatRoom(room.getRoom_no());
    }

    /** The back key on the top screen: it closes, and the screen under it comes to the front again. */
    public void back() {
        ActivityController<?> top = screens.remove(screens.size() - 1);
        top.get().onBackPressed();
        top.pause().stop().destroy();
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop().restart().start().resume();
        idle(500);
    }

    /** The home key: every screen goes to the background (onPause, onStop), so the app is no longer in the foreground. */
    public void home() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        idle(500);
    }

    /** The app brought back from the background: its top screen comes to the front again. */
    public void front() {
        screens.get(screens.size() - 1).restart().start().resume();
        idle(500);
    }

    /** Runs the main looper for a while, giving the app's threads and the stand-ins time to answer. */
    public static void idle(long millis) {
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
