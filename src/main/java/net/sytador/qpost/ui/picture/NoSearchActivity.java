/*
 * An activity whose `onSearchRequested` returns false, so no search UI starts.
 */
package net.sytador.qpost.ui.picture;

import android.app.Activity;

public class NoSearchActivity extends Activity {

    @Override
    public boolean onSearchRequested() {
        return false;
    }

}
