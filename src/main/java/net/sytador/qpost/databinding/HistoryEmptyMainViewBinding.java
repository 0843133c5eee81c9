/*
 * Gives typed access to the single text view of the history_empty_main_view layout and provides
 * static factories that inflate the layout or bind an already inflated view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * pass the layout id to the ViewDataBinding base. The layout has no bindable variables, so this
 * class declares no setter or getter.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class HistoryEmptyMainViewBinding extends ViewDataBinding {
  /**
   * Its text is filled by the subclass from a string resource, not by the caller.
   */
  public final TextView emptyHistoryTextivew;

  protected HistoryEmptyMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyHistoryTextivew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHistoryTextivew = emptyHistoryTextivew;
  }

  public static HistoryEmptyMainViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryEmptyMainViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HistoryEmptyMainViewBinding>inflateInternal(inflater, R.layout.history_empty_main_view, root, attachToRoot, component);
  }

  public static HistoryEmptyMainViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryEmptyMainViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and attachToRoot false: the caller has to add the returned root view itself.
    return ViewDataBinding.<HistoryEmptyMainViewBinding>inflateInternal(inflater, R.layout.history_empty_main_view, null, false, component);
  }

  public static HistoryEmptyMainViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryEmptyMainViewBinding bind(View view, Object component) {
    return (HistoryEmptyMainViewBinding)bind(component, view, R.layout.history_empty_main_view);
  }
}
