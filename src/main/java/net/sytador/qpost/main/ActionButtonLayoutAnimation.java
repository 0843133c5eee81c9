/*
 * Shows or hides a view at once, with no animation, running the optional end callback first and
 * then changing visibility.
 */
package net.sytador.qpost.main;

import android.view.View;

public class ActionButtonLayoutAnimation {

    public static void expand(final View v, Runnable onEnd) {
        if(onEnd != null)
            onEnd.run();
        v.setVisibility(View.VISIBLE);
    }

    public static void collapse(final View v, Runnable onEnd) {
        if(onEnd != null)
            onEnd.run();
        v.setVisibility(View.GONE);
    }
}
