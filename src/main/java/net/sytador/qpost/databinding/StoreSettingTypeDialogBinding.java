/*
 * Exposes the seventeen views of store_setting_type_dialog and a TempViewModel variable. The views
 * are two type options, each with a title, a message and an on/off image, plus a tab menu title,
 * message and setting button, apply, cancel and close controls, lines, a title and a message. All
 * inflate and bind overloads resolve R.layout.store_setting_type_dialog through ViewDataBinding
 * and return the subclass the library builds. The constructor assigns each view field once, in the
 * order of its parameters, while mViewModel changes only through the subclass's setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract, so callers obtain instances only through inflate or bind.
 */
public abstract class StoreSettingTypeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabMenuMsg;

  @NonNull
  public final TextView tabMenuSettingBtn;

  @NonNull
  public final TextView tabMenuTitle;

  @NonNull
  public final TextView tabMsg;

  @NonNull
  public final TextView tabType1Msg;

  @NonNull
  public final TextView tabType1Title;

  @NonNull
  public final TextView tabType2Msg;

  @NonNull
  public final TextView tabType2Title;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView type1Onoff;

  @NonNull
  public final ImageView type2Onoff;

  /**
   * Null until setViewModel runs. getViewModel returns it as stored.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Subclasses pass the located views in parameter order. Swapping two views of the same type
   * would still compile but would wire the wrong widget to a field.
   */
  protected StoreSettingTypeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView apply, ImageView btnClose, TextView cancel, View lineView,
      View lineView2, LinearLayout rootView, TextView tabMenuMsg, TextView tabMenuSettingBtn,
      TextView tabMenuTitle, TextView tabMsg, TextView tabType1Msg, TextView tabType1Title,
      TextView tabType2Msg, TextView tabType2Title, TextView title, ImageView type1Onoff,
      ImageView type2Onoff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.btnClose = btnClose;
    this.cancel = cancel;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.rootView = rootView;
    this.tabMenuMsg = tabMenuMsg;
    this.tabMenuSettingBtn = tabMenuSettingBtn;
    this.tabMenuTitle = tabMenuTitle;
    this.tabMsg = tabMsg;
    this.tabType1Msg = tabType1Msg;
    this.tabType1Title = tabType1Title;
    this.tabType2Msg = tabType2Msg;
    this.tabType2Title = tabType2Title;
    this.title = title;
    this.type1Onoff = type1Onoff;
    this.type2Onoff = type2Onoff;
  }

  /**
   * Abstract, so the concrete binding decides whether a new view model marks any binding dirty.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, and passes null on unchanged if none was set.
   */
  @NonNull
  public static StoreSettingTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_setting_type_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StoreSettingTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreSettingTypeDialogBinding>inflateInternal(inflater, R.layout.store_setting_type_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view tree
   * or a dialog.
   */
  @NonNull
  public static StoreSettingTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_setting_type_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StoreSettingTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreSettingTypeDialogBinding>inflateInternal(inflater, R.layout.store_setting_type_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated store_setting_type_dialog.
   */
  public static StoreSettingTypeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.<StoreSettingTypeDialogBinding>bind(view, component)
   */
  @Deprecated
  public static StoreSettingTypeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type the library returns for this layout id.
    return (StoreSettingTypeDialogBinding)bind(component, view, R.layout.store_setting_type_dialog);
  }
}
