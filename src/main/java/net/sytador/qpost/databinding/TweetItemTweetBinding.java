/*
 * Declares the typed view references for the tweet_item_tweet layout and the static ways to obtain
 * a binding for it, either by inflating that layout or by attaching to a view already inflated
 * from it. Each inflate and bind overload without a component argument fills in DataBindingUtil's
 * default component. It then delegates to the deprecated overload that takes one, which passes the
 * layout id to ViewDataBinding. The constructor only stores views that a concrete subclass has
 * already located, so the fields stay fixed for the life of the binding. No bindable variables are
 * declared.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

/**
 * Abstract so that the concrete class supplies executeBindings and the dirty-flag bookkeeping;
 * every field here is a final view reference.
 */
public abstract class TweetItemTweetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView admonIcon;

  @NonNull
  public final TextView admonShareBtn;

  @NonNull
  public final ConstraintLayout admonShareBtnClickLayout;

  @NonNull
  public final RelativeLayout admonTweetHtmlFeedingLayout;

  @NonNull
  public final CircleImageView brandmonIcon;

  @NonNull
  public final TextView feedingExplain;

  @NonNull
  public final TextView registDate;

  @NonNull
  public final View topMargin;

  @NonNull
  public final CardView tweetCardviewLayout;

  @NonNull
  public final ImageView tweetImg;

  @NonNull
  public final ImageView tweetMameq;

  @NonNull
  public final TextView tweetTitle;

  @NonNull
  public final TextView typeTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; each view argument
   * is assigned to the field of the same name, so callers must pass them in the listed order.
   */
  protected TweetItemTweetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView admonIcon, TextView admonShareBtn, ConstraintLayout admonShareBtnClickLayout,
      RelativeLayout admonTweetHtmlFeedingLayout, CircleImageView brandmonIcon,
      TextView feedingExplain, TextView registDate, View topMargin, CardView tweetCardviewLayout,
      ImageView tweetImg, ImageView tweetMameq, TextView tweetTitle, TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admonIcon = admonIcon;
    this.admonShareBtn = admonShareBtn;
    this.admonShareBtnClickLayout = admonShareBtnClickLayout;
    this.admonTweetHtmlFeedingLayout = admonTweetHtmlFeedingLayout;
    this.brandmonIcon = brandmonIcon;
    this.feedingExplain = feedingExplain;
    this.registDate = registDate;
    this.topMargin = topMargin;
    this.tweetCardviewLayout = tweetCardviewLayout;
    this.tweetImg = tweetImg;
    this.tweetMameq = tweetMameq;
    this.tweetTitle = tweetTitle;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public static TweetItemTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; otherwise root still supplies layout
    // parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TweetItemTweetBinding>inflateInternal(inflater, R.layout.tweet_item_tweet, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<TweetItemTweetBinding>inflateInternal(inflater, R.layout.tweet_item_tweet, null, false, component);
  }

  public static TweetItemTweetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemTweetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tweet_item_tweet.
    return (TweetItemTweetBinding) bind(component, view, R.layout.tweet_item_tweet);
  }
}
