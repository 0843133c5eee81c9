/*
 * Holds typed references to the views of the activity_webview layout and the WebViewModel bound to
 * it, and offers static entry points that build the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_webview. Each bind overload ends in the
 * base bind with the same layout id. Either way the caller gets back a subclass instance whose
 * constructor has already filled every view field. The view fields are final and set once. The
 * view model lives in mViewModel, is set by the subclass's setViewModel and is read back through
 * getViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.main.sideview.DoubleDrawerLayout;
import net.sytador.qpost.ui.web.QooboPagePopup;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

    /**
     * Each public view field is final and assigned exactly once in the constructor, so a reference
     * stays valid for the binding's lifetime but can never be pointed at another view.
     */
    public final FrameLayout affiliateRewardContainer;

    public final TextView affiliateRewardText;

    public final AppBarLayout appBar;

    public final TextView backTotheLive10Btn;

    public final ImageView backTotheLive10Image;

    public final View cartBadgeViewBottom;

    public final ImageButton cartButton;

    public final ImageButton closeBtn;

    public final CollapsingToolbarLayout collapsingToolbarLayout;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * In ActivityWebviewBindingImpl this is bindings[0], the root of the layout. It is also the
     * view every CommonBindingComponent adapter call there receives as its target.
     */
    public final DoubleDrawerLayout drawerLayout;

    public final TextView fellowCountText;

    public final TextView headerLayerNationAddress;

    public final ImageButton imageButton;

    public final View naviBackLayout;

    public final ConstraintLayout naviLayout;

    public final ImageButton navigatorBackButton;

    public final ImageButton qboxButton;

    public final ImageButton qooboButton;

    public final QooboPagePopup qooboPagePopupLayout;

    public final RelativeLayout rightBtnLayout;

    public final ImageView sellerGradeImg;

    public final TextView sellerGradeText;

    public final LinearLayout sellerMoreLayout;

    public final RelativeLayout sellershopVisitLayoutBtn;

    public final ImageView shopNationImage;

    public final TextView title;

    public final ImageView titleImage;

    public final LinearLayout titleLayout;

    public final ImageButton todayViewButton;

    public final Button urlCopyBtn;

    public final ImageView visitSellerShopImg;

    public final TextView visitText;

    public final RelativeLayout webHaederLayout;

    public final RelativeLayout webviewLayout;

    public final RelativeLayout webviewRoot;

    @Bindable
    protected WebViewModel mViewModel;

    /**
     * All view arguments are positional and must stay in the same order as the casts the subclass
     * makes from its bindings array; a swapped pair would compile when types match and bind the
     * wrong view. _localFieldCount sizes the base class's table of observed values, and the
     * subclass passes 4.
     */
    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout affiliateRewardContainer, TextView affiliateRewardText,
        AppBarLayout appBar, TextView backTotheLive10Btn, ImageView backTotheLive10Image,
        View cartBadgeViewBottom, ImageButton cartButton, ImageButton closeBtn,
        CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
        DoubleDrawerLayout drawerLayout, TextView fellowCountText,
        TextView headerLayerNationAddress, ImageButton imageButton, View naviBackLayout,
        ConstraintLayout naviLayout, ImageButton navigatorBackButton, ImageButton qboxButton,
        ImageButton qooboButton, QooboPagePopup qooboPagePopupLayout,
        RelativeLayout rightBtnLayout, ImageView sellerGradeImg, TextView sellerGradeText,
        LinearLayout sellerMoreLayout, RelativeLayout sellershopVisitLayoutBtn,
        ImageView shopNationImage, TextView title, ImageView titleImage, LinearLayout titleLayout,
        ImageButton todayViewButton, Button urlCopyBtn, ImageView visitSellerShopImg,
        TextView visitText, RelativeLayout webHaederLayout, RelativeLayout webviewLayout,
        RelativeLayout webviewRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.affiliateRewardContainer = affiliateRewardContainer;
        this.affiliateRewardText = affiliateRewardText;
        this.appBar = appBar;
        this.backTotheLive10Btn = backTotheLive10Btn;
        this.backTotheLive10Image = backTotheLive10Image;
        this.cartBadgeViewBottom = cartBadgeViewBottom;
        this.cartButton = cartButton;
        this.closeBtn = closeBtn;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.fellowCountText = fellowCountText;
        this.headerLayerNationAddress = headerLayerNationAddress;
        this.imageButton = imageButton;
        this.naviBackLayout = naviBackLayout;
        this.naviLayout = naviLayout;
        this.navigatorBackButton = navigatorBackButton;
        this.qboxButton = qboxButton;
        this.qooboButton = qooboButton;
        this.qooboPagePopupLayout = qooboPagePopupLayout;
        this.rightBtnLayout = rightBtnLayout;
        this.sellerGradeImg = sellerGradeImg;
        this.sellerGradeText = sellerGradeText;
        this.sellerMoreLayout = sellerMoreLayout;
        this.sellershopVisitLayoutBtn = sellershopVisitLayoutBtn;
        this.shopNationImage = shopNationImage;
        this.title = title;
        this.titleImage = titleImage;
        this.titleLayout = titleLayout;
        this.todayViewButton = todayViewButton;
        this.urlCopyBtn = urlCopyBtn;
        this.visitSellerShopImg = visitSellerShopImg;
        this.visitText = visitText;
        this.webHaederLayout = webHaederLayout;
        this.webviewLayout = webviewLayout;
        this.webviewRoot = webviewRoot;
    }

    /**
     * Implementations must store the model and mark the binding dirty so the next executeBindings
     * re-reads the model's observed values.
     */
    public abstract void setViewModel(@Nullable WebViewModel viewModel);

    /**
     * Returns null until setViewModel has been called, and again after it is called with null.
     */
    @Nullable
    public WebViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component; with attachToRoot true the inflated tree is
     * added to root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above but with an explicit binding component, which the implementation
     * requires to provide CommonBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and false, so the inflated tree is not attached anywhere and the caller
     * must add it, for example through setContentView.
     */
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }
    /**
     * Wraps a view that was already inflated instead of inflating a new one; the view must be the
     * root of an activity_webview layout.
     */
    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding, so the cast narrows it to this type for the
        // caller.
        return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
    }
}
