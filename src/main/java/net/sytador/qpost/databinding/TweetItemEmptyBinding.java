/*
 * Declares the binding for tweet_item_empty, exposing its one text view as emptyTweet; the layout
 * has no variables. Every static inflate and bind method resolves to the tweet_item_empty layout
 * id. The short forms pass DataBindingUtil's default component, and the forms without a parent
 * inflate the view detached.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class TweetItemEmptyBinding extends ViewDataBinding {
  /**
   * Assigned once, from slot 1 of the implementation's bindings array, where its text is also set
   * from a string resource.
   */
  @NonNull
  public final TextView emptyTweet;

  protected TweetItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTweet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTweet = emptyTweet;
  }

  @NonNull
  public static TweetItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params and the view is returned detached.
    return ViewDataBinding.<TweetItemEmptyBinding>inflateInternal(inflater, R.layout.tweet_item_empty, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the view has no parent.
    return ViewDataBinding.<TweetItemEmptyBinding>inflateInternal(inflater, R.layout.tweet_item_empty, null, false, component);
  }

  public static TweetItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a tweet_item_empty layout.
    return (TweetItemEmptyBinding)bind(component, view, R.layout.tweet_item_empty);
  }
}
