/*
 * Exposes the views of the request qfriend list layout, a profile image, two profile text views
 * and two action text views, as final fields with no bindable variables. Factories create a
 * binding by inflating that layout or by attaching to an already inflated view tree. Each overload
 * without a component argument fetches DataBindingUtil's default component and delegates to its
 * deprecated twin, which passes the layout resource id to ViewDataBinding. The concrete subclass
 * supplies the views through the protected constructor.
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
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

/**
 * Abstract with no variable accessors; the concrete binding only writes fixed strings.
 */
public abstract class RequestQfriendListBinding extends ViewDataBinding {

    @NonNull
    public final SYTADOR_ImageRoundedView profileImage;

    @NonNull
    public final TextView profileMessage;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView requestQfriendListBtnBlock;

    @NonNull
    public final TextView requestQfriendListBtnConfirm;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it
     * observes nothing.
     */
    protected RequestQfriendListBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, SYTADOR_ImageRoundedView profileImage, TextView profileMessage,
                                        TextView profileName, TextView requestQfriendListBtnBlock,
                                        TextView requestQfriendListBtnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.profileMessage = profileMessage;
        this.profileName = profileName;
        this.requestQfriendListBtnBlock = requestQfriendListBtnBlock;
        this.requestQfriendListBtnConfirm = requestQfriendListBtnConfirm;
    }

    /**
     * Uses the default component, which the concrete binding requires to be non-null.
     */
    @NonNull
    public static RequestQfriendListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static RequestQfriendListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // inflateInternal inflates the request qfriend list layout, and the type argument types
        // the returned binding.
        return ViewDataBinding.<RequestQfriendListBinding>inflateInternal(inflater, R.layout.request_qfriend_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root comes back detached.
     */
    @NonNull
    public static RequestQfriendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static RequestQfriendListBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attachToRoot match the one-argument inflate.
        return ViewDataBinding.<RequestQfriendListBinding>inflateInternal(inflater, R.layout.request_qfriend_list, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, with the default component.
     */
    public static RequestQfriendListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static RequestQfriendListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a request qfriend list layout.
        return (RequestQfriendListBinding)bind(component, view, R.layout.request_qfriend_list);
    }
}
