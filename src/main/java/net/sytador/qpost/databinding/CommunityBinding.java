/*
 * Holds typed handles to the community screen's views and its CommunityModel, and offers static
 * inflate and bind methods that produce a binding for R.layout.community. A subclass passes the
 * views in through the constructor and implements setViewModel; getViewModel returns whatever was
 * last stored in mViewModel. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated overloads, which take it as a plain Object.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.CommunityModel;

public abstract class CommunityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView communityListRecyclerView;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final RelativeLayout mineLayout;
    @NonNull
    public final RelativeLayout noMineLayout;
    @NonNull
    public final CircleImageView profileImage;
    /**
     * Written by the subclass's setViewModel and read in its executeBindings; it stays null until
     * a model is set.
     */
    @Bindable
    protected CommunityModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
     * are stored as given.
     */
    protected CommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView communityListRecyclerView, HeaderView headerLayout, RelativeLayout mineLayout, RelativeLayout noMineLayout, CircleImageView profileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityListRecyclerView = communityListRecyclerView;
        this.headerLayout = headerLayout;
        this.mineLayout = mineLayout;
        this.noMineLayout = noMineLayout;
        this.profileImage = profileImage;
    }
    /**
     * Implementations store the model and request a rebind, so the views reflect it on the next
     * binding pass rather than immediately.
     */
    public abstract void setViewModel(@Nullable CommunityModel viewModel);
    @Nullable
    public CommunityModel getViewModel() {
        // Returns the last model set, or null if none has been set.
        return mViewModel;
    }
    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for the component or, with more control, {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)}
    */
    @Deprecated
    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.community and creates its binding; the cast relies on
        // that layout producing a binding of this type.
        return (CommunityBinding)ViewDataBinding.<CommunityBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.community, root, attachToRoot, component);
    }
    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated use {@link #inflate(LayoutInflater)} or, with more control, {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)}
     */
    @Deprecated
    @NonNull
    public static CommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root's layout parameters are not resolved
        // against a parent, and the caller must attach the returned root itself.
        return (CommunityBinding)ViewDataBinding.<CommunityBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.community, null, false, component);
    }
    public static CommunityBinding bind(@NonNull View view) {
        // The view must be the root of an inflated community layout; the default component is
        // used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * @deprecated use {@link #bind(View)} for the component or, with more control, {@link DataBindingUtil#bind(Object, View, int)}
    */
    @Deprecated
    public static CommunityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the existing view hierarchy using R.layout.community, with the given component.
        return (CommunityBinding)bind(component, view, R.layout.community);
    }
}
