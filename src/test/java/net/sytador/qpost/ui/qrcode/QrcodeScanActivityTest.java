/*
 * Opens the scanner as real callers do, through StartActivityManager with a scan type and a
 * callback name. Each test then hands it a hand-built Barcode through onRetrieved, the call the
 * camera detector makes. The scan type decides the outcome: "barcode" returns the value to the
 * caller, and "qrscan" turns a friend link into the QR result screen.
 */
package net.sytador.qpost.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.vision.barcode.Barcode;

import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.zxing.QRCodeResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner opened as its callers open it, and what it does with a read code. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanActivityTest {

    private QrcodeScanActivity openScanner(String scanType) {
        // A bare Activity acts as the caller, so no app screen or sign-in is needed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new StartActivityManager(caller).activity(QrcodeScanActivity.class)
                .putExtra("scantype", scanType).putExtra("callback", "onScanned").start();
        // The intent the caller started is replayed into the built scanner, so the scanner reads
        // exactly the extras a caller sets.
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(QrcodeScanActivity.class, started).setup().get();
    }

    private static Barcode code(String value, int format) {
        // Only the fields the scanner reads here are filled: both values and the format.
        Barcode barcode = new Barcode();
        barcode.rawValue = value;
        barcode.displayValue = value;
        barcode.format = format;
        return barcode;
    }

    @Test
    public void aReadBarcodeGoesBackToTheCallerWithItsCallback() {
        QrcodeScanActivity scanner = openScanner("barcode");
        scanner.onRetrieved(code("4901234567894", Barcode.EAN_13));

        assertTrue(scanner.isFinishing());
        // The result intent carries the callback name back unchanged and the read value as
        // "param".
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("onScanned", result.getStringExtra("callback"));
        assertEquals("4901234567894", result.getStringExtra("param"));
    }

    @Test
    public void aFriendsQrCodeOpensTheirResultScreen() {
        QrcodeScanActivity scanner = openScanner("qrscan");
        // The number is taken from the path segment after live10pr; the query that follows is
        // dropped, so "8210012345" is the qnumber.
        scanner.onRetrieved(code("https://m.example.com/live10pr/8210012345?from=qr", Barcode.QR_CODE));

        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QRCodeResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8210012345", next.getStringExtra("qnumber"));
        assertTrue(scanner.isFinishing());
    }
}
