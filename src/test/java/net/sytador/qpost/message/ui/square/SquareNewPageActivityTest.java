/*
 * Two owners open stores, "Fruit Square" and "Tea House", and a third member signs in and opens
 * the live shopping list from the main screen. An empty search must show no square entry.
 * Searching "fruit" must find Fruit Square and not Tea House. Opening that result leads to
 * StoreActivity, whose follow button must register the follow on the server and then raise the
 * shown follower count to 1.
 */
package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live shopping list of the main screen: search the squares, open one and join it. */
@RunWith(RobolectricTestRunner.class)
public class SquareNewPageActivityTest {
    @Rule public AppRun run = new AppRun();

    @Test
    public void searchesTheSquaresOpensOneAndJoinsIt() throws Exception {
        StandInStore.Account me = run.member("6586000021", "Browser");
        StandInStore.Account fruit = run.member("6586000022", "Fruit Owner");
        StandInStore.Account tea = run.member("6586000023", "Tea Owner");
        run.servers.store.openStore(fruit, "Fruit Square");
        run.servers.store.openStore(tea, "Tea House");
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.liveshopping_list_btn).performClick();
        SquareNewPageActivity squares = run.next(SquareNewPageActivity.class);
        AppRun.idle(1000);
        EditText search = squares.findViewById(R.id.editSearch);

        // an empty search asks for nothing
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(500);
        // Submitting the empty field leaves the list without any square entry.
        assertNull(Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout));

        // The lowercase query still matches "Fruit Square", and "Tea House" must drop out of the
        // results.
        search.setText("fruit");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1500);
        assertNotNull("the squares found", Taps.find(squares.getWindow().getDecorView(), "Fruit Square"));
        assertNull(Taps.find(squares.getWindow().getDecorView(), "Tea House"));
        Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout).performClick();

        StoreActivity store = run.next(StoreActivity.class);
        // The store screen has loaded once storeInfo is set. Its room name must be the square that
        // was tapped.
        for (int i = 0; i < 50 && store.storeInfo == null; i++) AppRun.idle(100);
        assertEquals("Fruit Square", store.storeInfo.getRoomName());
        store.findViewById(R.id.follow_btn).performClick();
        // The follow is sent in the background, so the loop polls the server for up to five
        // seconds.
        for (int i = 0; i < 50 && !run.servers.store.follows(me, fruit); i++) AppRun.idle(100);
        assertTrue("joined", run.servers.store.follows(me, fruit));
        AppRun.idle(1000);
        assertEquals("1", ((android.widget.TextView) store.findViewById(R.id.follower_text)).getText().toString());
    }
}
