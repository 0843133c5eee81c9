/*
 * Declares the booth-row binding for tweet_item_booth_main, made up of seven view fields and three
 * bindable variables: a position, a StoreTweetInfo and a MainTweetViewModel. The setters are
 * abstract, so the concrete subclass decides which changes mark views dirty and request a rebind.
 * The getters here just return the protected fields that those setters write. Static inflate and
 * bind methods get an instance for R.layout.tweet_item_booth_main and fall back on
 * DataBindingUtil's default component when none is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemBoothMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alramBadge;
    @NonNull
    public final TextView badge;
    @NonNull
    public final ImageView menuBtn;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView newTalkMsg;
    @NonNull
    public final CircleImageView profile;
    @NonNull
    public final ConstraintLayout tweetItemBoothView;
    /**
     * Read back by getPosition; the subclass in this package only stores it, and no view uses it.
     */
    @Bindable
    protected Integer mPosition;
    /**
     * Its booth supplies the name, image and flags shown in the row.
     */
    @Bindable
    protected StoreTweetInfo mData;
    /**
     * Decides the visibilities and the default image and receives the clicks; a null view model
     * leaves all of its flags false.
     */
    @Bindable
    protected MainTweetViewModel mViewModel;

    /**
     * Argument order must match the subclass's super call, with the root ConstraintLayout last.
     */
    protected TweetItemBoothMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView alramBadge, TextView badge, ImageView menuBtn, TextView name,
                                        TextView newTalkMsg, CircleImageView profile, ConstraintLayout tweetItemBoothView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alramBadge = alramBadge;
        this.badge = badge;
        this.menuBtn = menuBtn;
        this.name = name;
        this.newTalkMsg = newTalkMsg;
        this.profile = profile;
        this.tweetItemBoothView = tweetItemBoothView;
    }

    /**
     * Implementations decide whether setting the position triggers a rebind.
     */
    public abstract void setPosition(@Nullable Integer position);

    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Clicks act only once both data and the view model are non-null, so both are normally set
     * before the row is used.
     */
    public abstract void setData(@Nullable StoreTweetInfo data);

    public StoreTweetInfo getData() {
        return mData;
    }

    public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

    public MainTweetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TweetItemBoothMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot true also adds the layout to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemBoothMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<TweetItemBoothMainBinding>inflateInternal(inflater, R.layout.tweet_item_booth_main, root, attachToRoot, component);
    }

    @NonNull
    public static TweetItemBoothMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TweetItemBoothMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the root itself.
        return ViewDataBinding.<TweetItemBoothMainBinding>inflateInternal(inflater, R.layout.tweet_item_booth_main, null, false, component);
    }

    public static TweetItemBoothMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TweetItemBoothMainBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a tweet_item_booth_main layout; the binding found for it is
        // cast to this type.
        return (TweetItemBoothMainBinding)bind(component, view, R.layout.tweet_item_booth_main);
    }
}
