/*
 * Gives typed access to the four views of the call member item layout: a RelativeLayout container,
 * a circular image, and name and state text views. The fields are final and set once by a subclass
 * constructor. All inflate overloads reach inflateInternal with that layout id, and those without
 * a component use the default one from DataBindingUtil. bind attaches a binding to a view already
 * inflated from the layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class CallMemberItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout callMemberContainer;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView callMemberImg;

    @NonNull
    public final TextView callMemberName;

    @NonNull
    public final TextView callMemberState;

    /**
     * The four views must be passed in the order of the fields they fill; the local field count
     * goes straight to ViewDataBinding.
     */
    protected CallMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout callMemberContainer, CircleImageView callMemberImg,
            TextView callMemberName, TextView callMemberState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callMemberContainer = callMemberContainer;
        this.callMemberImg = callMemberImg;
        this.callMemberName = callMemberName;
        this.callMemberState = callMemberState;
    }

    @NonNull
    public static CallMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root, if given,
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CallMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CallMemberItemBinding>inflateInternal(inflater, R.layout.call_member_item, root, attachToRoot, component);
    }

    @NonNull
    public static CallMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CallMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CallMemberItemBinding>inflateInternal(inflater, R.layout.call_member_item, null, false, component);
    }

    public static CallMemberItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view.
        return (CallMemberItemBinding) bind(component, view, R.layout.call_member_item);
    }
}
