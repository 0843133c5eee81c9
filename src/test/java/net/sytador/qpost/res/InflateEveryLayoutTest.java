package net.sytador.qpost.res;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.IntroActivity;

import net.sytador.qpost.StandIns;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Every layout of the app (src/main/res) inflates in a screen of the app.
@RunWith(RobolectricTestRunner.class)
public class InflateEveryLayoutTest {
    @Rule
    public final StandIns standIns = new StandIns();


    @Test
    public void everyLayoutInflates() throws Exception {
        Activity context = Robolectric.buildActivity(IntroActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!isAppLayout(field.getName()) || NOT_HERE.contains(field.getName())) continue;
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(field.getName() + ": " + cause);
            }
        }
        for (String failure : failures) System.out.println(failure);
        assertTrue(failures.size() + " layouts fail", failures.isEmpty());
    }

    // Only the kept-out CamcoderService and VideoPlayerLayout use the first two (README); the chat layout's views
    // belong to the chat screen, which the chat tests open.
    private static final java.util.Set<String> NOT_HERE = java.util.Set.of("camcoder_vidw", "video_player", "chat_layout");

    // The app's own layouts (src/main/res), not the libraries'.
    private static boolean isAppLayout(String name) {
        File[] dirs = new File("src/main/res").listFiles((dir, dirName) -> dirName.startsWith("layout"));
        for (File dir : dirs) if (new File(dir, name + ".xml").exists()) return true;
        return false;
    }
}
