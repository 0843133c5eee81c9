/*
 * Holds the eight view references of the notice dialog layout (title and main texts, an image, and
 * the layout containers for the general and seller notices) and the static factories for
 * R.layout.mamemon_dialog_notice_layout. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing view. The forms without
 * a component forward to the ones with it, passing DataBindingUtil's default component. The fellow
 * dialog binding uses this type for its field that reaches the included notice layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamemonDialogNoticeLayoutBinding extends ViewDataBinding {
    public final TextView mamemonDialogTitle;
    public final ImageView noticeImg;
    public final RelativeLayout noticeLayout;
    public final TextView noticeMainText;
    public final RelativeLayout sellerNoticeLayout;
    public final TextView sellerNoticeMain;
    public final TextView sellerNoticeText;
    public final RelativeLayout sellerNoticeTitleLayout;

    /**
     * The views arrive already cast, in this parameter order. Subclasses must pass them in the
     * same order, because several parameters share a type and a swap would not be caught by the
     * compiler.
     */
    protected MamemonDialogNoticeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView mamemonDialogTitle, ImageView noticeImg, RelativeLayout noticeLayout, TextView noticeMainText
            , RelativeLayout sellerNoticeLayout, TextView sellerNoticeMain, TextView sellerNoticeText
            , RelativeLayout sellerNoticeTitleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mamemonDialogTitle = mamemonDialogTitle;
        this.noticeImg = noticeImg;
        this.noticeLayout = noticeLayout;
        this.noticeMainText = noticeMainText;
        this.sellerNoticeLayout = sellerNoticeLayout;
        this.sellerNoticeMain = sellerNoticeMain;
        this.sellerNoticeText = sellerNoticeText;
        this.sellerNoticeTitleLayout = sellerNoticeTitleLayout;
    }

    @NonNull
    public static MamemonDialogNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamemonDialogNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating under root with attachToRoot true adds the notice tree to root.
        return (MamemonDialogNoticeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamemon_dialog_notice_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MamemonDialogNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamemonDialogNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates a detached tree, with no parent and attachToRoot false.
        return (MamemonDialogNoticeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamemon_dialog_notice_layout, null, false, component);
    }

    public static MamemonDialogNoticeLayoutBinding bind(@NonNull View view) {
        // Uses the default component, as the component-less inflate forms do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MamemonDialogNoticeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the library binds for this layout id to this type.
        return (MamemonDialogNoticeLayoutBinding) bind(component, view, R.layout.mamemon_dialog_notice_layout);
    }
}
