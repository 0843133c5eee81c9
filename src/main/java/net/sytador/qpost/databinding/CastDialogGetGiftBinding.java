/*
 * Holds typed references to four named views of the cast_dialog_get_gift layout: three TextViews,
 * one of which is named as a button, and an ImageView. It also provides static factories. The
 * inflate overloads end in ViewDataBinding.inflateInternal with the cast_dialog_get_gift id. The
 * bind overloads end in the library's lookup for an already inflated view. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A concrete subclass fills the public final
 * fields once through the protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastDialogGetGiftBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView getGiftExplanation;

    @NonNull
    public final android.widget.ImageView giftCntImg;

    @NonNull
    public final android.widget.TextView giftCntText;

    @NonNull
    public final android.widget.TextView giftGetBtn;

    /**
     * Parameters come in alphabetical order of the field names; _localFieldCount is the number of
     * observable fields for the superclass to track.
     */
    protected CastDialogGetGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView getGiftExplanation
        , android.widget.ImageView giftCntImg
        , android.widget.TextView giftCntText
        , android.widget.TextView giftGetBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getGiftExplanation = getGiftExplanation;
        this.giftCntImg = giftCntImg;
        this.giftCntText = giftCntText;
        this.giftGetBtn = giftGetBtn;
    }

    @NonNull
    public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which stays null unless the app set one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CastDialogGetGiftBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_get_gift, root, attachToRoot, component);
    }

    @NonNull
    public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent and with attachToRoot false, the view is returned unattached and its
        // XML root layout params are dropped.
        return ViewDataBinding.<CastDialogGetGiftBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_get_gift, null, false, component);
    }

    public static CastDialogGetGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogGetGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of cast_dialog_get_gift, since the lookup uses that id and the
        // result is cast to this type.
        return (CastDialogGetGiftBinding)bind(component, view, net.sytador.qpost.R.layout.cast_dialog_get_gift);
    }
}
