/*
 * Checks that a store's video grid lists only casts that were recorded. The test sets up a store
 * with two casts: one recorded and then ended, and one ended with no recording. It then signs the
 * viewer in and goes from the main screen to the squares, the store, its Talk tab, the chat's
 * option menu and the video option. The grid must show the recorded cast's title and not the other
 * one. tagged finds the shown option view by its tag, because the option has no id or text to
 * search by.
 */
package net.sytador.qpost.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.square.SquareNewPageActivity;
import net.sytador.qpost.message.ui.square.StoreActivity;
import net.sytador.qpost.message.ui.square.Taps;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.viewmodel.ChatMessageModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recorded casts of a store, from its square room's video option. */
@RunWith(RobolectricTestRunner.class)
public class VideoGridActivityTest {
    /**
     * Gives the test its servers' store and the sign-in, screen-opening and idling helpers.
     */
    @Rule public AppRun run = new AppRun();

    @Test
    public void listsTheRecordedCastsOfTheSquaresStore() throws Exception {
        StandInStore.Account me = run.member("6587000001", "Viewer");
        StandInStore.Account owner = run.member("6587000002", "Owner");
        run.servers.store.openStore(owner, "Fruit Square");
        run.servers.store.setFollow(me, owner, true);
        // The chat room key joins "livechat", the owner's nation code and customer number with
        // "|", so a nation code N and customer number 42 give "livechat|N|42"; both casts use it.
        String room = "livechat|" + owner.nationCd + "|" + owner.custNo;
        StandInStore.Cast recorded = run.servers.store.startCast(owner, room, 0, false, "Monday sale", "");
        // The recording starts before the cast ends; that order is what leaves a video behind.
        run.servers.store.startRecord(owner, recorded.onairNo);
        run.servers.store.endCast(owner, recorded.onairNo);
        // a cast ended before it was recorded leaves no video
        StandInStore.Cast test = run.servers.store.startCast(owner, room, 0, false, "Sound check", "");
        run.servers.store.endCast(owner, test.onairNo);
        // Signing in before the main screen opens means the screen starts signed in.
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.liveshopping_list_btn).performClick();
        SquareNewPageActivity squares = run.next(SquareNewPageActivity.class);
        AppRun.idle(1000);
        Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout).performClick();
        StoreActivity store = run.next(StoreActivity.class);
        // Waits up to 5 s (50 rounds of 100 ms) for the store's details to load before the Talk
        // tab is tapped.
        for (int i = 0; i < 50 && store.storeInfo == null; i++) AppRun.idle(100);
        Taps.tap(store.findViewById(R.id.tab_layout), "Talk");
        ChattingActivity chat = run.next(ChattingActivity.class);
        AppRun.idle(500);
        chat.findViewById(R.id.message_option_btn).performClick();
        AppRun.idle(500);
        // Picks the VIDEO option by tag; only a shown view counts, so a hidden copy in the tree is
        // skipped.
        tagged(chat.getWindow().getDecorView(), ChatMessageModel.OptionType.VIDEO).performClick();

        VideoGridActivity videos = run.next(VideoGridActivity.class);
        videos.findViewById(R.id.video_live).performClick();
        GridView grid = videos.findViewById(R.id.video_gridview);
        // Polls for up to 3 s while the grid is still empty; the extra 300 ms afterwards lets any
        // further item arrive, so a count of 1 is final and not an early read.
        for (int i = 0; i < 30 && grid.getAdapter().getCount() == 0; i++) AppRun.idle(100);
        AppRun.idle(300);
        assertEquals(1, grid.getAdapter().getCount());
        assertNotNull(Taps.find(grid, "Monday sale"));
        assertNull(Taps.find(grid, "Sound check"));
    }

    private static View tagged(View view, Object tag) {
        // Needs a non-null tag, because equals is called on it; a view's null tag just fails to
        // match. isShown also requires every ancestor to be visible.
        if (tag.equals(view.getTag()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }
}
