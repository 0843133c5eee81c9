/*
 * Gives typed access to the views of the tweet_item_system layout and creates that binding either
 * by inflating the layout or by attaching to a view that is already inflated. Every factory method
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.tweet_item_system.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). A
 * subclass supplies the view references to the constructor, which stores them in final fields, so
 * they stay fixed for the life of the binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public abstract class TweetItemSystemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final SYTADOR_ImageRoundedView image;

  @NonNull
  public final TextView registDate;

  @NonNull
  public final View topMargin;

  @NonNull
  public final TextView typeTitle;

  /**
   * Called by a subclass with views it has already located. _localFieldCount goes to
   * ViewDataBinding unchanged. The six views are stored as given, with no check, so they must be
   * passed in the parameter order.
   */
  protected TweetItemSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLayout, TextView content, SYTADOR_ImageRoundedView image, TextView registDate,
      View topMargin, TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.content = content;
    this.image = image;
    this.registDate = registDate;
    this.topMargin = topMargin;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public static TweetItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TweetItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TweetItemSystemBinding>inflateInternal(inflater, R.layout.tweet_item_system, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TweetItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no parent and the
    // caller must add it to a container.
    return ViewDataBinding.<TweetItemSystemBinding>inflateInternal(inflater, R.layout.tweet_item_system, null, false, component);
  }

  public static TweetItemSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TweetItemSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a tweet_item_system layout.
    return (TweetItemSystemBinding)bind(component, view, R.layout.tweet_item_system);
  }
}
