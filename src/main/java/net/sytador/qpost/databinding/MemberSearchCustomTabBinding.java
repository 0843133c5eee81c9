/*
 * Abstract binding for the member_search_custom_tab layout that exposes the layout's one TextView
 * and offers static factories to inflate the layout or bind an existing view. The overloads
 * without a component argument forward to the deprecated ones with DataBindingUtil's default
 * component. Those pass the layout id to ViewDataBinding, which creates the concrete binding
 * registered for that id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MemberSearchCustomTabBinding extends ViewDataBinding {
    public final TextView tabName;

    /**
     * Only stores the view the subclass has already found and cast; the base constructor keeps the
     * component, root and number of observed local fields.
     */
    protected MemberSearchCustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tabName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabName = tabName;
    }

    public static MemberSearchCustomTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberSearchCustomTabBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false the inflated tree takes its layout params from root but is not
        // added to it.
        return ViewDataBinding.<MemberSearchCustomTabBinding>inflateInternal(inflater, R.layout.member_search_custom_tab,
                root, attachToRoot, bindingComponent);
    }

    public static MemberSearchCustomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberSearchCustomTabBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent means the layout's root params are not resolved against any parent, so the
        // caller attaches the returned root itself.
        return ViewDataBinding.<MemberSearchCustomTabBinding>inflateInternal(inflater, R.layout.member_search_custom_tab,
                null, false, bindingComponent);
    }

    public static MemberSearchCustomTabBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberSearchCustomTabBinding bind(View view, Object bindingComponent) {
        // The binding class is resolved from the layout id, so the cast holds only if view is the
        // root of a member_search_custom_tab layout.
        return (MemberSearchCustomTabBinding)bind(bindingComponent, view, R.layout.member_search_custom_tab);
    }
}
