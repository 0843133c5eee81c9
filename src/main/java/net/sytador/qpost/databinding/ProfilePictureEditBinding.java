/*
 * Gives typed access to the views of the profile_picture_edit layout, including its main and
 * top-menu layouts, the save and link layouts, a MediaPager, an option button and a spinner. It
 * also carries one bindable TempViewModel variable. The inflate overloads create a new view tree
 * from the layout, and bind wraps one that already exists. Each shorter overload passes
 * DataBindingUtil's default component to the deprecated overload, which calls into
 * ViewDataBinding. setViewModel is left to ProfilePictureEditBindingImpl, which only stores the
 * model.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.picture.customgallery.ui.MediaPager;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ProfilePictureEditBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout editPictureMainLayout;

  @NonNull
  public final LinearLayout pictureLinkLayout;

  @NonNull
  public final LinearLayout pictureSaveLayout;

  @NonNull
  public final MediaPager profileMultiTouchImageView;

  @NonNull
  public final ImageButton profileOptionImagebutton;

  @NonNull
  public final ProgressBar profileSpinner;

  @NonNull
  public final RelativeLayout profileTopMenuLayout;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores each view
   * in a final field. Both RelativeLayouts and both LinearLayouts must be passed in their own
   * positions, since swapping them would still compile.
   */
  protected ProfilePictureEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout editPictureMainLayout, LinearLayout pictureLinkLayout,
      LinearLayout pictureSaveLayout, MediaPager profileMultiTouchImageView,
      ImageButton profileOptionImagebutton, ProgressBar profileSpinner,
      RelativeLayout profileTopMenuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPictureMainLayout = editPictureMainLayout;
    this.pictureLinkLayout = pictureLinkLayout;
    this.pictureSaveLayout = pictureSaveLayout;
    this.profileMultiTouchImageView = profileMultiTouchImageView;
    this.profileOptionImagebutton = profileOptionImagebutton;
    this.profileSpinner = profileSpinner;
    this.profileTopMenuLayout = profileTopMenuLayout;
  }

  /**
   * Gets the value of the {@link TempViewModel} variable that this binding variable refers to.
   * @return the value of viewModel for this binding.
   */
  @Nullable
  public TempViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null before any has been set.
    return mViewModel;
  }

  /**
   * Sets the value of the {@link TempViewModel} variable that this binding variable refers to.
   * @param viewModel will be referred to in this binding and its bindings.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @NonNull
  public static ProfilePictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfilePictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates profile_picture_edit under root, attaching only when attachToRoot
    // is true, and returns the binding for the new views.
    return ViewDataBinding.<ProfilePictureEditBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_picture_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ProfilePictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfilePictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the root view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ProfilePictureEditBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.profile_picture_edit, null, false, component);
  }

  public static ProfilePictureEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfilePictureEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by the base bind is cast to this type.
    return (ProfilePictureEditBinding)bind(component, view, net.sytador.qpost.R.layout.profile_picture_edit);
  }
}
