/*
 * Gives typed access to the three id-bearing views of the qbox_new_page layout and to a
 * TempViewModel variable. It also offers static factories that inflate that layout or attach to a
 * view tree that already holds it. The abstract class only holds the view references and the model
 * field; a concrete subclass supplies setViewModel and the binding work, and the library builds
 * that subclass when inflateInternal or bind runs.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class QboxNewPageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final HeaderView headerNaviLayout;

  @NonNull
  public final LinearLayout qboxFragment;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it.
   */
  protected QboxNewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, HeaderView headerNaviLayout, LinearLayout qboxFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerNaviLayout = headerNaviLayout;
    this.qboxFragment = qboxFragment;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QboxNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QboxNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QboxNewPageBinding>inflateInternal(inflater, R.layout.qbox_new_page, root, attachToRoot, component);
  }

  @NonNull
  public static QboxNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QboxNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<QboxNewPageBinding>inflateInternal(inflater, R.layout.qbox_new_page, null, false, component);
  }

  @NonNull
  public static QboxNewPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QboxNewPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding class registered for qbox_new_page and builds it around the
    // existing views.
    return (QboxNewPageBinding)bind(component, view, R.layout.qbox_new_page);
  }
}
