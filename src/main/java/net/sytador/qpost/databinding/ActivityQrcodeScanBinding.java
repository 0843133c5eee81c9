/*
 * Abstract binding for the QR code scan screen. It holds final references to eleven views (mask
 * layouts, guide image, header, close button, failure text, and flash, history and photo buttons)
 * and a bindable TempViewModel. Subclasses implement setViewModel, and getViewModel returns the
 * stored field. The static inflate and bind overloads resolve the activity_qrcode_scan layout
 * through ViewDataBinding, and the overloads without a component pass DataBindingUtil's default
 * component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout barcodeMaskLayout;

  @NonNull
  public final LinearLayout cameraOptionLayout;

  @NonNull
  public final ImageView guideCenter;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final BasicButtonView qrcodeClose;

  @NonNull
  public final TextView qrcodeFailLayout;

  @NonNull
  public final ImageView qrcodeFlashBtn;

  @NonNull
  public final ImageView qrcodeHistoryBtn;

  @NonNull
  public final ImageView qrcodeMaskCenter;

  @NonNull
  public final ConstraintLayout qrcodeMaskLayout;

  @NonNull
  public final ImageView qrcodePhotoBtn;

  /**
   * This field is null until setViewModel stores a model.
   */
  @Bindable
  protected TempViewModel mViewModel;

  protected ActivityQrcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout barcodeMaskLayout, LinearLayout cameraOptionLayout, ImageView guideCenter,
      HeaderView headerLayout, BasicButtonView qrcodeClose, TextView qrcodeFailLayout,
      ImageView qrcodeFlashBtn, ImageView qrcodeHistoryBtn, ImageView qrcodeMaskCenter,
      ConstraintLayout qrcodeMaskLayout, ImageView qrcodePhotoBtn) {
    // _localFieldCount sets how many LiveData observer slots the base binding reserves. Each view
    // argument is stored unchanged in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeMaskLayout = barcodeMaskLayout;
    this.cameraOptionLayout = cameraOptionLayout;
    this.guideCenter = guideCenter;
    this.headerLayout = headerLayout;
    this.qrcodeClose = qrcodeClose;
    this.qrcodeFailLayout = qrcodeFailLayout;
    this.qrcodeFlashBtn = qrcodeFlashBtn;
    this.qrcodeHistoryBtn = qrcodeHistoryBtn;
    this.qrcodeMaskCenter = qrcodeMaskCenter;
    this.qrcodeMaskLayout = qrcodeMaskLayout;
    this.qrcodePhotoBtn = qrcodePhotoBtn;
  }

  /**
   * Subclasses store the model here and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params and does not receive
    // the view.
    return ViewDataBinding.<ActivityQrcodeScanBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view is detached, and no parent layout params are applied.
    return ViewDataBinding.<ActivityQrcodeScanBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan, null, false, component);
  }

  public static ActivityQrcodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_qrcode_scan, or the cast fails.
    return (ActivityQrcodeScanBinding)bind(component, view, R.layout.activity_qrcode_scan);
  }
}
