/*
 * Declares the contacts_list binding: a RecyclerView for members, a contact count text, a
 * HeaderView and a select-all toggle, plus a bindable TempViewModel whose setter a subclass
 * supplies. The static inflate and bind overloads pass R.layout.contacts_list to ViewDataBinding,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ContactsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bringMemberList;

  @NonNull
  public final TextView contactCount;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView selectAllToggle;

  /**
   * Backs getViewModel; the abstract setViewModel is where a subclass stores it.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The view parameter order is the contract with the subclass that finds the views.
   */
  protected ContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bringMemberList, TextView contactCount, HeaderView headerLayout,
      TextView selectAllToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bringMemberList = bringMemberList;
    this.contactCount = contactCount;
    this.headerLayout = headerLayout;
    this.selectAllToggle = selectAllToggle;
  }

  public abstract void setViewModel(@Nullable TempViewModel ViewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated list to root; false uses root only for layout params.
    return (ContactsListBinding)ViewDataBinding.<ContactsListBinding>inflateInternal(inflater, R.layout.contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is inflated on its own and attached to nothing.
    return (ContactsListBinding)ViewDataBinding.<ContactsListBinding>inflateInternal(inflater, R.layout.contacts_list, null, false, component);
  }

  public static ContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from contacts_list.
    return (ContactsListBinding)bind(component, view, R.layout.contacts_list);
  }
}
