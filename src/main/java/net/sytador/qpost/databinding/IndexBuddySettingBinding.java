/*
 * Holds the two views of the index_buddy_setting layout, a HeaderView and a RecyclerView list,
 * together with an IndexBuddySettingModel variable. Static factories inflate that layout or bind
 * to an existing root. Construction goes through ViewDataBinding, which creates the concrete
 * subclass that implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.IndexBuddySettingModel;

/**
 * buddy setting page
 */
public abstract class IndexBuddySettingBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;
  /**
   * The RecyclerView displays nothing until an adapter and a layout manager are attached to it.
   */
  @NonNull
  public final RecyclerView listView;
  /**
   * Null until the subclass setViewModel stores a model.
   */
  @Bindable
  protected IndexBuddySettingModel mViewModel;

  protected IndexBuddySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable IndexBuddySettingModel viewModel);

  @Nullable
  public IndexBuddySettingModel getViewModel() {
    return mViewModel;
  }

  /**
   * Relies on the default component from DataBindingUtil; the deprecated overloads take one
   * explicitly.
   */
  public static IndexBuddySettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndexBuddySettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<IndexBuddySettingBinding>inflateInternal(inflater, R.layout.index_buddy_setting, root, attachToRoot, component);
  }

  public static IndexBuddySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndexBuddySettingBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means no container layout parameters are applied, so the caller adds the root
    // view itself.
    return ViewDataBinding.<IndexBuddySettingBinding>inflateInternal(inflater, R.layout.index_buddy_setting, null, false, component);
  }

  /**
   * The lookup is keyed by R.layout.index_buddy_setting, so pass the root view of that layout.
   */
  public static IndexBuddySettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndexBuddySettingBinding bind(View view, Object component) {
    return (IndexBuddySettingBinding)bind(component, view, R.layout.index_buddy_setting);
  }
}
