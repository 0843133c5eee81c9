/*
 * Declares the typed handle for the buddy link explanation popup layout and exposes its close
 * ImageView; the layout has no variables. The inflate overloads reach
 * ViewDataBinding.inflateInternal with buddy_link_explain_popup_open, either under a given parent
 * or detached. bind wraps a view already inflated from that layout. The forms without a component
 * argument use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BuddyLinkExplainPopupOpenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeBtn;

    protected BuddyLinkExplainPopupOpenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeBtn
    ) {
        // _localFieldCount is passed on unchanged. The close button arrives already found and
        // stays fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
    }

    @NonNull
    public static BuddyLinkExplainPopupOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BuddyLinkExplainPopupOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BuddyLinkExplainPopupOpenBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.buddy_link_explain_popup_open, root, attachToRoot, component);
    }

    @NonNull
    public static BuddyLinkExplainPopupOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BuddyLinkExplainPopupOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the popup root comes back detached for the caller
        // to place.
        return ViewDataBinding.<BuddyLinkExplainPopupOpenBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.buddy_link_explain_popup_open, null, false, component);
    }

    public static BuddyLinkExplainPopupOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuddyLinkExplainPopupOpenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a buddy_link_explain_popup_open layout.
        return (BuddyLinkExplainPopupOpenBinding)bind(component, view, net.sytador.qpost.R.layout.buddy_link_explain_popup_open);
    }
}
