/*
 * Holds final references to four views of the view_checkbox_list layout: the check box
 * checkAllBtn, a RecyclerView, a header RelativeLayout and a TextView. It also offers static
 * methods to inflate that layout or wrap a view already inflated from it. No bound data variable
 * is declared, so the binding carries views only. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one, which call into
 * ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public abstract class ViewCheckboxListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAllBtn;

  @NonNull
  public final RecyclerView checkBoxListView;

  @NonNull
  public final RelativeLayout headerCheckLayout;

  @NonNull
  public final TextView textView;

  /**
   * Stores the views as passed by the concrete binding. Being final, they cannot be replaced
   * later.
   */
  protected ViewCheckboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAllBtn, RecyclerView checkBoxListView, RelativeLayout headerCheckLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAllBtn = checkAllBtn;
    this.checkBoxListView = checkBoxListView;
    this.headerCheckLayout = headerCheckLayout;
    this.textView = textView;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ViewCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCheckboxListBinding>inflateInternal(inflater, R.layout.view_checkbox_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view.
   */
  @NonNull
  public static ViewCheckboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCheckboxListBinding>inflateInternal(inflater, R.layout.view_checkbox_list, null, false, component);
  }

  /**
   * For a view already inflated from view_checkbox_list.
   */
  public static ViewCheckboxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's result is cast to this type.
   */
  @Deprecated
  public static ViewCheckboxListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCheckboxListBinding)bind(component, view, R.layout.view_checkbox_list);
  }
}
