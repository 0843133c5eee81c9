package net.sytador.qpost.ui.pulltorefresh.internal;

import android.view.View;

/**
 * Simple Interface to allow a Class to get access to the setEmptyView()
 * method.
 */
public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    /**
     * Sets the empty view on the underlying class directly, so an implementer's own setEmptyView
     * override is not re-entered.
     */
    public void setEmptyViewInternal(View emptyView);

}
