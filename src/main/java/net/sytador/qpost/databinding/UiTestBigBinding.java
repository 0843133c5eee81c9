/*
 * Declares the typed view handles and the UiTestModel variable for the ui_test_big layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. A concrete subclass looks up the views, passes them to the constructor, which stores
 * them in the final fields, and supplies setViewModel. The overloads without a component argument
 * pass DataBindingUtil's default component and delegate to the deprecated overloads, which are the
 * ones that name R.layout.ui_test_big.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.UiTestModel;

public abstract class UiTestBigBinding extends ViewDataBinding {
    @NonNull
    public final TextView basicAffiliateValue;
    @NonNull
    public final TextView basicContentsCommentText;
    @NonNull
    public final TextView basicContentsPriceText;
    @NonNull
    public final ImageView basicGoodsImage;
    @NonNull
    public final ImageButton closeBtn;
    @NonNull
    public final RelativeLayout headerTitleLayout;
    @NonNull
    public final CheckBox madeSquareType;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView yellowBox;
    /**
     * Returned by getViewModel; it stays null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected UiTestModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The views
     * must be passed in the declared order, since each lands in the field of the same name.
     */
    protected UiTestBigBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView basicAffiliateValue
            , TextView basicContentsCommentText
            , TextView basicContentsPriceText
            , ImageView basicGoodsImage
            , ImageButton closeBtn
            , RelativeLayout headerTitleLayout
            , CheckBox madeSquareType
            , TextView rightBtn
            , TextView titleText
            , ImageView yellowBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicAffiliateValue = basicAffiliateValue;
        this.basicContentsCommentText = basicContentsCommentText;
        this.basicContentsPriceText = basicContentsPriceText;
        this.basicGoodsImage = basicGoodsImage;
        this.closeBtn = closeBtn;
        this.headerTitleLayout = headerTitleLayout;
        this.madeSquareType = madeSquareType;
        this.rightBtn = rightBtn;
        this.titleText = titleText;
        this.yellowBox = yellowBox;
    }

    @Nullable
    public UiTestModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable UiTestModel viewModel);

    @NonNull
    public static UiTestBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UiTestBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ui_test_big, root, attachToRoot, component);
    }

    @NonNull
    public static UiTestBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UiTestBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ui_test_big, null, false, component);
    }

    public static UiTestBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UiTestBigBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from ui_test_big; the cast relies on that layout
        // id matching the view.
        return (UiTestBigBinding) bind(component, view, R.layout.ui_test_big);
    }
}
