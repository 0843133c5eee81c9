package net.sytador.qpost.ui.qbox;

import static net.sytador.qpost.ui.sign.SignInTest.drawFrames;
import static net.sytador.qpost.ui.sign.SignInTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import java.util.Map;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.LanguageChangeActivity;
import net.sytador.qpost.message.ui.MessageNotiSettingActivity;
import net.sytador.qpost.ui.develope.DeveloperOptionActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.viewmodel.WebViewModel;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.component.BasicSwitchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen from the side menu, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public AppRun run = new AppRun();

    /** Signed in, from the main screen: the side menu's settings entry. */
    public static SettingsActivity settings(AppRun run, StandInStore.Account me) {
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_menu_btn).performClick();
        drawFrames(main, 1000);
        main.findViewById(R.id.app_setting_btn).performClick();
        return run.next(SettingsActivity.class);
    }

    static String started(AppRun run) {
        AppRun.idle(700);
        Intent next = shadowOf(run.app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // Its rows open the version and server notice, the message alerts, the block list and the call quality; the
    // version text tapped ten times does nothing, the eleventh turns the developer mode on, whose button opens
    // the developer options, where a switch keeps its new state.
    @Test
    public void theSettingsRowsOpenTheirScreensAndTheVersionTextTheDeveloperOptions() {
        StandInStore.Account me = run.member("+65-81260001", "Sol Settings");
        SettingsActivity settings = settings(run, me);

        settings.findViewById(R.id.version_notice_set_btn).performClick();
        VersionInfoActivity version = run.next(VersionInfoActivity.class);
        assertEquals(QUtil.getAppCurrentVersion(run.app), ((TextView) version.findViewById(R.id.version_info_current_num_text_view)).getText().toString());
        String notice = shadowOf(((WebViewModel) version.getViewModel()).getWebview()).getLastLoadedUrl();
        assertTrue(notice, notice.startsWith("http://127.0.0.1") && Uri.decode(notice).contains(VersionInfoActivity.NOTICE_URL));

        settings.findViewById(R.id.message_alarm_set_btn).performClick();
        assertEquals(MessageNotiSettingActivity.class.getName(), started(run));
        settings.findViewById(R.id.block_friend_set_btn).performClick();
        assertEquals(BlockMemberActivity.class.getName(), started(run));
        settings.findViewById(R.id.call_quality_set_btn).performClick();
        assertEquals(CallQualityActivity.class.getName(), started(run));

        View versionText = settings.findViewById(R.id.current_version_textview);
        for (int i = 0; i < 10; i++) versionText.performClick();
        assertFalse(settings.findViewById(R.id.developer_option_button).isShown());
        versionText.performClick();
        assertTrue(settings.findViewById(R.id.developer_option_button).isShown());
        settings.findViewById(R.id.developer_option_button).performClick();
        DeveloperOptionActivity developer = run.next(DeveloperOptionActivity.class);
        boolean urlShown = DeveloperModeInfo.instance.getSharedModel().getUrlShowOnOff();
        developer.findViewById(urlShown ? R.id.url_show_setting_on_btn_img : R.id.url_show_setting_off_btn_img).performClick();
        assertEquals(!urlShown, DeveloperModeInfo.instance.getSharedModel().getUrlShowOnOff());
        assertTrue(developer.findViewById(urlShown ? R.id.url_show_setting_off_btn_img : R.id.url_show_setting_on_btn_img).isShown());
    }

    // The search switch shows the server's setting (off); a tap turns it on, and leaving the screen sends it.
    @Test
    public void theSearchSwitchIsSentWhenTheSettingsAreLeft() {
        StandInStore.Account me = run.member("+65-81260002", "Sam Search");
        me.allowSearchYn = "N";
        SettingsActivity settings = settings(run, me);
        BasicSwitchView search = settings.findViewById(R.id.my_info_search_check_box);
        for (int i = 0; i < 150 && search.isChecked(); i++) AppRun.idle(100);
        assertFalse(search.isChecked());
        search.performClick();
        assertTrue(search.isChecked());
        settings.onBackPressed();
        for (int i = 0; i < 150 && !"Y".equals(me.allowSearchYn); i++) AppRun.idle(100);
        assertEquals("Y", me.allowSearchYn);
        for (int i = 0; i < 50 && !settings.isFinishing(); i++) AppRun.idle(100);
        assertTrue(settings.isFinishing());
    }

    // The message alerts: the server's settings show; the inquiry alert turned off and the chat alert on at any
    // time are sent when the screen is left, and show so when it opens again.
    @Test
    public void theMessageAlertsAreSentOnLeavingAndShowAgain() {
        StandInStore.Account me = run.member("+65-81260003", "Ali Alerts");
        SettingsActivity settings = settings(run, me);
        settings.findViewById(R.id.message_alarm_set_btn).performClick();
        MessageNotiSettingActivity alerts = run.next(MessageNotiSettingActivity.class);
        alerts.findViewById(R.id.qpost_inquire_alarm_notuse_chkbx).performClick();
        alerts.findViewById(R.id.qpost_chatalert_alarm_always_chkbx).performClick();
        assertFalse(((CompoundButton) alerts.findViewById(R.id.qpost_inquire_alarm_always_chkbx)).isChecked());
        alerts.onBackPressed();
        for (int i = 0; i < 150 && !alerts.isFinishing(); i++) AppRun.idle(100);
        assertEquals(MultilangUtil.getMultiLang(R.string.upphnum_success), toast());
        Map<String, String> kept = run.servers.store.alertSettings(me);
        assertEquals("N", kept.get("qpost_inquire_alert_yn"));
        assertEquals("Y", kept.get("qpost_chat_alert_yn"));
        assertEquals("ANYTIME", kept.get("qpost_chat_alert_start_time"));

        AppRun.idle(500);
        settings.findViewById(R.id.message_alarm_set_btn).performClick();
        alerts = run.next(MessageNotiSettingActivity.class);
        CompoundButton chatAlways = alerts.findViewById(R.id.qpost_chatalert_alarm_always_chkbx);
        for (int i = 0; i < 150 && !chatAlways.isChecked(); i++) AppRun.idle(100);
        assertTrue(chatAlways.isChecked());
        assertTrue(((CompoundButton) alerts.findViewById(R.id.qpost_inquire_alarm_notuse_chkbx)).isChecked());
    }

    // The language row lists the languages; choosing Japanese keeps it and restarts the app through the
    // change screen, which reads the strings again in that language.
    @Test
    public void choosingALanguageKeepsItAndRestartsTheApp() {
        StandInStore.Account me = run.member("+65-81260004", "Lea Language");
        String language = SharedPreferenceManager.getInstance().getLocale();
        try {
            SettingsActivity settings = settings(run, me);
            settings.findViewById(R.id.language_layout).performClick();
            AppRun.idle(300);
            ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("日本語", languages.getAdapter().getItem(2).toString());
            languages.performItemClick(languages.getAdapter().getView(2, null, languages), 2, 2);
            LanguageChangeActivity change = run.next(LanguageChangeActivity.class);
            assertEquals("ja", SharedPreferenceManager.getInstance().getLocale());
            assertEquals("設定を変更中です。", ((TextView) change.findViewById(R.id.setting_msg)).getText().toString());
            run.next(MainActivity.class);
        } finally {
            // the strings are read once per process: the next tests read them in the language they had
            SharedPreferenceManager.getInstance().setLocale(language);
            MultilangUtil.readMultilang();
        }
    }
}
