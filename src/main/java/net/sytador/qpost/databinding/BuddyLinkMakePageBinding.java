/*
 * Declares typed access to the nineteen views of buddy_link_make_page and to one bound
 * BuddyLinkViewModel, plus static factories that inflate the layout or wrap an existing view. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * @Deprecated overload, which calls ViewDataBinding.inflateInternal or bind with
 * R.layout.buddy_link_make_page. The model is held in mViewModel, which subclasses set through
 * setViewModel and getViewModel reads back. The binding therefore holds no model until a setter
 * call.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.BuddyLinkViewModel;

public abstract class BuddyLinkMakePageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout btnPrivate;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ConstraintLayout btnShareBuddyLink;
    @NonNull
    public final LinearLayout buddyEditOptionLayout;
    @NonNull
    public final TextView buddyLinkExplain;
    @NonNull
    public final ImageView buddyLinkImage;
    @NonNull
    public final EditText buddyLinkNameEditText;
    @NonNull
    public final LinearLayout buddyLinkOptionLayout;
    @NonNull
    public final CheckBox checkPrivate;
    @NonNull
    public final RelativeLayout groupProfileLayout;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final TextView memberCnt;
    @NonNull
    public final TextView memberIcon;
    @NonNull
    public final LinearLayout memberSelectedLayout;
    @NonNull
    public final TextView privateExplain;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView saveExplain;
    @NonNull
    public final CheckBox shareBuddyLink;
    @NonNull
    public final TextView shareBuddyLinkExplain;
    @Bindable
    protected BuddyLinkViewModel mViewModel;
    /**
     * Keeps the nineteen views the subclass found. Several parameters share a type, such as
     * TextView, CheckBox and LinearLayout, so a swapped argument would still compile yet point a
     * field at the wrong view.
     */
    protected BuddyLinkMakePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout btnPrivate, Button btnSave, ConstraintLayout btnShareBuddyLink,
            LinearLayout buddyEditOptionLayout, TextView buddyLinkExplain, ImageView buddyLinkImage,
            EditText buddyLinkNameEditText, LinearLayout buddyLinkOptionLayout, CheckBox checkPrivate,
            RelativeLayout groupProfileLayout, HeaderView headerLayout, TextView memberCnt, TextView memberIcon,
            LinearLayout memberSelectedLayout, TextView privateExplain, LinearLayout rootLayout, TextView saveExplain,
            CheckBox shareBuddyLink, TextView shareBuddyLinkExplain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivate = btnPrivate;
        this.btnSave = btnSave;
        this.btnShareBuddyLink = btnShareBuddyLink;
        this.buddyEditOptionLayout = buddyEditOptionLayout;
        this.buddyLinkExplain = buddyLinkExplain;
        this.buddyLinkImage = buddyLinkImage;
        this.buddyLinkNameEditText = buddyLinkNameEditText;
        this.buddyLinkOptionLayout = buddyLinkOptionLayout;
        this.checkPrivate = checkPrivate;
        this.groupProfileLayout = groupProfileLayout;
        this.headerLayout = headerLayout;
        this.memberCnt = memberCnt;
        this.memberIcon = memberIcon;
        this.memberSelectedLayout = memberSelectedLayout;
        this.privateExplain = privateExplain;
        this.rootLayout = rootLayout;
        this.saveExplain = saveExplain;
        this.shareBuddyLink = shareBuddyLink;
        this.shareBuddyLinkExplain = shareBuddyLinkExplain;
    }

    /**
     * getViewModel only reads mViewModel, so it returns null unless the implementation assigns
     * that field.
     */
    public abstract void setViewModel(@Nullable BuddyLinkViewModel viewModel);

    @Nullable
    public BuddyLinkViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the page is not added to
     * it.
     */
    @NonNull
    public static BuddyLinkMakePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BuddyLinkMakePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The type argument of inflateInternal is inferred here from the return type, while the
        // overload below states it explicitly; both yield the same binding type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.buddy_link_make_page, root, attachToRoot, component);
    }

    @NonNull
    public static BuddyLinkMakePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BuddyLinkMakePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the page's top view gets no container layout
        // parameters until the caller attaches it.
        return ViewDataBinding.<BuddyLinkMakePageBinding>inflateInternal(inflater, R.layout.buddy_link_make_page, null, false, component);
    }

    @NonNull
    public static BuddyLinkMakePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BuddyLinkMakePageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view should be the root of a buddy_link_make_page layout, since the binding is
        // looked up by that layout id before the cast.
        return (BuddyLinkMakePageBinding)bind(component, view, R.layout.buddy_link_make_page);
    }
}
