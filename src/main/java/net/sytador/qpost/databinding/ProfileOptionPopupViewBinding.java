/*
 * Gives typed access to the three text views of the profile_option_popup_view layout, the
 * choose-photo, delete-photo and take-photo options, and declares no bindable variables. The
 * static inflate overloads create a new view tree from the layout, and bind wraps an existing one.
 * Each shorter overload supplies DataBindingUtil's default component to the deprecated overload,
 * which calls into ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileOptionPopupViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupChoosePhoto;

  @NonNull
  public final TextView popupDeletePhoto;

  @NonNull
  public final TextView popupTakePhoto;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then keeps the three
   * option views in final fields. The views must be passed in the positions matching these names,
   * since all three are TextViews.
   */
  protected ProfileOptionPopupViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView popupChoosePhoto, TextView popupDeletePhoto,
      TextView popupTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupChoosePhoto = popupChoosePhoto;
    this.popupDeletePhoto = popupDeletePhoto;
    this.popupTakePhoto = popupTakePhoto;
  }

  @NonNull
  public static ProfileOptionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileOptionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the new binding.
    return ViewDataBinding.<ProfileOptionPopupViewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_option_popup_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileOptionPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileOptionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached root view with no parent layout params.
    return ViewDataBinding.<ProfileOptionPopupViewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_option_popup_view, null, false, component);
  }

  public static ProfileOptionPopupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileOptionPopupViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind's general result is cast to this type.
    return (ProfileOptionPopupViewBinding)bind(component, view, net.sytador.qpost.R.layout.profile_option_popup_view);
  }
}
