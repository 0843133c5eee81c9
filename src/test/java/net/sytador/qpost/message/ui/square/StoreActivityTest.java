/*
 * Holds two scenarios that each reach StoreActivity the same way: one store is opened and
 * followed, its owner starts a cast titled "Opening sale", and the visitor opens the square from
 * the live shopping list. The first scenario waits for the store's tweet fragment to list that
 * title first. It then toggles the follow button off and on, checking the server each time, and
 * finds the visitor in FollowListActivity. The second scenario allows overlays and wires
 * VideoPlayerService's binder into the app. It then checks that the server counts the visitor as
 * the cast's only watcher, that VideoPlayerManager holds the cast's RTMP URL, and that the player
 * view is attached. firstTweet reads the fragment's first item and returns null until one has
 * loaded.
 */
package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager;
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** A store I follow, from the live shopping list: its tweets, unfollowing and following it again, its followers; its cast on air. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    @Rule public AppRun run = new AppRun();

    @Test
    public void visitsAFollowedStoreUnfollowsAndFollowsItAndSeesItsFollowers() throws Exception {
        StandInStore.Account me = run.member("6581000002", "Visitor");
        StandInStore.Account owner = run.member("6581000001", "Owner");
        run.servers.store.openStore(owner, "Owner Shop");
        // The cast's title, "Opening sale", is what the tweet fragment is expected to show first.
        run.servers.store.startCast(owner, "livechat|" + owner.nationCd + "|" + owner.custNo, 0, false, "Opening sale", "");
        run.servers.store.setFollow(me, owner, true);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.liveshopping_list_btn).performClick();
        SquareNewPageActivity squares = run.next(SquareNewPageActivity.class);
        AppRun.idle(1000);
        Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout).performClick();

        StoreActivity store = run.next(StoreActivity.class);
        String firstTweet = null;
        // The store's fragments are scanned again each round, because the tweet fragment and its
        // data may appear later. The loop stops once the first tweet matches, or after 50 rounds
        // of 100 ms.
        for (int i = 0; i < 50 && !"Opening sale".equals(firstTweet); i++) {
            AppRun.idle(100);
            for (Fragment f : store.getSupportFragmentManager().getFragments()) {
                if (f instanceof StoreTweetFragment) firstTweet = firstTweet((StoreTweetFragment) f);
            }
        }
        assertEquals("the store's tweets", "Opening sale", firstTweet);

        // The store was followed at setup, so this first press of the toggle must unfollow it.
        store.findViewById(R.id.follow_btn).performClick();
        for (int i = 0; i < 50 && run.servers.store.follows(me, owner); i++) AppRun.idle(100);
        assertFalse("unfollowed", run.servers.store.follows(me, owner));
        // This pause lets the unfollow settle before the same button is pressed again to follow.
        AppRun.idle(500);
        store.findViewById(R.id.follow_btn).performClick();
        for (int i = 0; i < 50 && !run.servers.store.follows(me, owner); i++) AppRun.idle(100);
        assertTrue("followed", run.servers.store.follows(me, owner));
        AppRun.idle(500);

        // Tapping the follower count opens the list of followers.
        store.findViewById(R.id.follower_text).performClick();
        Activity followers = run.next(FollowListActivity.class);
        AppRun.idle(1000);
        assertNotNull("I am among the followers", Taps.find(followers.getWindow().getDecorView(), "Visitor"));
    }

    @Test
    public void aStoreOnAirPlaysItsCastToTheVisitorWhoIsCountedWatching() throws Exception {
        StandInStore.Account me = run.member("6581000012", "Watcher");
        StandInStore.Account owner = run.member("6581000011", "Owner");
        run.servers.store.openStore(owner, "Owner Shop");
        run.servers.store.setFollow(me, owner, true);
        StandInStore.Cast cast = run.servers.store.startCast(owner, "livechat|" + owner.nationCd + "|" + owner.custNo, 0, false, "Opening sale", "");
        // the device lets the app draw its small player over others, and the player's service answers its bind
        ShadowSettings.setCanDrawOverlays(true);
        // The created service's binder is registered for the service's component, so the app's
        // bindService receives this instance.
        ServiceController<VideoPlayerService> service = Robolectric.buildService(VideoPlayerService.class).create();
        shadowOf(run.app).setComponentNameAndServiceForBindService(new ComponentName(run.app, VideoPlayerService.class), service.get().onBind(new Intent()));
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.liveshopping_list_btn).performClick();
        SquareNewPageActivity squares = run.next(SquareNewPageActivity.class);
        AppRun.idle(1000);
        Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout).performClick();
        run.next(StoreActivity.class);
        // The visitor's arrival at the store should register them as a watcher of the cast. The
        // loop polls for up to five seconds.
        for (int i = 0; i < 50 && run.servers.store.watchers(cast).isEmpty(); i++) AppRun.idle(100);

        // The watcher list must hold exactly one entry, my qid.
        assertEquals(java.util.Collections.singletonList(me.qid), run.servers.store.watchers(cast));
        assertEquals("rtmp://127.0.0.1/live/" + cast.onairNo, VideoPlayerManager.getInstance().getVideoUrl());
        assertTrue(service.get().getPlayerView().isAttachedToWindow());
        // The manager is reached through getInstance, so the play service is stopped here rather
        // than left running after the test.
        VideoPlayerManager.getInstance().stopPlayService();
    }

    /**
     * Returns the first tweet's content, or null while the list is empty. Any RuntimeException
     * from the view model also gives null, so the caller keeps polling.
     */
    private static String firstTweet(StoreTweetFragment tweets) {
        try {
            return tweets.getViewModel().isEmpty() ? null : tweets.getViewModel().getData(0).getContent();
        } catch (RuntimeException notLoadedYet) {
            return null;
        }
    }
}
