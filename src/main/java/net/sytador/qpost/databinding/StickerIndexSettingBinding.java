/*
 * Declares the header and list view fields and the view model slot for the sticker_index_setting
 * layout, along with static helpers that inflate or bind it. Each helper without a component
 * argument forwards to its deprecated overload with DataBindingUtil.getDefaultComponent(). Those
 * overloads call the library's inflateInternal or bind with this layout id. A subclass supplies
 * setViewModel.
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
import net.sytador.qpost.viewmodel.StickerIndexSettingModel;

public abstract class StickerIndexSettingBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Written by the subclass's setViewModel. getViewModel returns whatever was set last, which may
   * be null.
   */
  @Bindable
  protected StickerIndexSettingModel mViewModel;

  /**
   * _localFieldCount tells the parent how many observed slots the subclass uses.
   */
  protected StickerIndexSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable StickerIndexSettingModel viewModel);

  @Nullable
  public StickerIndexSettingModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StickerIndexSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static StickerIndexSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StickerIndexSettingBinding>inflateInternal(inflater, R.layout.sticker_index_setting, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent, using a null root with attachToRoot false, so the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static StickerIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static StickerIndexSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StickerIndexSettingBinding>inflateInternal(inflater, R.layout.sticker_index_setting, null, false, component);
  }
  @NonNull
  public static StickerIndexSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static StickerIndexSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sticker_index_setting. The layout id passed here
    // selects which binding is created.
    return (StickerIndexSettingBinding)bind(component, view, R.layout.sticker_index_setting);
  }
}
