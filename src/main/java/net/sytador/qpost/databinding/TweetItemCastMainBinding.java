/*
 * Declares the views and the three bindable variables of the tweet_item_cast_main layout, with
 * static entry points to inflate or attach it. Callers supply a MainTweetViewModel, a
 * StoreTweetInfo and a list position through the abstract setters. TweetItemCastMainBindingImpl
 * stores each value in the protected fields below, marks it dirty and recomputes the affected
 * views. The getters return the last value set, which may be null.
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

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemCastMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView castBigContent;

  @NonNull
  public final ImageView castBigImg;

  @NonNull
  public final CardView castBigLayout;

  @NonNull
  public final TextView castBigLikeCnt;

  @NonNull
  public final TextView castBigWatchCnt;

  @NonNull
  public final TextView castNews;

  @NonNull
  public final ConstraintLayout contentInfo;

  /**
   * Set through setViewModel; read at bind time for the tag, news line, thumbnail and top padding,
   * and read again when the root is clicked.
   */
  @Bindable
  protected MainTweetViewModel mViewModel;

  /**
   * The item shown; each read from it in the Impl is guarded by a null check, so a null item
   * leaves the derived strings null.
   */
  @Bindable
  protected StoreTweetInfo mData;

  /**
   * Boxed so it may be null; the Impl turns it into an int with safeUnbox, giving 0 for null,
   * before asking the view model about the top margin.
   */
  @Bindable
  protected Integer mPosition;

  protected TweetItemCastMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView castBigContent, ImageView castBigImg, CardView castBigLayout,
      TextView castBigLikeCnt, TextView castBigWatchCnt, TextView castNews,
      ConstraintLayout contentInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castBigContent = castBigContent;
    this.castBigImg = castBigImg;
    this.castBigLayout = castBigLayout;
    this.castBigLikeCnt = castBigLikeCnt;
    this.castBigWatchCnt = castBigWatchCnt;
    this.castNews = castNews;
    this.contentInfo = contentInfo;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; reading the getter alone
   * refreshes no view.
   */
  public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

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
  public static TweetItemCastMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TweetItemCastMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.tweet_item_cast_main through inflateInternal; the component, default or
    // given, must be non-null because TweetItemCastMainBindingImpl rejects null.
    return ViewDataBinding.<TweetItemCastMainBinding>inflateInternal(inflater, R.layout.tweet_item_cast_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemCastMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TweetItemCastMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the view is inflated detached and the caller adds
    // getRoot() to a hierarchy.
    return ViewDataBinding.<TweetItemCastMainBinding>inflateInternal(inflater, R.layout.tweet_item_cast_main, null, false, component);
  }

  public static TweetItemCastMainBinding bind(@NonNull View view) {
    // Attaches to an existing view from tweet_item_cast_main with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemCastMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (TweetItemCastMainBinding)bind(component, view, R.layout.tweet_item_cast_main);
  }
}
