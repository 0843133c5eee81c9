/*
 * Keeps final references to thirteen views of the main_tweet layout, among them a
 * SmartRefreshLayout with a RefreshCustomHeader, the tweet RecyclerView and several TextViews,
 * plus a nullable MainTweetViewModel. Static inflate and bind overloads create or attach the
 * binding for R.layout.main_tweet, the shorter forms filling in
 * DataBindingUtil.getDefaultComponent(). How a model set through setViewModel is observed and
 * pushed into the views is left to the concrete subclass.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.RefreshCustomHeader;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class MainTweetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alphaView;
    @NonNull
    public final Button btnQmessageLoin;
    @NonNull
    public final ImageView emptyImg;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final TextView emptyResultSquare;
    @NonNull
    public final LinearLayout newTweetAlram;
    @NonNull
    public final RelativeLayout qmessageLoginLayout;
    @NonNull
    public final TextView qmessageLoginTextview;
    /**
     * The subclass casts its mapped view to this app class, so the layout must use
     * RefreshCustomHeader at that id or construction fails with a ClassCastException.
     */
    @NonNull
    public final RefreshCustomHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout swipelayout;
    @NonNull
    public final TextView toastText;
    /**
     * The only list view; the concrete binding hands it the model's items, change notices and
     * scroll position.
     */
    @NonNull
    public final RecyclerView tweetListLayout;
    /**
     * Written by the subclass in setViewModel; may be null, in which case the subclass binds null
     * LiveData to the list.
     */
    @Bindable
    protected MainTweetViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; each view argument
     * must be the instance found in the inflated layout, since the fields are final and never
     * reassigned.
     */
    protected MainTweetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView alphaView, Button btnQmessageLoin, ImageView emptyImg, RelativeLayout emptyLayout,
            TextView emptyMessage, TextView emptyResultSquare, LinearLayout newTweetAlram,
            RelativeLayout qmessageLoginLayout, TextView qmessageLoginTextview, RefreshCustomHeader refreshHeader,
            SmartRefreshLayout swipelayout, TextView toastText, RecyclerView tweetListLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alphaView = alphaView;
        this.btnQmessageLoin = btnQmessageLoin;
        this.emptyImg = emptyImg;
        this.emptyLayout = emptyLayout;
        this.emptyMessage = emptyMessage;
        this.emptyResultSquare = emptyResultSquare;
        this.newTweetAlram = newTweetAlram;
        this.qmessageLoginLayout = qmessageLoginLayout;
        this.qmessageLoginTextview = qmessageLoginTextview;
        this.refreshHeader = refreshHeader;
        this.swipelayout = swipelayout;
        this.toastText = toastText;
        this.tweetListLayout = tweetListLayout;
    }

    /**
     * Implementations are expected to store the model in mViewModel so getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

    @Nullable
    public MainTweetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, which the concrete
        // binding later needs for its adapter calls.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.main_tweet, root, attachToRoot, component);
    }

    @NonNull
    public static MainTweetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is detached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.<MainTweetBinding>inflateInternal(inflater, R.layout.main_tweet, null, false, component);
    }

    @NonNull
    public static MainTweetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTweetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from main_tweet, since that layout id
        // selects the binding class.
        return (MainTweetBinding) bind(component, view, R.layout.main_tweet);
    }
}
