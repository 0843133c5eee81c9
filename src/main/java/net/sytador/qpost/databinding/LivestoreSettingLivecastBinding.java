/*
 * Holds typed references to the views of the livestore_setting_livecast layout, plus a slot for a
 * TempViewModel, and provides inflate and bind entry points. The inflate entry points build the
 * tree from that layout and the bind entry points attach to an existing one. The views are
 * assigned once, in the protected constructor. The model is stored only through the subclass's
 * setViewModel. Overloads without a component argument fall back to DataBindingUtil's default
 * component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingLivecastBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final CheckBox tabDirectSettingCheck;

  @NonNull
  public final CheckBox tabDisplayStatusChkbx;

  @NonNull
  public final ConstraintLayout tabDisplayStatusLayout;

  @NonNull
  public final TextView tabDisplayStatusTitle;

  @NonNull
  public final EditText tabNameEditText;

  @NonNull
  public final ConstraintLayout tabNameSettingLayout;

  @NonNull
  public final TextView tabNameTextLimit;

  @NonNull
  public final TextView tabNameTitle;

  /**
   * Written by the subclass's setViewModel and read by its binding pass. It stays null until a
   * model is set.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Views arrive already cast and in this parameter order; _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  protected LivestoreSettingLivecastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerLayout, CheckBox tabDirectSettingCheck,
      CheckBox tabDisplayStatusChkbx, ConstraintLayout tabDisplayStatusLayout,
      TextView tabDisplayStatusTitle, EditText tabNameEditText,
      ConstraintLayout tabNameSettingLayout, TextView tabNameTextLimit, TextView tabNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.tabDirectSettingCheck = tabDirectSettingCheck;
    this.tabDisplayStatusChkbx = tabDisplayStatusChkbx;
    this.tabDisplayStatusLayout = tabDisplayStatusLayout;
    this.tabDisplayStatusTitle = tabDisplayStatusTitle;
    this.tabNameEditText = tabNameEditText;
    this.tabNameSettingLayout = tabNameSettingLayout;
    this.tabNameTextLimit = tabNameTextLimit;
    this.tabNameTitle = tabNameTitle;
  }

  /**
   * Abstract so that the subclass can mark its dirty state and schedule a rebind together with
   * storing the model.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LivestoreSettingLivecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so construction succeeds only if a default component providing
    // the common bindings has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivestoreSettingLivecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.livestore_setting_livecast; root provides layout parameters, and the tree
    // is attached to it only when attachToRoot is true.
    return ViewDataBinding.<LivestoreSettingLivecastBinding>inflateInternal(inflater, R.layout.livestore_setting_livecast, root, attachToRoot, component);
  }

  @NonNull
  public static LivestoreSettingLivecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivestoreSettingLivecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree without parent layout parameters.
    return ViewDataBinding.<LivestoreSettingLivecastBinding>inflateInternal(inflater, R.layout.livestore_setting_livecast, null, false, component);
  }

  public static LivestoreSettingLivecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivestoreSettingLivecastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of a tree inflated from
    // livestore_setting_livecast.
    return (LivestoreSettingLivecastBinding)bind(component, view, R.layout.livestore_setting_livecast);
  }
}
