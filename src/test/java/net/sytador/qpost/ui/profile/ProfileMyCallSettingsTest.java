/*
 * Signs a member in, opens my profile by intent and follows two of its rows. Forwarding: the add
 * screen refuses a number with no name, saves a named one to StandInStore, the list shows it after
 * resuming, and removing it empties both. Call points: the profile shows the server's count and
 * the row opens the charge page.
 */
package net.sytador.qpost.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.web.WebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My profile's call rows: call forwarding (add a number, remove it) and the call point charge page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMyCallSettingsTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void aForwardingNumberIsAddedAndRemoved() throws Exception {
        StandInStore.Account me = run.member("91234567", "Me");
        ProfileMyActivity profile = myProfile(me);

        profile.findViewById(R.id.my_profile_basicphone_forward_layout).performClick();
        Intent started = null;
        // The forwarding screen is read from the application's started activities, waiting up to
        // 30 idle rounds for it.
        for (int i = 0; i < 30 && started == null; i++) {
            AppRun.idle(100);
            started = shadowOf(run.app).getNextStartedActivity();
        }
        assertEquals(CallForwardingActivity.class.getName(), started.getComponent().getClassName());
        // kept here to take the list through pause and resume, as Android does around the add screen
        ActivityController<CallForwardingActivity> screen = Robolectric.buildActivity(CallForwardingActivity.class, started).setup();
        try {
            forwardAndRemove(me, screen);
        } finally {
            // Runs even when an assertion fails, so the screen is torn down before the next test.
            screen.pause().stop().destroy();
        }
    }

    private void forwardAndRemove(StandInStore.Account me, ActivityController<CallForwardingActivity> screen) {
        CallForwardingActivity forwarding = screen.get();
        AppRun.idle(500);
        assertEquals("no number yet", View.VISIBLE, forwarding.findViewById(R.id.no_items_text).getVisibility());

        // Buttons are found by their text under the content view.
        withText(forwarding.findViewById(android.R.id.content), "Add").performClick();
        // Paused and stopped by hand while the add screen covers it; restart().resume() brings it
        // back later.
        screen.pause().stop();
        CallForwardingAddActivity add = run.next(CallForwardingAddActivity.class);
        ((EditText) add.findViewById(R.id.number_edit)).setText("61234567");
        withText(add.findViewById(android.R.id.content), "Save").performClick();
        AppRun.idle(500);
        // A save with no alias gives a toast and sends nothing: the store has no list for the qid
        // or an empty one, and getOrDefault covers both.
        assertNotNull("a number needs a name", ShadowToast.getTextOfLatestToast());
        assertTrue(run.servers.store.forwardingByQid.getOrDefault(me.qid, List.of()).isEmpty());

        ((EditText) add.findViewById(R.id.alias_edit)).setText("Office");
        withText(add.findViewById(android.R.id.content), "Save").performClick();
        // Waits up to 50 rounds for the add screen to finish; then the store must hold exactly one
        // entry, keyed by phone_num and title.
        for (int i = 0; i < 50 && !add.isFinishing(); i++) AppRun.idle(100);
        assertTrue(add.isFinishing());
        List<Map<String, String>> kept = run.servers.store.forwardingByQid.get(me.qid);
        assertEquals(1, kept.size());
        assertEquals("61234567", kept.get(0).get("phone_num"));
        assertEquals("Office", kept.get(0).get("title"));

        // back on the list, which asks the call server again
        screen.restart().resume();
        ListView list = forwarding.findViewById(R.id.call_number_list);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() != 1); i++) AppRun.idle(100);
        assertEquals(1, list.getAdapter().getCount());
        // The list is never laid out here, so the row is built straight from the adapter.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Office", ((TextView) row.findViewById(R.id.name_text)).getText().toString());

        list.performItemClick(row, 0, 0);
        // The row is built again after the item click, so the del_layout tapped comes from the
        // adapter's state after that click.
        row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.del_layout).performClick();
        // Waits until the empty text shows again, then checks that the store's list is empty too.
        for (int i = 0; i < 50 && forwarding.findViewById(R.id.no_items_text).getVisibility() != View.VISIBLE; i++) AppRun.idle(100);
        assertTrue("removed on the call server", run.servers.store.forwardingByQid.get(me.qid).isEmpty());
        assertEquals(View.VISIBLE, forwarding.findViewById(R.id.no_items_text).getVisibility());
    }

    @Test
    public void theCallPointRowOpensTheChargePage() throws Exception {
        StandInStore.Account me = run.member("91234567", "Me");
        // Set on the account before the profile opens, so the count the profile asks the server
        // for is 120.
        me.callPoints = 120;
        ProfileMyActivity profile = myProfile(me);
        TextView points = profile.findViewById(R.id.profile_call_point_count_text);
        for (int i = 0; i < 50 && !"120".contentEquals(points.getText()); i++) AppRun.idle(100);
        assertEquals("the server's call points", "120", ((TextView) profile.findViewById(R.id.profile_call_point_count_text)).getText().toString());

        profile.findViewById(R.id.profile_call_point_count_text).performClick();
        WebPageActivity page = run.next(WebPageActivity.class);
        // The url extra is percent-decoded before the charge page path is searched for.
        String url = Uri.decode(page.getIntent().getStringExtra("url"));
        assertTrue(url, url.contains("/Mobile/My/QPoint/QPointCharge.aspx"));
    }

    /**
     * Signed in, the start, then my profile, opened as the contacts list's own row opens it (the way
     * in to my profile is the profile area's, issue 22).
     */
    private ProfileMyActivity myProfile(StandInStore.Account me) {
        run.signIn(me);
        run.mainScreen();
        return run.open(ProfileMyActivity.class, new Intent(run.app, ProfileMyActivity.class));
    }

    /** The shown view whose text is text, under root. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
