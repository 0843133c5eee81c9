/*
 * Holds the two text views of the my_follower_custom_tab layout and offers static factories that
 * inflate that layout or attach to a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil's default component to their twins, which call
 * ViewDataBinding with R.layout.my_follower_custom_tab. No view model is declared, so callers set
 * the count and title text directly through the public fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MyFollowerCustomTabBinding extends ViewDataBinding {
    @NonNull
    public final TextView cntText;
    @NonNull
    public final TextView titleText;

    /**
     * The views are located by the subclass and stored as final fields, so they stay the same for
     * the binding's lifetime.
     */
    protected MyFollowerCustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cntText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cntText = cntText;
        this.titleText = titleText;
    }

    @NonNull
    public static MyFollowerCustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyFollowerCustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tab is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<MyFollowerCustomTabBinding>inflateInternal(inflater, R.layout.my_follower_custom_tab, root, attachToRoot, component);
    }

    @NonNull
    public static MyFollowerCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyFollowerCustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MyFollowerCustomTabBinding>inflateInternal(inflater, R.layout.my_follower_custom_tab, null, false, component);
    }

    /**
     * Nothing is inflated; view must be the root of an already inflated my_follower_custom_tab for
     * its two text views to be found.
     */
    public static MyFollowerCustomTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyFollowerCustomTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyFollowerCustomTabBinding)bind(component, view, R.layout.my_follower_custom_tab);
    }
}
