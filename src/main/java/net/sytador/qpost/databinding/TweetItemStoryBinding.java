/*
 * Abstract binding for the tweet_item_story layout that exposes each named view as a public final
 * field: matching big and small story card views, plus the date, the top margin view and the
 * title. It declares no bound variables. Subclasses such as TweetItemStoryBindingImpl find the
 * views and pass them up through the protected constructor. The static inflate and bind methods
 * are the entry points: inflate builds the view tree from R.layout.tweet_item_story, bind attaches
 * to an existing tree, and both return an instance of this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public abstract class TweetItemStoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView registDate;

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
  public final TextView storyBigOwnerName;

  @NonNull
  public final CircleImageView storyBigOwnerProfile;

  @NonNull
  public final ImageView storyBigVideoStatus;

  @NonNull
  public final TextView storySmallCommentCnt;

  @NonNull
  public final TextView storySmallContent;

  @NonNull
  public final SYTADOR_ImageRoundedView storySmallImg;

  @NonNull
  public final CardView storySmallLayout;

  @NonNull
  public final TextView storySmallLikeCnt;

  @NonNull
  public final TextView storySmallOwnerName;

  @NonNull
  public final CircleImageView storySmallOwnerProfile;

  @NonNull
  public final ImageView storySmallVideoStatus;

  @NonNull
  public final View topMargin;

  @NonNull
  public final TextView typeTitle;

  /**
   * The parameter order is the contract with the subclass. Each argument is stored in the field of
   * the same name, so a subclass that passes views in another order puts the wrong view in a field
   * or fails its cast. The shown subclass passes 0 for _localFieldCount, so no observable fields
   * are tracked.
   */
  protected TweetItemStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView registDate, RelativeLayout rootView, TextView storyBigCommentCnt,
      TextView storyBigContent, ImageView storyBigImg, CardView storyBigLayout,
      TextView storyBigLikeCnt, TextView storyBigOwnerName, CircleImageView storyBigOwnerProfile,
      ImageView storyBigVideoStatus, TextView storySmallCommentCnt, TextView storySmallContent,
      SYTADOR_ImageRoundedView storySmallImg, CardView storySmallLayout, TextView storySmallLikeCnt,
      TextView storySmallOwnerName, CircleImageView storySmallOwnerProfile,
      ImageView storySmallVideoStatus, View topMargin, TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registDate = registDate;
    this.rootView = rootView;
    this.storyBigCommentCnt = storyBigCommentCnt;
    this.storyBigContent = storyBigContent;
    this.storyBigImg = storyBigImg;
    this.storyBigLayout = storyBigLayout;
    this.storyBigLikeCnt = storyBigLikeCnt;
    this.storyBigOwnerName = storyBigOwnerName;
    this.storyBigOwnerProfile = storyBigOwnerProfile;
    this.storyBigVideoStatus = storyBigVideoStatus;
    this.storySmallCommentCnt = storySmallCommentCnt;
    this.storySmallContent = storySmallContent;
    this.storySmallImg = storySmallImg;
    this.storySmallLayout = storySmallLayout;
    this.storySmallLikeCnt = storySmallLikeCnt;
    this.storySmallOwnerName = storySmallOwnerName;
    this.storySmallOwnerProfile = storySmallOwnerProfile;
    this.storySmallVideoStatus = storySmallVideoStatus;
    this.topMargin = topMargin;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public static TweetItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null; the shown
    // subclass rejects a null component when it is constructed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root still
    // supplies layout parameters for the inflated root view.
    return ViewDataBinding.<TweetItemStoryBinding>inflateInternal(inflater, R.layout.tweet_item_story, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<TweetItemStoryBinding>inflateInternal(inflater, R.layout.tweet_item_story, null, false, component);
  }

  @NonNull
  public static TweetItemStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from R.layout.tweet_item_story, because the layout id
    // decides which binding class is built and the cast depends on it.
    return (TweetItemStoryBinding)bind(component, view, R.layout.tweet_item_story);
  }
}
