package net.sytador.qpost.message.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

import net.sytador.qpost.AppRun;

import org.robolectric.shadows.ShadowDialog;

/** Finds the first text view, in the view or below it, whose text matches. */
final class ViewTexts {
    private ViewTexts() {
    }

    static View find(View view, Predicate<CharSequence> matches) {
        if (view instanceof TextView && matches.test(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first matching text view on a dialog that shows, waited for up to three seconds of the looper's clock. */
    static View awaitOnShownDialog(Predicate<CharSequence> matches) {
        for (int i = 0; i < 30; i++) {
            AppRun.idle(100);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), matches) : null;
                if (found != null) return found;
            }
        }
        return null;
    }
}
