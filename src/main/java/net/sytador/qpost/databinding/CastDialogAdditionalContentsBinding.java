/*
 * Gives typed access to the four text views of the cast_dialog_additional_contents layout. The
 * static inflate and bind overloads all delegate to ViewDataBinding using that layout id. The
 * overloads without a component argument substitute DataBindingUtil's default component. The
 * protected constructor stores the views handed over by the subclass.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastDialogAdditionalContentsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView bannerSettingBtn;

    @NonNull
    public final android.widget.TextView manageRecommendedBtn;

    @NonNull
    public final android.widget.TextView presentCouponBtn;

    @NonNull
    public final android.widget.TextView presentMameqBtn;

    /**
     * The parameter order is alphabetical by field name, and the subclass must pass its cast slots
     * in this same order.
     */
    protected CastDialogAdditionalContentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bannerSettingBtn
        , android.widget.TextView manageRecommendedBtn
        , android.widget.TextView presentCouponBtn
        , android.widget.TextView presentMameqBtn
    ) {
        // Stores the root and the observable field count in the base before assigning the view
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerSettingBtn = bannerSettingBtn;
        this.manageRecommendedBtn = manageRecommendedBtn;
        this.presentCouponBtn = presentCouponBtn;
        this.presentMameqBtn = presentMameqBtn;
    }

    @NonNull
    public static CastDialogAdditionalContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogAdditionalContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates cast_dialog_additional_contents under root; attachToRoot decides whether the
        // new view is added to root.
        return ViewDataBinding.<CastDialogAdditionalContentsBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_additional_contents, root, attachToRoot, component);
    }

    @NonNull
    public static CastDialogAdditionalContentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastDialogAdditionalContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach, so the caller places the returned root view.
        return ViewDataBinding.<CastDialogAdditionalContentsBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_dialog_additional_contents, null, false, component);
    }

    public static CastDialogAdditionalContentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogAdditionalContentsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a cast_dialog_additional_contents inflation, since the base
        // result is cast to this type.
        return (CastDialogAdditionalContentsBinding)bind(component, view, net.sytador.qpost.R.layout.cast_dialog_additional_contents);
    }
}
