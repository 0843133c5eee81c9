/*
 * Signs in a member, opens the caller ID screen and the my-numbers screen by intent, and checks
 * them against StandInStore and the shared preferences.
 */
package net.sytador.qpost.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.web.IQPhoneWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The caller ID of my phone calls and my numbers. No view of the app opens these screens: each is
 * opened with a plain intent, as its own code expects, after the start.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerIdAndNumbersTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void myCertifiedNumberIsPickedAsCallerId() throws Exception {
        StandInStore.Account me = run.member("91234567", "Me");
        run.signIn(me);
        run.mainScreen();
        ProfileCallerIdSettingActivity screen = run.open(ProfileCallerIdSettingActivity.class, new Intent(run.app, ProfileCallerIdSettingActivity.class));
        ListView list = ((StickyListHeadersListView) screen.findViewById(R.id.caller_id_list)).getWrappedList();
        // Waits until the adapter holds both rows, for at most 50 rounds of AppRun.idle(100).
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) AppRun.idle(100);
        // A ListView makes its child views only on layout; measuring with 0 (unspecified) and
        // laying out at 320 by 480 gives it rows to read and click.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        assertEquals("my certified number and hiding", 2, list.getAdapter().getCount());
        View mine = list.getChildAt(0);
        assertTrue(((TextView) mine.findViewById(R.id.row_item_name_textview)).getText().toString().endsWith("91234567"));

        list.performItemClick(mine, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The pick is saved in the "+65-" form; the loop waits for the preference, then both the
        // account in StandInStore and the preference must hold it.
        for (int i = 0; i < 50 && !"+65-91234567".equals(SharedPreferenceManager.getInstance().getPhoneSendNo()); i++) AppRun.idle(100);

        assertEquals("+65-91234567", me.callerIdNo);
        assertEquals("+65-91234567", SharedPreferenceManager.getInstance().getPhoneSendNo());
    }

    @Test
    public void withNoBoughtNumberMyNumbersOpenTheNumberShop() throws Exception {
        run.signIn(run.member("91234567", "Me"));
        run.mainScreen();
        MyIQPhoneNumberActivity screen = run.open(MyIQPhoneNumberActivity.class, new Intent(run.app, MyIQPhoneNumberActivity.class));

        // With no number bought in StandInStore, the screen starts the web page for the number
        // request and finishes itself.
        IQPhoneWebPageActivity shop = run.next(IQPhoneWebPageActivity.class);
        assertTrue(shop.getIntent().getStringExtra("current_url").endsWith("/user/myIqphone/didRequestView"));
        assertTrue(screen.isFinishing());
    }
}
