/*
 * Checks GMKT_ResourceUtil against the app's own resources. A lookup by type and name returns the
 * generated R id, and getString with that id gives the same text as the context. An unknown name
 * yields 0.
 */
package net.sytador.qpost.lib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import net.sytador.qpost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The manifest's Veldaren is not in the build yet (keep-out.txt): a plain Application hosts these tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GMKT_ResourceUtilTest {

    @Test
    public void findsTheAppsResourcesByName() {
        Context context = RuntimeEnvironment.getApplication();
        int id = GMKT_ResourceUtil.getResourceIdFromString(context, "string", "app_name");
        assertEquals(R.string.app_name, id);
        assertEquals(context.getString(R.string.app_name), GMKT_ResourceUtil.getString(context, id));
        // An unknown name gives 0 rather than an exception, which is how callers can tell a
        // missing resource apart.
        assertEquals(0, GMKT_ResourceUtil.getResourceIdFromString(context, "string", "no_such_name"));
    }
}
