package net.sytador.qpost.common;

import android.view.View;

/**
 * A screen that hosts the app's popup windows names the view they are anchored to.
 */
public interface PopupWindowListener {
    View getPopupWindowTargetView();
}
