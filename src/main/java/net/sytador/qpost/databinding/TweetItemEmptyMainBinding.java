/*
 * Declares the binding for tweet_item_empty_main, exposing the emptyTweet text view and holding a
 * MainTweetViewModel as its one bindable variable. setViewModel is left to the implementation,
 * which stores the value, marks the binding dirty and schedules a rebind; getViewModel only reads
 * the field. Every static inflate and bind overload resolves to the tweet_item_empty_main layout
 * id, and the short forms use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemEmptyMainBinding extends ViewDataBinding {
  /**
   * In this layout emptyTweet is the root view itself, since the implementation takes it from slot
   * 0.
   */
  @NonNull
  public final TextView emptyTweet;

  /**
   * May be null; the implementation then applies null text and icon 0.
   */
  @Bindable
  protected MainTweetViewModel mViewModel;

  protected TweetItemEmptyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTweet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTweet = emptyTweet;
  }

  /**
   * Implementations must mark the binding dirty here, or the text and icon would keep the previous
   * view model's values.
   */
  public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TweetItemEmptyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemEmptyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the view stays detached.
    return ViewDataBinding.<TweetItemEmptyMainBinding>inflateInternal(inflater, R.layout.tweet_item_empty_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemEmptyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemEmptyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned view has no parent.
    return ViewDataBinding.<TweetItemEmptyMainBinding>inflateInternal(inflater, R.layout.tweet_item_empty_main, null, false, component);
  }

  public static TweetItemEmptyMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemEmptyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a tweet_item_empty_main layout.
    return (TweetItemEmptyMainBinding)bind(component, view, R.layout.tweet_item_empty_main);
  }
}
