package net.sytador.qpost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.pm.ResolveInfo;

import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: what Android does on a tap on the launcher icon, under Robolectric. Veldaren comes
 * from the manifest, the servers are the stand-ins on loopback, the manifest's launcher activity
 * (IntroActivity) is launched and
 * each screen the app starts is launched in turn until none follows; then the last screen's
 * visible texts are printed and its picture is saved as target/start-screen.png.
 * With -Dstart.member=PHONE a member with that phone number is registered on the API stand-in
 * and signed in through LoginManager first, as the sign-in screen does.
 * The app's classes are reached by name, so that this compiles while they are kept out of the build.
 * Run: mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.member=PHONE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String PASSWORD = "start1234";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application: " + app.getClass().getName());
        try (StandInServers servers = StandInServers.start()) {
            // the device is in the stand-ins' nation (SG): signed out, the app takes its nation from the SIM
            // and, on a change, resets the server addresses to the nation's real ones
            shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("sg");
            shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("sg");
            StandInSettings.pointAppAt(app, servers);
            say("stand-in servers: API " + servers.getApiUrl() + ", QMS " + servers.getHost() + ":" + servers.getQmsPort());

            String member = System.getProperty("start.member", "");
            if (!member.isEmpty()) signIn(servers, app, member);

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(app, launchers.get(0).activityInfo.name);
            Activity screen = launch(launch);
            for (int step = 0; step < 8; step++) {
                Intent next = runFor(screen, 15000);
                if (next == null || next.getComponent() == null) break;
                screen = launch(next);
            }
            show(screen);
        }
    }

    private void signIn(StandInServers servers, Application app, String phone) throws Exception {
        Class<?> deviceInfo = Class.forName("net.sytador.qpost.data.sharedPreference.DeviceInfo");
        String nation = (String) deviceInfo.getMethod("getNationCode").invoke(null);
        if (servers.store.register(phone, PASSWORD, "Member " + phone, "M", nation) != null) {
            say("registered member " + phone + " on the API stand-in");
        }
        // new LoginManager(app).init(app).CertWay(CERT_WAY.ID).ID(phone).Password(PASSWORD).doLogin(null)
        Class<?> type = Class.forName("net.sytador.qpost.ui.sign.LoginManager");
        Class<?> certWay = Class.forName("net.sytador.qpost.ui.sign.LoginManager$CERT_WAY");
        // as the sign-in screen does: the manager's context is that screen (its success path hides the screen's progress)
        Activity screen = Robolectric.buildActivity(Class.forName("net.sytador.qpost.ui.sign.LoginMainActivity").asSubclass(Activity.class)).setup().get();
        Object manager = type.getConstructor(Context.class).newInstance(screen);
        type.getMethod("init", Context.class).invoke(manager, screen);
        type.getMethod("CertWay", certWay).invoke(manager, certWay.getField("ID").get(null));
        type.getMethod("ID", String.class).invoke(manager, phone);
        type.getMethod("Password", String.class).invoke(manager, PASSWORD);
        type.getMethod("doLogin", Class.forName("net.sytador.qpost.server.api.APIListener")).invoke(manager, (Object) null);
        long end = System.currentTimeMillis() + 15000;
        while (!isLogin(deviceInfo) && System.currentTimeMillis() < end) idle(100);
        say(isLogin(deviceInfo) ? "signed in as " + phone : "sign-in did not complete");
        idle(3000);
        shadowOf(app).clearNextStartedActivities();
    }

    private static boolean isLogin(Class<?> deviceInfo) throws Exception {
        return (Boolean) deviceInfo.getMethod("isLogin").invoke(null);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        say("screen: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (RuntimeException e) {
            say("  " + name + " failed to start: " + rootCause(e));
            throw e;
        }
    }

    /** Runs the main looper (and lets the app's threads answer) until the screen starts another. */
    private Intent runFor(Activity screen, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        for (long t = 0; t < millis; t += 100) {
            idle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            if (screen.isFinishing()) say("  " + screen.getClass().getSimpleName() + " finishes");
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        say("the screen shows (" + screen.getClass().getName() + "):");
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) say("  " + text);
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("saved " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static String rootCause(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        StringWriter w = new StringWriter();
        e.printStackTrace(new PrintWriter(w));
        return w.toString();
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
