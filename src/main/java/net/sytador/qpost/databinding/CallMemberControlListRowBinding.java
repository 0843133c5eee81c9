/*
 * Gives typed access to the two views of the call member control list row layout: its root
 * RelativeLayout and the selected call TextView. Every inflate overload ends in inflateInternal
 * with that layout, and the overloads without a component pass the default one from
 * DataBindingUtil. bind wraps a view already inflated from the same layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class CallMemberControlListRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView selectedCallText;

  /**
   * Called by a concrete subclass, which passes the views it located; the local field count is
   * forwarded unchanged to ViewDataBinding.
   */
  protected CallMemberControlListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout root, TextView selectedCallText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.selectedCallText = selectedCallText;
  }

  @NonNull
  public static CallMemberControlListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallMemberControlListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the returned root is
    // not added to it.
    return ViewDataBinding.<CallMemberControlListRowBinding>inflateInternal(inflater, R.layout.call_member_control_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static CallMemberControlListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallMemberControlListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<CallMemberControlListRowBinding>inflateInternal(inflater, R.layout.call_member_control_list_row, null, false, component);
  }

  public static CallMemberControlListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallMemberControlListRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CallMemberControlListRowBinding)bind(component, view, R.layout.call_member_control_list_row);
  }
}
