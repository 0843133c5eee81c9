/*
 * Typed handle on the my_profile_setting layout: the constructor stores each view it is given in a
 * public final field, and mViewModel holds the TempViewModel the layout binds to. Callers get an
 * instance from the static inflate or bind factories, which pass the layout resource to
 * ViewDataBinding and return the concrete subclass it creates. They then call setViewModel, which
 * the subclass implements to store the model and schedule a rebind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class MyProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton delProfileNameBtn;

  @NonNull
  public final ImageButton delStatusMsgBtn;

  @NonNull
  public final EditText editProfileNameChangeEditview;

  @NonNull
  public final ImageView editProfilePhotoChangeBtn;

  @NonNull
  public final CircleImageView editProfileRoundImg;

  @NonNull
  public final EditText editStatusMsgChangeEditview;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView noNameAsterisk;

  @NonNull
  public final TextView profileNameEditCount;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final BasicButtonView saveBtn;

  @NonNull
  public final TextView statusMsgEditCount;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The view arguments must arrive in exactly this parameter order. _localFieldCount is the number
   * of observable slots the subclass tracks, which is three in MyProfileSettingBindingImpl.
   */
  protected MyProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton delProfileNameBtn, ImageButton delStatusMsgBtn,
      EditText editProfileNameChangeEditview, ImageView editProfilePhotoChangeBtn,
      CircleImageView editProfileRoundImg, EditText editStatusMsgChangeEditview,
      HeaderView headerLayout, TextView noNameAsterisk, TextView profileNameEditCount,
      RelativeLayout rootLayout, BasicButtonView saveBtn, TextView statusMsgEditCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delProfileNameBtn = delProfileNameBtn;
    this.delStatusMsgBtn = delStatusMsgBtn;
    this.editProfileNameChangeEditview = editProfileNameChangeEditview;
    this.editProfilePhotoChangeBtn = editProfilePhotoChangeBtn;
    this.editProfileRoundImg = editProfileRoundImg;
    this.editStatusMsgChangeEditview = editStatusMsgChangeEditview;
    this.headerLayout = headerLayout;
    this.noNameAsterisk = noNameAsterisk;
    this.profileNameEditCount = profileNameEditCount;
    this.rootLayout = rootLayout;
    this.saveBtn = saveBtn;
    this.statusMsgEditCount = statusMsgEditCount;
  }

  /**
   * Passing null clears the model; on the next binding pass the LiveData registrations become null
   * and their observers are dropped.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static MyProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. When attachToRoot is false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The subclass constructor rejects a null component, because every binding it runs goes
    // through CommonBindingComponent adapters.
    return ViewDataBinding.<MyProfileSettingBinding>inflateInternal(inflater, R.layout.my_profile_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MyProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyProfileSettingBinding>inflateInternal(inflater, R.layout.my_profile_setting, null, false, component);
  }

  public static MyProfileSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from my_profile_setting instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProfileSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyProfileSettingBinding)bind(component, view, R.layout.my_profile_setting);
  }
}
