/*
 * Holds typed references to the views of the group_name_row layout and the bindable name string.
 * It also offers static factories that build such a binding either by inflating the layout or by
 * attaching to an existing view. Each factory without a component argument forwards to its
 * deprecated twin using DataBindingUtil.getDefaultComponent(), and that twin hands the layout id
 * to the ViewDataBinding base, which creates the concrete binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class GroupNameRowBinding extends ViewDataBinding {
  public final TextView name;

  public final ConstraintLayout rowLayout;

  @Bindable
  protected String mName;

  protected GroupNameRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, ConstraintLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.rowLayout = rowLayout;
  }

  public abstract void setName(String Name);

  public String getName() {
    return mName;
  }

  public static GroupNameRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupNameRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<GroupNameRowBinding>inflateInternal(inflater, R.layout.group_name_row, root, attachToRoot, component);
  }

  public static GroupNameRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupNameRowBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the row is inflated with attachToRoot false, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<GroupNameRowBinding>inflateInternal(inflater, R.layout.group_name_row, null, false, component);
  }

  public static GroupNameRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupNameRowBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from group_name_row, since bind is given
    // that layout id.
    return (GroupNameRowBinding)bind(component, view, R.layout.group_name_row);
  }
}
