/*
 * Gives typed access to six views of push_alarm_dialog_activity (three TextViews, two
 * RelativeLayouts and an ImageTopRoundedView) and keeps a TempViewModel for a concrete subclass to
 * apply. Every inflate and bind overload ends in ViewDataBinding with this layout id. The ones
 * without a component first take DataBindingUtil's default.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.ImageTopRoundedView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class PushAlarmDialogActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtnText;

  @NonNull
  public final RelativeLayout pushDialogCloseLayout;

  @NonNull
  public final RelativeLayout pushDialogViewLayout;

  /**
   * The subclass casts slot 3 of its bindings array to this custom type, so the layout must
   * declare that class for this view.
   */
  @NonNull
  public final ImageTopRoundedView pushMessageImage;

  @NonNull
  public final TextView pushMessageText;

  @NonNull
  public final TextView viewBtnText;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Views arrive already found and cast by the subclass, in the field order declared above.
   */
  protected PushAlarmDialogActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeBtnText, RelativeLayout pushDialogCloseLayout,
      RelativeLayout pushDialogViewLayout, ImageTopRoundedView pushMessageImage,
      TextView pushMessageText, TextView viewBtnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnText = closeBtnText;
    this.pushDialogCloseLayout = pushDialogCloseLayout;
    this.pushDialogViewLayout = pushDialogViewLayout;
    this.pushMessageImage = pushMessageImage;
    this.pushMessageText = pushMessageText;
    this.viewBtnText = viewBtnText;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PushAlarmDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete binding rejects a null component at construction, so a default must be
    // installed with DataBindingUtil.setDefaultComponent before this overload is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushAlarmDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PushAlarmDialogActivityBinding>inflateInternal(inflater, R.layout.push_alarm_dialog_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PushAlarmDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushAlarmDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent, so the caller must attach the root.
    return ViewDataBinding.<PushAlarmDialogActivityBinding>inflateInternal(inflater, R.layout.push_alarm_dialog_activity, null, false, component);
  }

  public static PushAlarmDialogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushAlarmDialogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding registered for this layout id, and the result is narrowed
    // back to this type.
    return (PushAlarmDialogActivityBinding)bind(component, view, R.layout.push_alarm_dialog_activity);
  }
}
