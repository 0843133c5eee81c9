/*
 * Holds the binding for todays_history_layout: its one exposed view is rightMenu, a
 * TodaysListView, and it carries a TempViewModel variable. The constructor stores that single
 * view. TodaysHistoryLayoutBindingImpl implements setViewModel, and getViewModel returns the
 * stored model. The static inflate overloads create the layout, and the bind overloads wrap an
 * existing root. Both pass the default binding component unless the deprecated forms receive one.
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

import net.sytador.qpost.R;
import net.sytador.qpost.main.sideview.TodaysListView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class TodaysHistoryLayoutBinding extends ViewDataBinding {
  /**
   * In the subclass this is bindings index 0, the layout's root view.
   */
  @NonNull
  public final TodaysListView rightMenu;

  /**
   * The subclass's setViewModel assigns this field without setting dirty flags or notifying
   * listeners, so a new value triggers no rebind.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The subclass passes 0 as _localFieldCount because nothing in this layout is observed.
   */
  protected TodaysHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TodaysListView rightMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightMenu = rightMenu;
  }

  /**
   * Any TempViewModel or null is accepted; in the subclass it is only stored.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TodaysHistoryLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; the subclass constructor does not check it, because no
    // expression uses it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  @NonNull
  public static TodaysHistoryLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller must add the returned root itself.
    return ViewDataBinding.<TodaysHistoryLayoutBinding>inflateInternal(inflater, R.layout.todays_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TodaysHistoryLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  @NonNull
  public static TodaysHistoryLayoutBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<TodaysHistoryLayoutBinding>inflateInternal(inflater, R.layout.todays_history_layout, null, false, component);
  }

  public static TodaysHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  public static TodaysHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of todays_history_layout.
    return (TodaysHistoryLayoutBinding)bind(component, view, R.layout.todays_history_layout);
  }
}
