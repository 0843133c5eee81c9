package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Base binding for the setting option dialog layout: holds its six views, with the concrete
 * subclass doing the binding.
 */
public abstract class SettingOptionDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final TextView messageMain;

  @NonNull
  public final TextView messageSub;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final View titleLine;

  /**
   * _localFieldCount is passed straight through and must equal the number of observed fields the
   * subclass handles.
   */
  protected SettingOptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnLayout, TextView messageMain, TextView messageSub, Button negativeBtn,
      Button positiveBtn, View titleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.messageMain = messageMain;
    this.messageSub = messageSub;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleLine = titleLine;
  }

  @NonNull
  public static SettingOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; pass one explicitly when the layout relies on
    // custom binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid composition issues in Fragment binding classes.
   * Pass in a Fragment or Fragment.getDataBindingComponent() to use Fragment binding with data binding components.
   */
  @Deprecated
  @NonNull
  public static SettingOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule: when true the view is added to root, when
    // false root only supplies layout params.
    return ViewDataBinding.<SettingOptionDialogBinding>inflateInternal(inflater, R.layout.setting_option_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SettingOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid composition issues in Fragment binding classes.
   * Pass in a Fragment or Fragment.getDataBindingComponent() to use Fragment binding with data binding components.
   */
  @Deprecated
  @NonNull
  public static SettingOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the dialog's root element are not applied until
    // the caller adds the view.
    return ViewDataBinding.<SettingOptionDialogBinding>inflateInternal(inflater, R.layout.setting_option_dialog, null, false, component);
  }

  public static SettingOptionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid composition issues in Fragment binding classes.
   * Pass in a Fragment or Fragment.getDataBindingComponent() to use Fragment binding with data binding components.
   */
  @Deprecated
  public static SettingOptionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from setting_option_dialog; a view from another
    // layout will not give this binding type.
    return (SettingOptionDialogBinding)bind(component, view, R.layout.setting_option_dialog);
  }
}
