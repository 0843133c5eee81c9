package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's store opens from its live-talk room, as chats and links open it, and the visitor follows it. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void opensAMembersStoreFromItsRoomAndFollowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            String nation = DeviceInfo.getNationCode();
            StandInStore.Account owner = servers.store.register("6581000001", "owner123", "Owner Shop", "F", nation);
            servers.store.openStore(owner, "Owner Shop");
            servers.store.register("6581000002", "visit123", "Visitor", "M", nation);
            servers.store.startCast(owner, "livechat|" + nation + "|" + owner.custNo, 0, false, "Opening sale", "");
            new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID("6581000002").Password("visit123").doLogin((APIListener) null);
            for (int i = 0; i < 100 && !DeviceInfo.isLogin(); i++) idle();
            assertTrue(DeviceInfo.isLogin());

            // What the profile, QR and link screens do with a store's room number.
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            HashMap<String, String> link = new HashMap<>();
            link.put("room_no", "livechat|" + nation + "|" + owner.custNo);
            QMessageManager.goLiveVeldaren(caller, link, null);
            Intent next = shadowOf(caller).getNextStartedActivity();
            assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());

            StoreActivity store = Robolectric.buildActivity(StoreActivity.class, next).setup().get();
            for (int i = 0; i < 100 && store.storeInfo == null; i++) idle();
            assertNotNull(store.storeInfo);
            assertEquals("Owner Shop", store.storeInfo.getRoomName());

            // The tweet tab lists the store's cast once the stand-in's answer is in (a store shown
            // earlier in this process is drawn from the screen's cache first).
            String firstTweet = null;
            for (int i = 0; i < 100 && !"Opening sale".equals(firstTweet); i++) {
                idle();
                for (Fragment f : store.getSupportFragmentManager().getFragments()) {
                    if (f instanceof StoreTweetFragment) firstTweet = firstTweet((StoreTweetFragment) f);
                }
            }
            assertEquals("Opening sale", firstTweet);

            store.onFollowBtn(store.findViewById(R.id.follow_btn));
            StandInStore.Account visitor = servers.store.findByLoginId("6581000002");
            for (int i = 0; i < 100 && !servers.store.follows(visitor, owner); i++) idle();
            assertEquals(1, servers.store.followerCount(owner));
        }
    }

    private static String firstTweet(StoreTweetFragment tweets) {
        try {
            return tweets.getViewModel().isEmpty() ? null : tweets.getViewModel().getData(0).getContent();
        } catch (RuntimeException notLoadedYet) {
            return null;
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}
