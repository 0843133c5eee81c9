/*
 * Exposes the six views of the tweet_item_tweet_basic_main layout as final fields, together with
 * three bindable variables: position, data and view model. The setters are left abstract for a
 * subclass. The getters return the protected fields, which are null until set. Every inflate and
 * bind overload ends in ViewDataBinding with R.layout.tweet_item_tweet_basic_main, and the
 * variants without a component argument use DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemTweetBasicMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final CardView tweetCardviewLayout;

  @NonNull
  public final ImageView tweetImg;

  @NonNull
  public final ImageView tweetMameq;

  @NonNull
  public final TextView tweetTitle;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected StoreTweetInfo mData;

  @Bindable
  protected MainTweetViewModel mViewModel;

  /**
   * Views arrive already located and are stored as given, with no null check. Argument order must
   * follow the parameter list: the two container layouts, then the card, the two images and the
   * title.
   */
  protected TweetItemTweetBasicMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, ConstraintLayout imgLayout,
      CardView tweetCardviewLayout, ImageView tweetImg, ImageView tweetMameq, TextView tweetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.imgLayout = imgLayout;
    this.tweetCardviewLayout = tweetCardviewLayout;
    this.tweetImg = tweetImg;
    this.tweetMameq = tweetMameq;
    this.tweetTitle = tweetTitle;
  }

  /**
   * Declared without a body. getPosition returns whatever an implementation last stored in
   * mPosition.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setData(@Nullable StoreTweetInfo data);

  @Nullable
  public StoreTweetInfo getData() {
    return mData;
  }

  public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TweetItemTweetBasicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload inflates the same layout in the same
    // way as the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TweetItemTweetBasicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TweetItemTweetBasicMainBinding>inflateInternal(inflater, R.layout.tweet_item_tweet_basic_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemTweetBasicMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TweetItemTweetBasicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<TweetItemTweetBasicMainBinding>inflateInternal(inflater, R.layout.tweet_item_tweet_basic_main, null, false, component);
  }

  public static TweetItemTweetBasicMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TweetItemTweetBasicMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a tweet_item_tweet_basic_main layout.
    return (TweetItemTweetBasicMainBinding)bind(component, view, R.layout.tweet_item_tweet_basic_main);
  }
}
