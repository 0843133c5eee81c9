/*
 * Robolectric tests that sign a member in against locally started servers, then drive the buddy
 * tab of the main screen by clicking views and advancing the main looper. Each test seeds the
 * server store with members and friendships before mainScreen or contactsTab opens the screens, so
 * the app's own pull brings them in. The fields hold the servers, the signed-in account and every
 * opened screen controller. signIn must run before any screen opens, and close undoes both the
 * screens and the static navigation state so the next test starts fresh.
 */
package net.sytador.qpost.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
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

/**
 * The main screen's buddy tab, as a signed-in member meets it after the start (intro, then main screen):
 * the contacts list a pull brings from the server, a friend's profile with the chat it opens and its
 * favourite mark, the header search over the list, and the friend request badge.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
    private StandInServers servers;
    private Application app;
    private StandInStore.Account me;
    /**
     * Every controller created through open is kept here in opening order, so close can pause,
     * stop and destroy each one after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh process: no address book of an earlier test in this JVM (Contacts is process-wide;
        // the stand-in gives each test's members the same qids).
        Contacts.getInstance().clearVeldarenAddressBook();
        servers = StandInServers.start();
        // Must come before the login below, so the login request goes to the servers just started.
        StandInSettings.pointAppAt(app, servers);
        me = servers.store.register("83000001", "pw1234", "Me", "M", DeviceInfo.getNationCode());
        // doLogin finishes asynchronously, which is why the next line polls instead of checking at
        // once.
        new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        // Waits up to 150 rounds of 100 ms (15 s of looper time) until both the login flag and my
        // info are set; if only the time ran out, the assertion below fails.
        for (int i = 0; i < 150 && (!DeviceInfo.isLogin() || Veldaren.getInstance().getMyInfo() == null); i++) idle(100);
        assertTrue("signed in", DeviceInfo.isLogin());
        idle(1000);
        // Drops any intents the login flow started, so getNextStartedActivity in the tests sees
        // only what the test itself triggers.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Each screen gets its own try, so one failure neither skips the others nor skips
            // servers.close.
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        servers.close();
        // and leaves the process as a new one would be: no address book, the home tab
        Contacts.getInstance().clearVeldarenAddressBook();
        // currentNaviIdx and naviSubMap are static and outlive a test in the same JVM; the badge
        // test leaves them on BUDDYLINK.
        MainActivity.currentNaviIdx = MainActivity.MainFragmentType.HOME.ordinal();
        MainActivity.naviSubMap.clear();
    }

    @Test
    public void aPullListsTheServersFriendsAndAFriendsPictureOpensTheirProfile() throws Exception {
        StandInStore.Account friend = friend("83000002", "Fiona Friend");
        MainActivity main = contactsTab(friend);

        View row = rowOf(main, friend.name);
        assertNotNull("the friend is listed", row);
        // The name in FriendTable shows that the pull stored the friend locally, not just drew the
        // row.
        assertEquals(friend.name, FriendTable.getPersonInfoByQid(friend.qid).getName());

        row.findViewById(R.id.profile_image).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileMemberActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend.qid, profile.getStringExtra("q_id"));
    }

    @Test
    public void theProfilesMessageButtonOpensTheChatWithTheFriend() throws Exception {
        StandInStore.Account friend = friend("83000003", "Milo Message");
        MainActivity main = contactsTab(friend);
        rowOf(main, friend.name).findViewById(R.id.profile_image).performClick();
        // The intent captured from the click is handed to a real controller, so the profile screen
        // actually runs and its buttons work.
        ProfileMemberActivity profile = open(Robolectric.buildActivity(ProfileMemberActivity.class, shadowOf(app).getNextStartedActivity()));
        idle(500);

        profile.findViewById(R.id.member_qmessage_image_layout).performClick();
        idle(500);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen follows the message button", chat);
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        RoomInfo room = (RoomInfo) chat.getSerializableExtra("current_chat_info");
        assertEquals("a 1:1 room with the friend", 2, room.getChatMembers().length);
        // With two members, the friend is expected in the second slot.
        assertEquals(friend.qid, room.getChatMembers()[1].getQid());
    }

    @Test
    public void theProfilesFavouriteButtonMarksTheFriendAsAFavouriteOnTheServerAndHere() throws Exception {
        StandInStore.Account friend = friend("83000007", "Fay Favourite");
        MainActivity main = contactsTab(friend);
        rowOf(main, friend.name).findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = open(Robolectric.buildActivity(ProfileMemberActivity.class, shadowOf(app).getNextStartedActivity()));
        idle(500);

        profile.findViewById(R.id.member_favorite_image_layout).performClick();
        // The first entry is the friendship with this friend, the only one this test created; the
        // loop re-reads favoriteYn on it for up to 50 rounds of 100 ms.
        StandInStore.Friendship entry = servers.store.friendsChangedSince(me, "").get(0);
        for (int i = 0; i < 50 && !"Y".equals(entry.favoriteYn); i++) idle(100);
        idle(500);

        assertEquals("Y", entry.favoriteYn);
        assertTrue(profile.findViewById(R.id.member_favorite_image_btn).isSelected());
        assertTrue(FriendTable.getPersonInfoByQid(friend.qid).getFavorite_yn());
    }

    @Test
    public void theHeaderSearchKeepsOnlyTheMatchingFriends() throws Exception {
        StandInStore.Account wanted = friend("83000004", "Sara Search");
        StandInStore.Account other = friend("83000005", "Otto Other");
        // Waiting for other is enough, since both friendships exist before the pull.
        MainActivity main = contactsTab(other);
        assertNotNull(rowOf(main, other.name));

        main.findViewById(R.id.search_btn).performClick();
        ((EditText) main.findViewById(R.id.main_search_edit)).setText("Sara");
        idle(1000);

        assertNotNull("the match stays", rowOf(main, wanted.name));
        // rowOf returns null only after all 20 passes, so this assertion spends several seconds of
        // looper time.
        assertNull("the others go", rowOf(main, other.name));
    }

    @Test
    public void aMemberWhoAddsMeShowsTheRequestBadgeThatLeadsToTheContacts() throws Exception {
        StandInStore.Account asker = servers.store.register("83000006", "pw1234", "Rita Request", "F", DeviceInfo.getNationCode());
        servers.store.addFriend(asker, me);
        MainActivity main = mainScreen();

        View badge = main.findViewById(R.id.request_friend_badge);
        for (int i = 0; i < 50 && badge.getVisibility() != View.VISIBLE; i++) idle(100);
        assertEquals(View.VISIBLE, badge.getVisibility());

        badge.performClick();
        idle(1000);
        assertEquals(MainActivity.MainFragmentType.BUDDYLINK.ordinal(), MainActivity.currentNaviIdx);
        // Sub tab 0 of the buddy tab is the one that shows the contacts list checked next.
        assertEquals(Integer.valueOf(0), MainActivity.naviSubMap.get(MainActivity.MainFragmentType.BUDDYLINK.ordinal()));
        assertTrue(main.findViewById(R.id.main_contacts_layout).isShown());
    }

    /** A member who is my friend on the server (added from another device of mine). */
    private StandInStore.Account friend(String phone, String name) {
        StandInStore.Account friend = servers.store.register(phone, "pw1234", name, "F", DeviceInfo.getNationCode());
        // Adding with me as the first argument makes the friend already mine, so no request is
        // involved.
        servers.store.addFriend(me, friend);
        return friend;
    }

    /** The start: the launcher's intro, then the main screen it starts. */
    private MainActivity mainScreen() {
        open(Robolectric.buildActivity(IntroActivity.class, new Intent(app, IntroActivity.class)));
        Intent next = null;
        // Polls up to 150 rounds of 100 ms for the intro to start its next screen.
        for (int i = 0; i < 150 && next == null; i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the intro starts the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, next));
        idle(2000);
        // Clears further intents started while the main screen settled, so a test's first
        // getNextStartedActivity is its own.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** The footer's buddy button, its contacts sub tab, and a pull on the list (the sync with the server) until friend is in. */
    private MainActivity contactsTab(StandInStore.Account friend) {
        MainActivity main = mainScreen();
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        idle(500);
        ((SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        // Stops at 100 rounds of 100 ms; the extra second after it gives the list time to redraw
        // from the table.
        for (int i = 0; i < 100 && FriendTable.getPersonInfoByQid(friend.qid) == null; i++) idle(100);
        idle(1000);
        return main;
    }

    /** The row of the contacts list whose name is name (scrolled into view), or null. */
    private static View rowOf(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.main_contacts_layout);
        // The update clause also idles 500 ms, so each pass after the first sees a list that has
        // had time to change.
        for (int pass = 0; pass < 20; pass++, idle(500)) {
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                // Scrolling first makes the layout manager lay the row out; otherwise
                // findViewByPosition returns null for rows off screen.
                list.scrollToPosition(position);
                idle(100);
                View row = list.getLayoutManager().findViewByPosition(position);
                TextView text = row == null ? null : row.findViewById(R.id.text_name);
                // isShown rejects a name view that is hidden itself or sits in a hidden parent.
                if (text != null && text.isShown() && name.contentEquals(text.getText())) return row;
            }
        }
        return null;
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        // setup drives the screen through create, start and resume and makes it visible before it
        // is returned.
        return screen.setup().get();
    }

    private static void idle(long millis) {
        // Steps in 100 ms slices and rounds up: idle(150) runs two steps (200 ms), idle(0) runs
        // none.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The 20 ms real sleep per step lets background threads, which do not follow the
                // simulated clock, make progress; idle(1000) advances 1 s of looper time in about
                // 200 ms of real time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
