/*
 * Declares the binding type for the intro layout: a background image and a version text, plus one
 * bindable TempViewModel variable. Its static inflate and bind methods resolve the intro layout
 * through ViewDataBinding, and the overloads without a component use the default from
 * DataBindingUtil.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IntroBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backgroundImage;
  @NonNull
  public final android.widget.TextView introVersionText;
  /**
   * Written by the subclass setter. getViewModel returns null until a model is set.
   */
  @Bindable
  protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

  /**
   * The two views are passed in already resolved by the subclass constructor.
   */
  protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView backgroundImage
      , android.widget.TextView introVersionText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.introVersionText = introVersionText;
  }

  public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);
  @Nullable
  public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.intro, root, attachToRoot, component);
  }
  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the view itself.
    return ViewDataBinding.<IntroBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.intro, null, false, component);
  }
  @NonNull
  public static IntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an intro layout for this cast to hold.
    return (IntroBinding)bind(component, view, net.sytador.qpost.R.layout.intro);
  }
}
