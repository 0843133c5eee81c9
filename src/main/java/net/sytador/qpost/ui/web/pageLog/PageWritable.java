/*
 * Supplies the address, title and view used for a page screenshot.
 */
package net.sytador.qpost.ui.web.pageLog;

import android.view.View;

public interface PageWritable {
    String getPageUri();
    String getPageTitle();
    View getPageContainer();
}
