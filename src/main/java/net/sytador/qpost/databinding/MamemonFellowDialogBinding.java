/*
 * Holds references to the fellow dialog's button and two text views, plus the nested
 * MamemonDialogNoticeLayoutBinding for its included notice layout, and offers static factories for
 * R.layout.mamemon_fellow_dialog. The inflate overloads use ViewDataBinding.inflateInternal and
 * the bind overloads wrap an existing view. The forms without a component forward to the ones with
 * it, passing DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamemonFellowDialogBinding extends ViewDataBinding {
    public final Button btnUrlSellershopGo;
    public final TextView fellowHintTitleText;
    public final TextView fellowUrlTextView;
    public final MamemonDialogNoticeLayoutBinding mamemonNoticeLayout;

    /**
     * The included layout arrives as its own binding object, not as a view, so callers reach its
     * views through mamemonNoticeLayout.
     */
    protected MamemonFellowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnUrlSellershopGo, TextView fellowHintTitleText, TextView fellowUrlTextView
            , MamemonDialogNoticeLayoutBinding mamemonNoticeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUrlSellershopGo = btnUrlSellershopGo;
        this.fellowHintTitleText = fellowHintTitleText;
        this.fellowUrlTextView = fellowUrlTextView;
        this.mamemonNoticeLayout = mamemonNoticeLayout;
    }

    @NonNull
    public static MamemonFellowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamemonFellowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the dialog tree is added to root.
        return (MamemonFellowDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamemon_fellow_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static MamemonFellowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamemonFellowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates a detached tree, with no parent and attachToRoot false.
        return (MamemonFellowDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamemon_fellow_dialog, null, false, component);
    }

    public static MamemonFellowDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MamemonFellowDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the library binds for this layout id to this type.
        return (MamemonFellowDialogBinding) bind(component, view, R.layout.mamemon_fellow_dialog);
    }
}
