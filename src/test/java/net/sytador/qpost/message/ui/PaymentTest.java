package net.sytador.qpost.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.viewmodel.ChatModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Payments in a 1:1 chat between a seller and a buyer. The bargain messages of a shopping inquiry carry the
 * goods' bargain (QpayNegoInfo) that the shop's server attaches to them (the inquiry info, not rebuilt here), so
 * the chat's own taps on them are started here as its message view starts them: the seller's payment request
 * (RequestPaymentPopupActivity) and the buyer's payment through the sister app's order page. Nothing is paid: the
 * order page is this machine's, which serves none.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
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
        for (int i = 0; i < 100 && FriendTable.getPersonInfoByQid(friend.qid) == null; i++) AppRun.idle(100);
        AppRun.idle(1000);
        RecyclerView contacts = main.findViewById(R.id.main_contacts_layout);
        View row = null;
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

    private static QpayNegoInfo bargain(StandInStore.Goods goods, StandInStore.Account seller, StandInStore.Account buyer) {
        QpayNegoInfo nego = new QpayNegoInfo();
        nego.setGdNo(goods.gdNo);
        nego.setGdNm(goods.name);
        nego.setOrgPrice(goods.price);
        nego.setSvcNationCd("SG");
        nego.setAppCode("A001");
        nego.setSellerCustNo(seller.custNo);
        nego.setBuyerCustNo(buyer.custNo);
        nego.setToCustNo(buyer.custNo);
        return nego;
    }

    @Test
    public void theSellersPriceIsKeptWithItsDeliveryAndTheBuyerGetsThePaymentRequest() throws Exception {
        StandInStore.Account seller = run.member("84100001", "Sela Seller");
        StandInStore.Account buyer = run.friendOf(seller, "84100002", "Bert Buyer");
        StandInStore.Goods bag = run.servers.store.addGoods(seller, "Leather Bag", "120");
        bag.deliveries.add(new String[]{"C1", "Courier", "5", "D"});
        bag.deliveries.add(new String[]{"M1", "Meet up", "0", "M"});
        run.signIn(seller);
        run.connectMessages();
        try (QmsPeer bert = new QmsPeer(run.servers, buyer)) {
            ChattingActivity chat = chatWith(buyer);
            // the buyer's bargain message, tapped (ChatModel.onClickShareMessage's NEGO branch)
            new StartActivityManager(chat).activity(RequestPaymentPopupActivity.class)
                    .putExtra("nego_info", bargain(bag, seller, buyer)).putExtra("readOnly", false)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QPAY_DATA_RESULT.ordinal()).start();
            ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
            RequestPaymentPopupActivity popup = run.open(RequestPaymentPopupActivity.class, request.intent);
            AppRun.idle(1000);

            RadioGroup deliveries = popup.findViewById(R.id.delivery_btn_layout);
            assertEquals(2, deliveries.getChildCount());
            ((RadioButton) deliveries.getChildAt(1)).performClick();

            // no price: nothing is sent
            popup.findViewById(R.id.confirm_button).performClick();
            AppRun.idle(500);
            assertFalse(popup.isFinishing());

            ((EditText) popup.findViewById(R.id.value_bargain_price)).setText("99");
            popup.findViewById(R.id.confirm_button).performClick();
            for (int i = 0; i < 50 && !popup.isFinishing(); i++) AppRun.idle(100);
            QpayNegoInfo priced = (QpayNegoInfo) shadowOf(popup).getResultIntent().getSerializableExtra("nego_info");
            StandInStore.Deal deal = run.servers.store.findDeal(priced.getBookingNo());
            assertEquals("99", deal.dealPrice);
            assertEquals("M1", deal.deliveryCode);
            assertEquals(buyer.custNo, deal.buyerCustNo);

            shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(popup).getResultIntent());
            JsonObject paymentRequest = bert.receive().getAsJsonObject("contents_msg");
            assertEquals(QpayNegoInfo.TYPE.PAY.getValue(), paymentRequest.get("contents_url").getAsString());
            assertTrue(paymentRequest.toString(), paymentRequest.get("contents").getAsString().contains("Leather Bag"));
        }
    }

    @Test
    public void theBuyerPaysOnTheSisterAppsOrderPageWhichHearsItsResult() throws Exception {
        StandInStore.Account buyer = run.member("84200002", "Bea Buyer");
        StandInStore.Account seller = run.friendOf(buyer, "84200001", "Sol Seller");
        StandInStore.Goods lamp = run.servers.store.addGoods(seller, "Desk Lamp", "40");
        StandInStore.Deal deal = run.servers.store.addDeal(lamp, seller, buyer.custNo, "35", "C1", "");
        run.signIn(buyer);
        run.connectMessages();
        try (QmsPeer sol = new QmsPeer(run.servers, seller)) {
            ChattingActivity chat = chatWith(seller);
            // the seller's payment request, tapped (ChatModel.onClickShareMessage's PAY branch)
            QpayNegoInfo nego = bargain(lamp, seller, buyer);
            nego.setBookingNo(deal.bookingNo);
            nego.setDealPrice(deal.dealPrice);
            nego.setMsgType(QpayNegoInfo.TYPE.PAY.getValue());
            MessageInfo message = new MessageInfo();
            message.setQpayMessage(nego.getJsonString());
            ContentsMsgInfo contents = new ContentsMsgInfo();
            contents.setContents_url(QpayNegoInfo.TYPE.PAY.getValue());
            ChatModel.Companion.onClickShareMessage(chat, chat.getChatModel().getRoomInfo(), contents, message, "SG", false);
            AppRun.idle(500);

            // the seller hears that the order goes on, and the order page opens on this machine's host
            assertNotNull(sol.receive());
            WebPageActivity order = run.next(WebPageActivity.class);
            WebView page = order.findViewById(R.id.contents_webview);
            Uri orderPage = Uri.parse(Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("next_url"));
            assertEquals(run.servers.getApiUrl().replace("/api", "") + "/gmkt.inc/Flier/Order/OrderGate.aspx",
                    orderPage.getScheme() + "://" + orderPage.getAuthority() + orderPage.getPath());
            assertEquals(deal.bookingNo, orderPage.getQueryParameter("rsv_no"));

            // the sister app's result comes back through the app's scheme, and the page hears it
            String result = "T-" + deal.bookingNo;
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    net.sytador.qpost.common.VeldarenScheme.VeldarenSchema + "appPaymentCallback?txnrefld=" + result);
            AppRun.idle(800);
            assertEquals("javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback('T-" + deal.bookingNo + "');",
                    shadowOf(page).getLastLoadedUrl());
        }
    }
}
