/*
 * Gives typed access to the views of the tweet_item_cast layout and creates or attaches that
 * binding. All four inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.tweet_item_cast, and both bind overloads end in ViewDataBinding.bind with the same
 * layout id. The concrete subclass, such as TweetItemCastBindingImpl, finds the views and hands
 * them to this class's constructor. The public final view fields are set once there and never
 * reassigned, so callers read them directly after inflation.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class TweetItemCastBinding extends ViewDataBinding {
  @NonNull
  public final TextView castBigContent;

  @NonNull
  public final LinearLayout castBigDetailStatusLayout;

  @NonNull
  public final ImageView castBigImg;

  @NonNull
  public final CardView castBigLayout;

  @NonNull
  public final TextView castBigLikeCnt;

  @NonNull
  public final TextView castBigWatchCnt;

  @NonNull
  public final TextView castSmallContent;

  @NonNull
  public final ImageView castSmallImg;

  @NonNull
  public final CardView castSmallLayout;

  @NonNull
  public final TextView castSmallLikeCnt;

  @NonNull
  public final TextView castSmallPlayTime;

  @NonNull
  public final TextView castSmallWatchCnt;

  @NonNull
  public final ConstraintLayout castTypeLayout;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final TextView previewDate;

  @NonNull
  public final TextView registDate;

  @NonNull
  public final View topMargin;

  @NonNull
  public final TextView typeTitle;

  /**
   * Views arrive in alphabetical order of field name, the order TweetItemCastBindingImpl uses when
   * it reads them from its bindings array; that subclass passes 0 for _localFieldCount.
   */
  protected TweetItemCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView castBigContent, LinearLayout castBigDetailStatusLayout, ImageView castBigImg,
      CardView castBigLayout, TextView castBigLikeCnt, TextView castBigWatchCnt,
      TextView castSmallContent, ImageView castSmallImg, CardView castSmallLayout,
      TextView castSmallLikeCnt, TextView castSmallPlayTime, TextView castSmallWatchCnt,
      ConstraintLayout castTypeLayout, TextView liveBadge, TextView previewDate,
      TextView registDate, View topMargin, TextView typeTitle) {
    // The superclass is set up first; the assignments after it only store references and do no
    // view lookup of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.castBigContent = castBigContent;
    this.castBigDetailStatusLayout = castBigDetailStatusLayout;
    this.castBigImg = castBigImg;
    this.castBigLayout = castBigLayout;
    this.castBigLikeCnt = castBigLikeCnt;
    this.castBigWatchCnt = castBigWatchCnt;
    this.castSmallContent = castSmallContent;
    this.castSmallImg = castSmallImg;
    this.castSmallLayout = castSmallLayout;
    this.castSmallLikeCnt = castSmallLikeCnt;
    this.castSmallPlayTime = castSmallPlayTime;
    this.castSmallWatchCnt = castSmallWatchCnt;
    this.castTypeLayout = castTypeLayout;
    this.liveBadge = liveBadge;
    this.previewDate = previewDate;
    this.registDate = registDate;
    this.topMargin = topMargin;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public static TweetItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may return null, and TweetItemCastBindingImpl rejects
    // a null component, so a default component has to be registered before this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TweetItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, false uses root
    // only to build layout params.
    return ViewDataBinding.<TweetItemCastBinding>inflateInternal(inflater, R.layout.tweet_item_cast, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TweetItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and without parent-derived layout params;
    // the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<TweetItemCastBinding>inflateInternal(inflater, R.layout.tweet_item_cast, null, false, component);
  }

  public static TweetItemCastBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from tweet_item_cast, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemCastBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds or creates the binding for this view and layout id; the cast
    // assumes the view came from tweet_item_cast.
    return (TweetItemCastBinding)bind(component, view, R.layout.tweet_item_cast);
  }
}
