/*
 * Gives typed access to the views of the profile_dialog layout, including the close and profile
 * images, the name and memo text, and two pairs of gallery and message buttons. It also carries
 * one bindable TempViewModel variable. Callers create it with inflate, or attach it to an existing
 * view tree with bind; the shorter overloads pass DataBindingUtil's default component on to
 * ViewDataBinding. After that, setViewModel hands the model to the binding.
 * ProfileDialogBindingImpl implements setViewModel so that the change is flagged and a rebind of
 * the views is requested.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ProfileDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeBtnImg;

  @NonNull
  public final ImageView intoProfileImg;

  @NonNull
  public final RelativeLayout intoProfileLayout;

  @NonNull
  public final TextView memoTextView;

  @NonNull
  public final LinearLayout profileBodyLayer;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final LinearLayout profileInfoTwiceLayout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileinfoGalleryBtn;

  @NonNull
  public final TextView profileinfoGalleryTwiceBtn;

  @NonNull
  public final TextView profileinfoMessageBtn;

  @NonNull
  public final TextView profileinfoMessageTwiceBtn;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Passes the component, root and count of observed fields to ViewDataBinding, then stores the
   * views in final fields. The caller must pass each view in its matching parameter position,
   * because the types alone do not catch a swap between two TextViews or two LinearLayouts.
   */
  protected ProfileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeBtnImg, ImageView intoProfileImg, RelativeLayout intoProfileLayout,
      TextView memoTextView, LinearLayout profileBodyLayer, ImageView profileImg,
      LinearLayout profileInfoTwiceLayout, TextView profileName, TextView profileinfoGalleryBtn,
      TextView profileinfoGalleryTwiceBtn, TextView profileinfoMessageBtn,
      TextView profileinfoMessageTwiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImg = closeBtnImg;
    this.intoProfileImg = intoProfileImg;
    this.intoProfileLayout = intoProfileLayout;
    this.memoTextView = memoTextView;
    this.profileBodyLayer = profileBodyLayer;
    this.profileImg = profileImg;
    this.profileInfoTwiceLayout = profileInfoTwiceLayout;
    this.profileName = profileName;
    this.profileinfoGalleryBtn = profileinfoGalleryBtn;
    this.profileinfoGalleryTwiceBtn = profileinfoGalleryTwiceBtn;
    this.profileinfoMessageBtn = profileinfoMessageBtn;
    this.profileinfoMessageTwiceBtn = profileinfoMessageTwiceBtn;
  }

  /**
   * Gets the value of the {@link TempViewModel} variable that this binding variable refers to.
   * @return the value of viewModel for this binding.
   */
  @Nullable
  public TempViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none has been set yet.
    return mViewModel;
  }

  /**
   * Sets the value of the {@link TempViewModel} variable that this binding variable refers to.
   * @param viewModel will be referred to in this binding and its bindings.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates profile_dialog under root, attaching only when attachToRoot is
    // true, and returns the binding created for the new views.
    return ViewDataBinding.<ProfileDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root view is detached and gets no layout params from
    // a parent.
    return ViewDataBinding.<ProfileDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_dialog, null, false, component);
  }

  public static ProfileDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated profile_dialog view tree. The general binding returned by the base
    // bind is cast to this type.
    return (ProfileDialogBinding)bind(component, view, net.sytador.qpost.R.layout.profile_dialog);
  }
}
