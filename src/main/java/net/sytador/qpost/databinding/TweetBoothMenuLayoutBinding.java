/*
 * Holds typed references to the views of the tweet_booth_menu_layout layout, plus two bound
 * variables: a MainTweetViewModel and a FollowStoreInfo. Callers set the variables through the
 * abstract setters, which the concrete binding implements by storing the value, marking it dirty
 * and scheduling a rebind. The getters here just return what was last stored. Factory overloads
 * without a component use DataBindingUtil's default and forward to versions that name
 * R.layout.tweet_booth_menu_layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FollowStoreInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetBoothMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView alramCheck;
    @NonNull
    public final TextView followText;
    @NonNull
    public final View line;
    @NonNull
    public final TextView payQpay;
    @NonNull
    public final CircleImageView profile;
    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView unfollow;
    @Bindable
    protected MainTweetViewModel mViewModel;
    @Bindable
    protected FollowStoreInfo mData;

    /**
     * Stores each view reference once; the two variable fields are left null here.
     */
    protected TweetBoothMenuLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView alramCheck, TextView followText, View line,
        TextView payQpay, CircleImageView profile, LinearLayout profileLayout, TextView title,
        TextView unfollow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alramCheck = alramCheck;
        this.followText = followText;
        this.line = line;
        this.payQpay = payQpay;
        this.profile = profile;
        this.profileLayout = profileLayout;
        this.title = title;
        this.unfollow = unfollow;
    }

    /**
     * Implementations store the value and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

    public abstract void setData(@Nullable FollowStoreInfo data);

    @Nullable
    public MainTweetViewModel getViewModel() {
        // Returns the last value passed to setViewModel, or null if none was set.
        return mViewModel;
    }

    @Nullable
    public FollowStoreInfo getData() {
        // Returns the last value passed to setData, or null if none was set.
        return mData;
    }

    @NonNull
    public static TweetBoothMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetBoothMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TweetBoothMenuLayoutBinding)ViewDataBinding.<TweetBoothMenuLayoutBinding>inflateInternal(inflater, R.layout.tweet_booth_menu_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TweetBoothMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetBoothMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (TweetBoothMenuLayoutBinding)ViewDataBinding.<TweetBoothMenuLayoutBinding>inflateInternal(inflater, R.layout.tweet_booth_menu_layout, null, false, component);
    }

    @NonNull
    public static TweetBoothMenuLayoutBinding bind(@NonNull View view) {
        // The view must have been inflated from tweet_booth_menu_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TweetBoothMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (TweetBoothMenuLayoutBinding)bind(component, view, R.layout.tweet_booth_menu_layout);
    }
}
