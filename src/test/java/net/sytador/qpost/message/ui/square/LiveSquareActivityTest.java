/*
 * Runs one Robolectric scenario from start to finish. It starts the servers from StandInServers,
 * points the app at them, registers a store owner and a visitor, and logs the visitor in through
 * LoginManager. It then opens LiveSquareActivity with a RoomInfo built the way the store screen
 * passes it. The test checks that the activity takes its room number from that extra. It also
 * checks that the ViewPager holds four pages, each with the expected title and fragment class, and
 * that each fragment's view is shown once its page is current. The private idle helper paces every
 * wait, and the try-with-resources closes the servers after the asserts.
 */
package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The square room screen opens on a square's room and shows its tabs: chat, posts, bazaar, links. */
@RunWith(RobolectricTestRunner.class)
public class LiveSquareActivityTest {

    @Test
    public void opensOnASquaresRoomWithItsFourTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            String nation = DeviceInfo.getNationCode();
            // The owner's account supplies the custNo that forms the square's room number below,
            // and openStore gives that owner a store named Square Shop.
            StandInStore.Account owner = servers.store.register("83000001", "pw1234", "Square Shop", "F", nation);
            servers.store.openStore(owner, "Square Shop");
            servers.store.register("83000002", "pw1234", "Visitor", "M", nation);
            // LoginManager.init needs an activity that has been through setup. The visitor logs in
            // by ID and password, and login then finishes in the background.
            new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                    .CertWay(LoginManager.CERT_WAY.ID).ID("83000002").Password("pw1234").doLogin(null);
            // Each idle round moves the looper's clock about one second, so the wait lasts at most
            // 150 rounds: about 150 seconds of looper time and 30 seconds of real sleep.
            for (int i = 0; i < 150 && !DeviceInfo.isLogin(); i++) idle();
            assertTrue(DeviceInfo.isLogin());

            // the square's room as the store screen hands it to the room screens
            RoomInfo room = new RoomInfo();
            // The room number joins "livechat", the nation code and the owner's custNo with "|",
            // the same form the store screen uses.
            room.setRoom_no("livechat|" + nation + "|" + owner.custNo);
            room.setRoom_name("Square Shop");
            room.setChatCaseValue(RoomInfo.Type.LIVE_SQUARE.getVal());
            // The activity must read its room from the "current_chat_info" extra. The getRoomNo
            // assert below confirms that it did.
            Intent intent = new Intent(app, LiveSquareActivity.class).putExtra("current_chat_info", room);
            LiveSquareActivity square = Robolectric.buildActivity(LiveSquareActivity.class, intent).setup().get();
            idle();
            assertEquals(room.getRoom_no(), square.getRoomNo());

            // chat, posts, bazaar and links, each shown when its tab is chosen
            int[] titles = {R.string.square_text, R.string.chat_header_btn_post, R.string.bazzar_text, R.string.follow_shop};
            Class<?>[] tabs = {SquareChatFragment.class, SquarePostFragment.class, SquareBazaarFragment.class, SquareLinkFragment.class};
            // The titles and tabs arrays line up by index, so the adapter's count must match the
            // four entries.
            assertEquals(tabs.length, square.viewPager.getAdapter().getCount());
            for (int tab = 0; tab < tabs.length; tab++) {
                square.viewPager.setCurrentItem(tab);
                idle();
                assertEquals(app.getString(titles[tab]), square.viewPager.getAdapter().getPageTitle(tab));
                // instantiateItem is asked for the fragment the adapter holds at this position,
                // after the page became current and the looper ran.
                Fragment shown = (Fragment) square.viewPager.getAdapter().instantiateItem(square.viewPager, tab);
                assertEquals(tabs[tab], shown.getClass());
                assertNotNull(shown.getView());
                // isShown is true only when the view and every ancestor are visible and attached,
                // so this proves the page is actually on screen.
                assertTrue(shown.getView().isShown());
            }
        }
    }

    /**
     * Moves the main looper about one second in ten steps of 100 ms. After each step it sleeps 20
     * ms of real time, 200 ms in all, so that work on other threads can post back to the looper
     * before the next step.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
