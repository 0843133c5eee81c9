/*
 * Checks the app's start: the package's launcher entry resolves to IntroActivity, and the intro,
 * run against StandInServers, starts MainActivity next.
 */
package net.sytador.qpost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    // The start: the manifest's launcher is the intro, and the intro goes on to the main screen.
    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Try-with-resources closes the servers when the test ends, failed or not.
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            // The first activity the package manager resolves for the launcher intent must be the
            // intro.
            assertEquals(IntroActivity.class.getName(), launchers.get(0).activityInfo.name);

            Robolectric.buildActivity(IntroActivity.class, launch.setClass(app, IntroActivity.class)).setup();
            Intent next = null;
            // Up to 150 rounds: each idles the main looper by 100 ms of scheduled time and sleeps
            // 20 ms of real time so background threads can reply; getNextStartedActivity consumes
            // the start it returns.
            for (int i = 0; i < 150 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("the intro started no screen", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
