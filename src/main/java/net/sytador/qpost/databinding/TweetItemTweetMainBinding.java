/*
 * Declares the view references and three bindable variables (view model, data item and list
 * position) for the tweet_item_tweet_main layout. It also offers static ways to inflate that
 * layout or attach to a view already inflated from it. The setters are abstract so that a concrete
 * subclass records which variable changed and schedules a rebind. The getters just return the last
 * value stored in the protected fields. Inflate and bind overloads without a component fill in
 * DataBindingUtil's default one and delegate to the deprecated overloads, which pass the layout id
 * to ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemTweetMainBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView admonIcon;

  @NonNull
  public final TextView admonShareBtn;

  @NonNull
  public final ConstraintLayout admonShareBtnClickLayout;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final CardView tweetCardviewLayout;

  @NonNull
  public final ImageView tweetImg;

  @NonNull
  public final TextView tweetTitle;

  @Bindable
  protected MainTweetViewModel mViewModel;

  @Bindable
  protected StoreTweetInfo mData;

  /**
   * Boxed Integer, so the position is null until it is first set.
   */
  @Bindable
  protected Integer mPosition;

  protected TweetItemTweetMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView admonIcon, TextView admonShareBtn, ConstraintLayout admonShareBtnClickLayout,
      ConstraintLayout imgLayout, CardView tweetCardviewLayout, ImageView tweetImg,
      TextView tweetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admonIcon = admonIcon;
    this.admonShareBtn = admonShareBtn;
    this.admonShareBtnClickLayout = admonShareBtnClickLayout;
    this.imgLayout = imgLayout;
    this.tweetCardviewLayout = tweetCardviewLayout;
    this.tweetImg = tweetImg;
    this.tweetTitle = tweetTitle;
  }

  public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

  /**
   * Returns only what setViewModel stored, or null before any call; it does not read from the
   * views.
   */
  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable StoreTweetInfo data);

  @Nullable
  public StoreTweetInfo getData() {
    return mData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static TweetItemTweetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemTweetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, so the returned binding is the class registered for
    // tweet_item_tweet_main.
    return ViewDataBinding.<TweetItemTweetMainBinding>inflateInternal(inflater, R.layout.tweet_item_tweet_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemTweetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemTweetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TweetItemTweetMainBinding>inflateInternal(inflater, R.layout.tweet_item_tweet_main, null, false, component);
  }

  public static TweetItemTweetMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemTweetMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tweet_item_tweet_main.
    return (TweetItemTweetMainBinding)bind(component, view, R.layout.tweet_item_tweet_main);
  }
}
