package net.sytador.qpost.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.qrcode.data.QrcodeHistoryDataInfo;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.zxing.QRCodeResultActivity;
import net.sytador.qpost.util.MultilangUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's QR button: the scanner reads codes (the camera's detector hands them over), a friend's
 * link opens their QR result, a page link opens the page, and each read link is kept in the scan history,
 * which removes one entry or clears them all.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanHistoryActivityTest {
    @Rule
    public AppRun run = new AppRun();

    private static Barcode qrCode(String value) {
        Barcode barcode = new Barcode();
        barcode.rawValue = barcode.displayValue = value;
        barcode.format = Barcode.QR_CODE;
        return barcode;
    }

    private QrcodeScanActivity scanner(MainActivity main) {
        main.findViewById(R.id.qr_image).performClick();
        return run.next(QrcodeScanActivity.class);
    }

    /** The button the bottom sheet now shown holds. */
    private static void tapSheetButton() {
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.button_container);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
        AppRun.idle(300);
    }

    @Test
    public void readLinksOpenTheirScreensAndTheHistoryRemovesOneAndClears() {
        StandInStore.Account friend = run.member("87000002", "Fred Friend");
        run.signIn(run.member("87000001", "Quinn Scanner"));
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = run.mainScreen();
        String web = run.servers.getApiUrl().replace("/api", "");

        // a code that is no link opens nothing and is not kept
        QrcodeScanActivity scanner = scanner(main);
        scanner.onRetrieved(qrCode("hello there"));
        AppRun.idle(300);
        assertEquals(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner__toast_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(run.app).getNextStartedActivity());

        String friendLink = web + "/live10pr/" + friend.qphoneNo;
        scanner.onRetrieved(qrCode(friendLink));
        Intent result = shadowOf(run.app).getNextStartedActivity();
        assertEquals(QRCodeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(friend.qphoneNo, result.getStringExtra("qnumber"));

        String pageLink = web + "/gmkt.inc/Mobile/Notice.aspx?no=7";
        scanner(main).onRetrieved(qrCode(pageLink));
        Intent page = shadowOf(run.app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(pageLink, page.getStringExtra("url"));
        AppRun.idle(1000);

        scanner(main).findViewById(R.id.qrcode_history_btn).performClick();
        QrcodeScanHistoryActivity history = run.next(QrcodeScanHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.qrcode_scan_history_recylcer);
        assertEquals(2, list.getAdapter().getItemCount());

        View row = list.getLayoutManager().findViewByPosition(0);
        String removed = row.findViewById(R.id.qrcode_scan_history_item_url_tv) == null ? null
                : ((android.widget.TextView) row.findViewById(R.id.qrcode_scan_history_item_url_tv)).getText().toString();
        row.findViewById(R.id.qrcode_scan_history_item_remove_img).performClick();
        AppRun.idle(300);
        tapSheetButton();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, new QrcodeHistoryDataInfo().getSharedModel().getArrQrHistoryData().size());
        assertTrue(removed, !removed.equals(new QrcodeHistoryDataInfo().getSharedModel().getArrQrHistoryData().get(0).getWebUrl()));

        history.findViewById(R.id.right_button).performClick();
        AppRun.idle(300);
        tapSheetButton();
        assertEquals(0, new QrcodeHistoryDataInfo().getSharedModel().getArrQrHistoryData().size());
        assertEquals(View.VISIBLE, history.findViewById(R.id.qrcode_scan_history_not_exist_contents).getVisibility());
    }
}
