/*
 * Walks the path a member takes to the call quality screen: signed in, then the main screen's side
 * menu, then settings, then the quality row. It checks that high quality is ticked when nothing
 * else is kept. It then checks that one tap on the normal row both stores the choice and updates
 * the screen, with no separate save step.
 */
package net.sytador.qpost.ui.qbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' call quality: the member picks normal sound, which is kept for the calls (the SIP account and the call server's invites read it). */
@RunWith(RobolectricTestRunner.class)
public class CallQualityTest {
    @Rule
    public AppRun run = new AppRun();

    @Test
    public void normalQualityIsPickedAndKept() throws Exception {
        run.signIn(run.member("91234567", "Me"));
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_menu_btn).performClick();
        // The side menu needs time to open before its settings button can take the click.
        AppRun.idle(500);
        main.findViewById(R.id.app_setting_btn).performClick();
        SettingsActivity settings = run.next(SettingsActivity.class);

        settings.findViewById(R.id.call_quality_set_btn).performClick();
        CallQualityActivity quality = run.next(CallQualityActivity.class);
        // With no quality kept yet for this account, the high checkbox is ticked.
        assertTrue("high sound unless another is kept", ((CheckBox) quality.findViewById(R.id.call_quality_choose_high_chkbx)).isChecked());

        quality.findViewById(R.id.quality_normal_layout).performClick();

        // Normal sound is kept as "L" in the shared preferences as soon as the row is tapped; the
        // checks below confirm the ticks and the high-quality notice follow that choice.
        assertEquals("L", SharedPreferenceManager.getInstance().getCallQulity());
        assertTrue(((CheckBox) quality.findViewById(R.id.call_quality_choose_low_chkbx)).isChecked());
        assertFalse(((CheckBox) quality.findViewById(R.id.quality_high_checkbox)).isChecked());
        assertEquals(View.GONE, quality.findViewById(R.id.high_quality_notice_layout).getVisibility());
    }
}
