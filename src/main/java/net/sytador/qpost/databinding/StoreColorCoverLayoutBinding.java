/*
 * Declares the typed holder for the store colour cover layout, exposing its colour detail text
 * view, the RecyclerView of covers and the HeaderView, plus a bindable StoreCoverModel slot. The
 * static inflate and bind methods delegate to ViewDataBinding with
 * R.layout.store_color_cover_layout and return the concrete subclass, which implements
 * setViewModel and does the actual binding.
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
import net.sytador.qpost.viewmodel.StoreCoverModel;

public abstract class StoreColorCoverLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView colorDetail;

  @NonNull
  public final RecyclerView coverRecyclerview;

  @NonNull
  public final HeaderView headerLayout;

  /**
   * Read by the subclass each binding pass; getViewModel returns it unchanged, possibly null.
   */
  @Bindable
  protected StoreCoverModel mViewModel;

  /**
   * _localFieldCount sizes the table of observer slots the subclass registers LiveData into.
   */
  protected StoreColorCoverLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView colorDetail, RecyclerView coverRecyclerview,
      HeaderView headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorDetail = colorDetail;
    this.coverRecyclerview = coverRecyclerview;
    this.headerLayout = headerLayout;
  }

  public abstract void setViewModel(@Nullable StoreCoverModel viewModel);

  @Nullable
  public StoreCoverModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoreColorCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreColorCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreColorCoverLayoutBinding>inflateInternal(inflater, R.layout.store_color_cover_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StoreColorCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreColorCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreColorCoverLayoutBinding>inflateInternal(inflater, R.layout.store_color_cover_layout, null, false, component);
  }

  public static StoreColorCoverLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreColorCoverLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreColorCoverLayoutBinding)bind(component, view, R.layout.store_color_cover_layout);
  }
}
