/*
 * Abstract binding for the tweet_item_story_main layout. It holds public final fields for the
 * story card views and three bindable variables that drive what those views show: the
 * StoreTweetInfo data, the list position and the MainTweetViewModel. The setters are abstract so
 * the implementing class can mark its own dirty bits and schedule a rebind; the getters here only
 * return the stored fields. The static inflate and bind methods build or attach the view tree for
 * R.layout.tweet_item_story_main.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemStoryMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentInfo;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView storyBigCommentCnt;

  @NonNull
  public final TextView storyBigContent;

  @NonNull
  public final ImageView storyBigImg;

  @NonNull
  public final CardView storyBigLayout;

  @NonNull
  public final TextView storyBigLikeCnt;

  @NonNull
  public final ImageView storyBigVideoStatus;

  /**
   * Protected so the implementing class can write it in its setter. It is read back through
   * getData and by the click handler.
   */
  @Bindable
  protected StoreTweetInfo mData;

  /**
   * Boxed, so it can be null; the implementing class unboxes a null position to 0 before use.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * May stay null. The implementing class then skips the top margin check, the count text and the
   * click forwarding.
   */
  @Bindable
  protected MainTweetViewModel mViewModel;

  protected TweetItemStoryMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentInfo, RelativeLayout rootView, TextView storyBigCommentCnt,
      TextView storyBigContent, ImageView storyBigImg, CardView storyBigLayout,
      TextView storyBigLikeCnt, ImageView storyBigVideoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInfo = contentInfo;
    this.rootView = rootView;
    this.storyBigCommentCnt = storyBigCommentCnt;
    this.storyBigContent = storyBigContent;
    this.storyBigImg = storyBigImg;
    this.storyBigLayout = storyBigLayout;
    this.storyBigLikeCnt = storyBigLikeCnt;
    this.storyBigVideoStatus = storyBigVideoStatus;
  }

  /**
   * Null is accepted; the content text, image path and counts are then bound as null.
   */
  public abstract void setData(@Nullable StoreTweetInfo Data);

  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public StoreTweetInfo getData() {
    return mData;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPosition(@Nullable Integer Position);

  public abstract void setViewModel(@Nullable MainTweetViewModel ViewModel);

  @NonNull
  public static TweetItemStoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the default component; if that default is null, the implementing class's
    // constructor fails.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemStoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TweetItemStoryMainBinding>inflateInternal(inflater, R.layout.tweet_item_story_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemStoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemStoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TweetItemStoryMainBinding>inflateInternal(inflater, R.layout.tweet_item_story_main, null, false, component);
  }

  @NonNull
  public static TweetItemStoryMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemStoryMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from R.layout.tweet_item_story_main for the cast to hold.
    return (TweetItemStoryMainBinding)bind(component, view, R.layout.tweet_item_story_main);
  }
}
