/*
 * Holds typed references to the views of the cast_dialog_banner layout and offers static factories
 * that produce them. Each inflate overload passes either DataBindingUtil's default component or a
 * caller-given one to ViewDataBinding.inflateInternal, which inflates the layout and returns the
 * concrete binding. bind wraps a view that was already inflated. The constructor only copies the
 * views a subclass hands in, so each field is set once and stays final. Text for some of these
 * views is written later by the subclass, not here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;

public abstract class CastDialogBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerComment;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final BasicButtonView bannerShowBtn;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View dialogEmptyView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView getGiftExplanation;

  @NonNull
  public final View headerDivideLine;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView timeLimit;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order or they are
   * stored in the wrong fields. _localFieldCount sizes the base class's table of observed fields.
   */
  protected CastDialogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerComment, ImageView bannerImage, BasicButtonView bannerShowBtn,
      TextView bannerTitle, ImageView btnClose, View dialogEmptyView,
      ConstraintLayout dialogLayout, TextView getGiftExplanation, View headerDivideLine,
      TextView headerTitle, RelativeLayout itemLayout, RelativeLayout root, TextView timeLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerComment = bannerComment;
    this.bannerImage = bannerImage;
    this.bannerShowBtn = bannerShowBtn;
    this.bannerTitle = bannerTitle;
    this.btnClose = btnClose;
    this.dialogEmptyView = dialogEmptyView;
    this.dialogLayout = dialogLayout;
    this.getGiftExplanation = getGiftExplanation;
    this.headerDivideLine = headerDivideLine;
    this.headerTitle = headerTitle;
    this.itemLayout = itemLayout;
    this.root = root;
    this.timeLimit = timeLimit;
  }

  /**
   * Uses the default component, so one set through DataBindingUtil.setDefaultComponent beforehand
   * is what the subclass later requires. A non-null root supplies layout params, and attachToRoot
   * decides whether the view is also added to it.
   */
  @NonNull
  public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above but with an explicit component. The layout id is fixed here, which is what makes
   * the cast to this type hold.
   */
  @NonNull
  @Deprecated
  public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CastDialogBannerBinding)ViewDataBinding.<CastDialogBannerBinding>inflateInternal(inflater, R.layout.cast_dialog_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view has no parent layout params
   * until someone adds it.
   */
  @NonNull
  public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CastDialogBannerBinding)ViewDataBinding.<CastDialogBannerBinding>inflateInternal(inflater, R.layout.cast_dialog_banner, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from cast_dialog_banner rather than inflating a new one.
   */
  public static CastDialogBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDialogBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastDialogBannerBinding)bind(component, view, R.layout.cast_dialog_banner);
  }
}
