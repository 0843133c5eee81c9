/*
 * Holds seven final view references for the cast_banner_setting_item layout. Static inflate and
 * bind factories pass that layout id to ViewDataBinding and cast the result to this type. Unlike
 * the camcoder binding, it declares no view-model variable, getter or setter.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CastBannerSettingItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton bannerImg;
    @NonNull
    public final ImageView bannerImgSelectView;
    @NonNull
    public final View bannerTouchView;
    @NonNull
    public final CardView bannerView;
    @NonNull
    public final TextView noBannerSettingText;
    @NonNull
    public final ImageButton radioImg;
    @NonNull
    public final RelativeLayout selectRadioArea;

    /**
     * Views must be passed in alphabetical field order; _localFieldCount is forwarded unchanged to
     * the base.
     */
    protected CastBannerSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton bannerImg
        , ImageView bannerImgSelectView
        , View bannerTouchView
        , CardView bannerView
        , TextView noBannerSettingText
        , ImageButton radioImg
        , RelativeLayout selectRadioArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImg = bannerImg;
        this.bannerImgSelectView = bannerImgSelectView;
        this.bannerTouchView = bannerTouchView;
        this.bannerView = bannerView;
        this.noBannerSettingText = noBannerSettingText;
        this.radioImg = radioImg;
        this.selectRadioArea = selectRadioArea;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated tree is added
     * to root.
     */
    @NonNull
    public static CastBannerSettingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastBannerSettingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Inflates R.layout.cast_banner_setting_item; the cast assumes that layout produces this
        // binding type.
        return (CastBannerSettingItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.cast_banner_setting_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CastBannerSettingItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent given, the overload below uses a null root and does not attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastBannerSettingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (CastBannerSettingItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.cast_banner_setting_item, null, false, bindingComponent);
    }
    public static CastBannerSettingItemBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from cast_banner_setting_item instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastBannerSettingItemBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // The layout id selects which binding the framework builds for view.
        return (CastBannerSettingItemBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.cast_banner_setting_item);
    }

}
