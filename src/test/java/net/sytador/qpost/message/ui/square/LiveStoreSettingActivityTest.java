package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A seller opens their store from the side menu, sees its shop menu and hides the menu tab in the store's settings. */
@RunWith(RobolectricTestRunner.class)
public class LiveStoreSettingActivityTest {
    @Rule public AppRun run = new AppRun();

    @Test
    public void aSellerSeesTheShopMenuAndHidesItsTabInTheSettings() throws Exception {
        StandInStore.Account me = run.member("6588000001", "Seller");
        run.servers.store.openStore(me, "Seller Shop");
        // the menu as the seller wrote it on the web
        run.servers.store.addMenuItem(me, "Iced tea", 3.5);
        run.servers.store.addMenuItem(me, "Cake", 6);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        // the side menu finds my store; its profile row opens it
        main.findViewById(R.id.main_menu_btn).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.leftside_profile_layout).performClick();
        StoreActivity store = run.next(StoreActivity.class);
        for (int i = 0; i < 50 && store.storeInfo == null; i++) AppRun.idle(100);
        Taps.tap(store.findViewById(R.id.tab_layout), "Menu");
        AppRun.idle(1000);
        assertNotNull(Taps.find(store.findViewById(R.id.main_page), "Iced tea"));
        assertNotNull(Taps.find(store.findViewById(R.id.main_page), "Cake"));

        store.findViewById(R.id.right_menu_btn).performClick();
        AppRun.idle(500);
        store.findViewById(R.id.settings_btn).performClick();
        ShadowActivity.IntentForResult toSettings = shadowOf(store).peekNextStartedActivityForResult();
        LiveStoreSettingActivity settings = run.next(LiveStoreSettingActivity.class);
        AppRun.idle(500);
        // the menu tab's switch, the only one shown (tweets and talk stay)
        View menuSwitch = Taps.shown(settings.findViewById(R.id.tab_fix_layout), R.id.onoff_btn);
        menuSwitch.performClick();
        for (int i = 0; i < 30 && !"P".equals(run.servers.store.storeTab(me, "M").dispOption); i++) AppRun.idle(100);
        assertEquals("P", run.servers.store.storeTab(me, "M").dispOption);

        // back in the store, which reloads itself with the settings' result
        settings.onBackPressed();
        shadowOf(store).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        AppRun.idle(1500);
        assertNull(Taps.find(store.findViewById(R.id.tab_layout), "Menu"));
        assertNotNull(Taps.find(store.findViewById(R.id.tab_layout), "Talk"));
    }
}
