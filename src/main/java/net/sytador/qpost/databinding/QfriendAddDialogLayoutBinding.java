/*
 * Exposes four TextViews of the qfriend_add_dialog_layout layout as public final fields. The
 * inflate overloads create the tree from that resource and the bind overloads wrap an existing
 * one. All of them delegate to ViewDataBinding, and a subclass provides the views through the
 * protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QfriendAddDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView inviteEventText;

    @NonNull
    public final android.widget.TextView qfriendAddDialogCancelBtn;

    @NonNull
    public final android.widget.TextView qfriendAddDialogOkBtn;

    @NonNull
    public final android.widget.TextView qfriendAddDialogTitle;

    /**
     * The three leading arguments go to the base class; each TextView is then stored once and
     * never reassigned.
     */
    protected QfriendAddDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView inviteEventText
        , android.widget.TextView qfriendAddDialogCancelBtn
        , android.widget.TextView qfriendAddDialogOkBtn
        , android.widget.TextView qfriendAddDialogTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteEventText = inviteEventText;
        this.qfriendAddDialogCancelBtn = qfriendAddDialogCancelBtn;
        this.qfriendAddDialogOkBtn = qfriendAddDialogOkBtn;
        this.qfriendAddDialogTitle = qfriendAddDialogTitle;
    }

    @NonNull
    public static QfriendAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QfriendAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QfriendAddDialogLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qfriend_add_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    public static QfriendAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QfriendAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QfriendAddDialogLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.qfriend_add_dialog_layout, null, false, component);
    }

    /**
     * The view must have been inflated from qfriend_add_dialog_layout, since the result is cast to
     * this class.
     */
    public static QfriendAddDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QfriendAddDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Forwards the given component and this layout's id to the inherited bind.
        return (QfriendAddDialogLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.qfriend_add_dialog_layout);
    }
}
