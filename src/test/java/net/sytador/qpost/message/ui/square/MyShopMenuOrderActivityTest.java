package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.web.WebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A visitor orders from a store's shop menu: picks an item, changes its count on the order, and goes to pay. */
@RunWith(RobolectricTestRunner.class)
public class MyShopMenuOrderActivityTest {
    @Rule public AppRun run = new AppRun();

    @Test
    public void aVisitorOrdersTwoFromTheShopMenuAndGoesToPay() throws Exception {
        StandInStore.Account me = run.member("6582000002", "Buyer");
        StandInStore.Account owner = run.member("6582000001", "Owner");
        run.servers.store.openStore(owner, "Owner Shop");
        run.servers.store.addMenuItem(owner, "Cake", 6);
        StandInStore.MenuItem tea = run.servers.store.addMenuItem(owner, "Iced tea", 3.5);
        run.servers.store.setFollow(me, owner, true);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.liveshopping_list_btn).performClick();
        SquareNewPageActivity squares = run.next(SquareNewPageActivity.class);
        for (int i = 0; i < 50 && Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout) == null; i++) AppRun.idle(100);
        Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout).performClick();
        StoreActivity store = run.next(StoreActivity.class);
        for (int i = 0; i < 50 && store.storeInfo == null; i++) AppRun.idle(100);
        Taps.tap(store.findViewById(R.id.tab_layout), "Menu");
        for (int i = 0; i < 50 && Taps.find(store.findViewById(R.id.main_page), "Iced tea") == null; i++) AppRun.idle(100);

        // the item's sheet adds one to the order
        Taps.tap(store.findViewById(R.id.main_page), "Iced tea");
        Dialog storeSheet = sheetAfter(null);
        storeSheet.findViewById(R.id.order_item_add).performClick();
        AppRun.idle(500);
        store.findViewById(R.id.shopmenu_order_list_order).performClick();
        MyShopMenuOrderActivity order = run.next(MyShopMenuOrderActivity.class);
        assertEquals("SGD 3.5", ((TextView) order.findViewById(R.id.total_price_text)).getText().toString());

        // on the order, the item's sheet makes it two
        Taps.tap(order.findViewById(R.id.order_menu_list), "Iced tea");
        Dialog sheet = sheetAfter(storeSheet);
        sheet.findViewById(R.id.order_item_cnt_increase).performClick();
        sheet.findViewById(R.id.order_item_add).performClick();
        TextView total = order.findViewById(R.id.total_price_text);
        for (int i = 0; i < 30 && !"SGD 7".contentEquals(total.getText()); i++) AppRun.idle(100);
        assertEquals("SGD 7", ((TextView) order.findViewById(R.id.total_price_text)).getText().toString());

        order.findViewById(R.id.order_btn).performClick();
        Intent pay = org.robolectric.Shadows.shadowOf(run.app).getNextStartedActivity();
        for (int i = 0; i < 30 && pay == null; i++) {
            AppRun.idle(100);
            pay = org.robolectric.Shadows.shadowOf(run.app).getNextStartedActivity();
        }
        assertEquals(WebPageActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("url");
        assertTrue(url, url.contains("MobileOrderPayment.aspx?gd_no=" + owner.custNo + "&sel_no=" + tea.id + "&gd_cnts=2"));
    }

    /** The item sheet the tap opens (a newer one than before). */
    private static Dialog sheetAfter(Dialog before) {
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()); i++) AppRun.idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the item's sheet shows", sheet != before && sheet.isShowing());
        return sheet;
    }
}
