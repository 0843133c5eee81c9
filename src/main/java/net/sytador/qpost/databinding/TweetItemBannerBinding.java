/*
 * Gives typed access to the three views of the tweet_item_banner layout and static ways to get a
 * binding for it. The inflate overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated twins. Those twins hand the layout id to
 * ViewDataBinding.inflateInternal, and bind reaches ViewDataBinding's own bind in the same way. A
 * subclass supplies the views through the protected constructor, and the final fields stay fixed
 * after that.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.IndicatorLayout;

public abstract class TweetItemBannerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager bannerPager;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final IndicatorLayout indicator;

    protected TweetItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ViewPager bannerPager, RelativeLayout headerLayout, IndicatorLayout indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPager = bannerPager;
        this.headerLayout = headerLayout;
        this.indicator = indicator;
    }

    @NonNull
    public static TweetItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent for layout parameters; with attachToRoot true the inflated
        // layout is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return ViewDataBinding.<TweetItemBannerBinding>inflateInternal(inflater, R.layout.tweet_item_banner, root, attachToRoot, component);
    }

    @NonNull
    public static TweetItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false inflates the layout without a parent, so it takes no layout
        // parameters from a container.
        return ViewDataBinding.<TweetItemBannerBinding>inflateInternal(inflater, R.layout.tweet_item_banner, null, false, component);
    }

    public static TweetItemBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TweetItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tweet_item_banner layout; the binding found for that layout
        // id is cast to this type.
        return (TweetItemBannerBinding)bind(component, view, R.layout.tweet_item_banner);
    }
}
