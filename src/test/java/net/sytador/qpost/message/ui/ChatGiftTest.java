/*
 * Runs a gift sent from a one-to-one chat, with the friend listening on its own QMS socket through
 * QmsPeer. chatWith() reaches the chat the way a member does: the contacts tab, a pull to refresh
 * until the friend is stored, the friend's row, the profile and its message button. The test opens
 * the attach menu's gift item and checks the page started for a result. It then opens that page
 * itself and calls its bridge as page script would. Finally it hands the page's result back to the
 * chat and reads the packet the friend's socket receives.
 */
package net.sytador.qpost.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.viewmodel.ChatMessageModel;
import net.sytador.qpost.viewmodel.WebViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A gift from a 1:1 chat: the attach menu's gift item opens the site's gift page for the friend, the page
 * hands the gift it made back (the bridge's sendQlistMessage), and the chat sends it to the friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {
    @Rule
    public AppRun run = new AppRun();

    /** From the main screen: the contacts tab, the friend's picture, their profile's message button. */
    private ChattingActivity chatWith(StandInStore.Account friend) {
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        AppRun.idle(500);
        ((SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        // Polls every 100 ms, up to 100 times, until the refresh has stored the friend's qid in
        // FriendTable; the extra idle afterwards gives the contact list time to redraw from it.
        for (int i = 0; i < 100 && FriendTable.getPersonInfoByQid(friend.qid) == null; i++) AppRun.idle(100);
        AppRun.idle(1000);
        RecyclerView contacts = main.findViewById(R.id.main_contacts_layout);
        View row = null;
        // Each position is scrolled into view first, because findViewByPosition returns null for
        // rows the layout manager has not created. A row matches only when its name view is shown
        // and its text equals the friend's name.
        for (int position = 0; row == null && position < contacts.getAdapter().getItemCount(); position++) {
            contacts.scrollToPosition(position);
            AppRun.idle(100);
            View candidate = contacts.getLayoutManager().findViewByPosition(position);
            TextView name = candidate == null ? null : candidate.findViewById(R.id.text_name);
            if (name != null && name.isShown() && friend.name.contentEquals(name.getText())) row = candidate;
        }
        assertNotNull("the friend is listed", row);
        row.findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = run.next(ProfileMemberActivity.class);
        profile.findViewById(R.id.member_qmessage_image_layout).performClick();
        ChattingActivity chat = run.next(ChattingActivity.class);
        AppRun.idle(1000);
        return chat;
    }

    @Test
    public void theGiftPageHandsBackAGiftWhichTheFriendReceives() throws Exception {
        StandInStore.Account me = run.member("85000001", "Gina Giver");
        StandInStore.Account friend = run.friendOf(me, "85000002", "Rita Receiver");
        run.signIn(me);
        run.connectMessages();
        try (QmsPeer rita = new QmsPeer(run.servers, friend)) {
            ChattingActivity chat = chatWith(friend);
            // the attach menu (the input bar's option button, which the chat issue wires) and its gift item
            chat.messageOptionClick(chat.findViewById(R.id.message_option_btn));
            AppRun.idle(500);
            View root = chat.getWindow().getDecorView();
            // The window is laid out at a fixed size so the attach menu's items exist in the view
            // tree before they are looked up by tag.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Each menu item carries its ChatMessageModel.OptionType as a view tag, which is how
            // the gift item is found.
            root.findViewWithTag(ChatMessageModel.OptionType.GIFT).performClick();

            // Robolectric records the start without opening the page. The recorded intent and
            // request code are what the chat expects back, and the request code must be the
            // ordinal of GIFT_RESULT.
            ShadowActivity.IntentForResult giftPage = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(WebPageActivity.class.getName(), giftPage.intent.getComponent().getClassName());
            assertEquals(StartActivityManager.SET_REQUEST_CODE.GIFT_RESULT.ordinal(), giftPage.requestCode);
            Uri address = Uri.parse(giftPage.intent.getStringExtra("url"));
            // Only scheme, authority and path are compared, so the query string does not affect
            // this check.
            assertEquals(run.servers.getApiUrl().replace("/api", "") + "/gmkt.inc/mobile/live/gift/typelist.aspx",
                    address.getScheme() + "://" + address.getAuthority() + address.getPath());
            // In this one-to-one chat, the room number passed to the gift page is the friend's
            // qid.
            assertEquals(friend.qid, address.getQueryParameter("room_number"));

            // The page is opened here with the very intent the chat recorded, because Robolectric
            // does not start it.
            WebPageActivity page = run.open(WebPageActivity.class, giftPage.intent);
            WebViewModel.CommonWebViewBridge bridge = (WebViewModel.CommonWebViewBridge)
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.contents_webview)).getJavascriptInterface("sytador");
            bridge.sendQlistMessage("A gift for you", "Coffee coupon", "/gmkt.inc/mobile/live/gift/receive.aspx?gift_no=31",
                    "", "veldaren,1", "QG");
            AppRun.idle(300);
            // After the bridge call the page is finishing, and the result intent it set is what
            // the chat gets back on the next line.
            assertTrue(page.isFinishing());
            // The result is delivered to the chat as if the page had returned RESULT_OK for the
            // recorded request.
            shadowOf(chat).receiveResult(giftPage.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());

            // Blocks for the next packet on the friend's socket, which is the chat's message that
            // carries the gift.
            JsonObject received = rita.receive();
            JsonObject gift = received.getAsJsonObject("contents_msg");
            assertEquals("Coffee coupon", gift.get("contents").getAsString());
            // the friend gets the receiver's form of the gift's link
            Uri link = Uri.parse(gift.get("contents_url").getAsString());
            assertEquals("31", link.getQueryParameter("gift_no"));
            // The page handed back a link holding only gift_no. The friend's copy keeps gift_no 31
            // and also carries sr_flag "R".
            assertEquals("R", link.getQueryParameter("sr_flag"));
        }
    }
}
