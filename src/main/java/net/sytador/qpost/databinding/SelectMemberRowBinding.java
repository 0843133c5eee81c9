/*
 * Binds the select_member_row layout. It holds the row's cancel button, name text and circular
 * profile image, plus three bindable variables: a FriendInfo, a SelectedMemberViewModel and an
 * Integer position. A subclass implements their setters. Every static inflate and bind factory
 * ends in ViewDataBinding.inflateInternal or bind with that layout id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.viewmodel.SelectedMemberViewModel;

public abstract class SelectMemberRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * mData, mViewModel and mPosition are written only through the subclass setters. The getters
   * return the last value set, which may be null.
   */
  @Bindable
  protected FriendInfo mData;

  @Bindable
  protected SelectedMemberViewModel mViewModel;

  @Bindable
  protected Integer mPosition;

  /**
   * Views arrive already looked up from the inflated layout. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected SelectMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelBtn, TextView name, CircleImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.name = name;
    this.profileImage = profileImage;
  }

  public abstract void setData(FriendInfo data);

  public FriendInfo getData() {
    return mData;
  }

  public abstract void setViewModel(SelectedMemberViewModel viewModel);

  public SelectedMemberViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Supplies DataBindingUtil's default component. The deprecated overload below takes the
   * component explicitly.
   */
  @NonNull
  public static SelectMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectMemberRowBinding>inflateInternal(inflater, R.layout.select_member_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static SelectMemberRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectMemberRowBinding>inflateInternal(inflater, R.layout.select_member_row, null, false, component);
  }

  /**
   * Wraps an already inflated select_member_row view, using the default component.
   */
  public static SelectMemberRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectMemberRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectMemberRowBinding)bind(component, view, R.layout.select_member_row);
  }
}
