/*
 * Declares the view fields of the view_change_setting layout, plus static entry points that
 * inflate that layout, or attach to a view already built from it, and return the binding. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads that take one. Those call the base class with R.layout.view_change_setting.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ViewChangeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView balloon;

  @NonNull
  public final ImageView cloud01;

  @NonNull
  public final FrameLayout cloud0104Container;

  @NonNull
  public final ImageView cloud02;

  @NonNull
  public final FrameLayout cloud0203Container;

  @NonNull
  public final ImageView cloud03;

  @NonNull
  public final ImageView cloud04;

  @NonNull
  public final ImageView engine;

  @NonNull
  public final ImageView rocket;

  @NonNull
  public final FrameLayout rocketContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView settingMsg;

  /**
   * Each view field is assigned once here. _localFieldCount sizes the observed-field table, and
   * ViewChangeSettingBindingImpl passes 0 for it.
   */
  protected ViewChangeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView balloon, ImageView cloud01, FrameLayout cloud0104Container, ImageView cloud02,
      FrameLayout cloud0203Container, ImageView cloud03, ImageView cloud04, ImageView engine,
      ImageView rocket, FrameLayout rocketContainer, ConstraintLayout rootView,
      TextView settingMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balloon = balloon;
    this.cloud01 = cloud01;
    this.cloud0104Container = cloud0104Container;
    this.cloud02 = cloud02;
    this.cloud0203Container = cloud0203Container;
    this.cloud03 = cloud03;
    this.cloud04 = cloud04;
    this.engine = engine;
    this.rocket = rocket;
    this.rocketContainer = rocketContainer;
    this.rootView = rootView;
    this.settingMsg = settingMsg;
  }

  /**
   * When attachToRoot is true the new view is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ViewChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChangeSettingBinding>inflateInternal(inflater, R.layout.view_change_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ViewChangeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewChangeSettingBinding>inflateInternal(inflater, R.layout.view_change_setting, null, false, component);
  }

  /**
   * Finds or creates the binding for a view already inflated from view_change_setting, using the
   * default component.
   */
  public static ViewChangeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChangeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, which is cast to this type.
    return (ViewChangeSettingBinding)bind(component, view, R.layout.view_change_setting);
  }
}
