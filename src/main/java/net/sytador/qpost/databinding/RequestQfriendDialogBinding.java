/*
 * Exposes the views of the request qfriend dialog layout as final fields, with no bindable
 * variables. It supplies the factories that create a binding by inflating that layout or by
 * attaching to a view tree already inflated from it. Each overload without a component argument
 * looks up DataBindingUtil's default component and delegates to its deprecated twin, which names
 * the layout resource for ViewDataBinding. The concrete subclass supplies the views through the
 * protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * Abstract with no variable accessors; the concrete binding only writes fixed strings.
 */
public abstract class RequestQfriendDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dialogClose;

    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final LinearLayout qfriendEmpty;

    @NonNull
    public final RecyclerView qfriendRecyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * _localFieldCount is forwarded unchanged; the concrete subclass passes 0 because it observes
     * nothing.
     */
    protected RequestQfriendDialogBinding(Object _bindingComponent,
                                          View _root, int _localFieldCount, ImageView dialogClose,
                                          RelativeLayout dialogLayout, LinearLayout qfriendEmpty,
                                          RecyclerView qfriendRecyclerView, LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.dialogLayout = dialogLayout;
        this.qfriendEmpty = qfriendEmpty;
        this.qfriendRecyclerView = qfriendRecyclerView;
        this.rootView = rootView;
    }

    /**
     * Uses the default component, which the concrete binding requires to be non-null.
     */
    @NonNull
    public static RequestQfriendDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static RequestQfriendDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // inflateInternal inflates the request qfriend dialog layout, and the type argument types
        // the returned binding.
        return ViewDataBinding.<RequestQfriendDialogBinding>inflateInternal(inflater, R.layout.request_qfriend_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates detached from any parent, like passing null and false to the three-argument form.
     */
    @NonNull
    public static RequestQfriendDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static RequestQfriendDialogBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RequestQfriendDialogBinding>inflateInternal(inflater, R.layout.request_qfriend_dialog, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, with the default component.
     */
    public static RequestQfriendDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static RequestQfriendDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a request qfriend dialog layout.
        return (RequestQfriendDialogBinding)bind(component, view, R.layout.request_qfriend_dialog);
    }
}
