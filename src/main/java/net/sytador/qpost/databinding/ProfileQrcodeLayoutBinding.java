/*
 * Exposes the image view and root LinearLayout of the profile_qrcode_layout screen, plus a
 * TempViewModel slot that a concrete subclass applies. Every inflate and bind overload ends in a
 * ViewDataBinding helper with this layout id. The overloads without a component first take
 * DataBindingUtil's default component and then forward to the deprecated overloads that accept
 * one.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ProfileQrcodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileQrcodeImage;

  @NonNull
  public final LinearLayout rootView;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The subclass passes views it has already found in the inflated tree; _localFieldCount tells
   * the base class how many observable sources it may track.
   */
  protected ProfileQrcodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileQrcodeImage, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileQrcodeImage = profileQrcodeImage;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's current default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileQrcodeLayoutBinding>inflateInternal(inflater, R.layout.profile_qrcode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the tree detached, so the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<ProfileQrcodeLayoutBinding>inflateInternal(inflater, R.layout.profile_qrcode_layout, null, false, component);
  }

  public static ProfileQrcodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileQrcodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast back
    // to this abstract type.
    return (ProfileQrcodeLayoutBinding)bind(component, view, R.layout.profile_qrcode_layout);
  }
}
