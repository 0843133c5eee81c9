/*
 * Abstract binding for the activity log row layout. It holds final references to eight views found
 * at inflation and declares no bindable variable. The static inflate and bind overloads all go
 * through ViewDataBinding for the activity_log_view layout. The overloads without a component pass
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class ActivityLogViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityTypeImg;

  @NonNull
  public final CardView contentImg;

  @NonNull
  public final TextView contentInfo;

  @NonNull
  public final ImageView contentsImgView;

  @NonNull
  public final TextView date;

  @NonNull
  public final CircleImageView storeImage;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final View topMargin;

  protected ActivityLogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityTypeImg, CardView contentImg, TextView contentInfo,
      ImageView contentsImgView, TextView date, CircleImageView storeImage,
      ConstraintLayout storeLayout, View topMargin) {
    // _localFieldCount sizes the LiveData observer slots. The generated implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTypeImg = activityTypeImg;
    this.contentImg = contentImg;
    this.contentInfo = contentInfo;
    this.contentsImgView = contentsImgView;
    this.date = date;
    this.storeImage = storeImage;
    this.storeLayout = storeLayout;
    this.topMargin = topMargin;
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_log_view into the binding. With a non-null root and
    // attachToRoot false, the parent supplies layout params but the view is not added to it.
    return ViewDataBinding.<ActivityLogViewBinding>inflateInternal(inflater, R.layout.activity_log_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both root and attachToRoot are fixed, so the returned view is detached and has no layout
    // params from a parent.
    return ViewDataBinding.<ActivityLogViewBinding>inflateInternal(inflater, R.layout.activity_log_view, null, false, component);
  }

  public static ActivityLogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from activity_log_view. The result of bind is cast to this
    // type.
    return (ActivityLogViewBinding)bind(component, view, R.layout.activity_log_view);
  }
}
