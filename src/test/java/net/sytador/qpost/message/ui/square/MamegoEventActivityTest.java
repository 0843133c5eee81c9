package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MultilangUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A store's mamemon event page, opened as the store's side menu opens it (StoreActivity.mamegoSetting, with
 * the store's room number). Mamemons are only bought on the site's purchase page, which stays unpaid here:
 * the owner has none, so no event starts and the page offers the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class MamegoEventActivityTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void anOwnerWithNoMamemonStartsNoEventAndIsOfferedThePurchasePage() {
        StandInStore.Account owner = run.member("86100001", "Olga Owner");
        run.signIn(owner);
        MamegoEventActivity event = run.open(MamegoEventActivity.class, new Intent(run.app, MamegoEventActivity.class)
                .putExtra("square_room_no", "livechat|" + owner.nationCd + "|" + owner.custNo));
        AppRun.idle(1000);

        assertEquals(View.VISIBLE, event.findViewById(R.id.item_buy_layout).getVisibility());
        event.findViewById(R.id.mamego_event_btn).performClick();
        AppRun.idle(300);
        assertEquals(MultilangUtil.getMultiLang(R.string.mame_count_zero), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(run.app).getNextStartedActivity());

        event.findViewById(R.id.item_buy_layout).performClick();
        Intent purchase = shadowOf(run.app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), purchase.getComponent().getClassName());
        Uri page = Uri.parse(purchase.getStringExtra("url"));
        assertEquals(run.servers.getApiUrl().replace("/api", "") + "/gmkt.inc/Mobile/MameGo/Event/PurchaseMameMon.aspx",
                page.getScheme() + "://" + page.getAuthority() + page.getPath());
        assertEquals("16", page.getQueryParameter("tid"));
    }
}
