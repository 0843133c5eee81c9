/*
 * Declares the typed binding for the member_profile_edit layout: public fields for its views, a
 * bindable TempViewModel, and static factories that inflate the layout or attach to an existing
 * view. The factories go through ViewDataBinding and cast the result to this type, so the subclass
 * built for the layout supplies setViewModel and the update logic.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MemberProfileEditBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageButton delFirstBtn;
  @NonNull
  public final android.widget.EditText editFirstChangeEditview;
  @NonNull
  public final android.widget.RelativeLayout firstBox;
  @NonNull
  public final android.widget.TextView firstEditCount;
  @NonNull
  public final android.widget.TextView firstSubject;
  @NonNull
  public final net.sytador.qpost.ui.view.HeaderView headerLayout;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView memberProfileRoundImg;
  @NonNull
  public final net.sytador.qpost.ui.component.BasicButtonView saveBtn;
  // variables
  @Bindable
  @Nullable
  protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass will register, and it is passed to
   * ViewDataBinding unchanged.
   */
  protected MemberProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageButton delFirstBtn
      , android.widget.EditText editFirstChangeEditview
      , android.widget.RelativeLayout firstBox
      , android.widget.TextView firstEditCount
      , android.widget.TextView firstSubject
      , net.sytador.qpost.ui.view.HeaderView headerLayout
      , de.hdodenhof.circleimageview.CircleImageView memberProfileRoundImg
      , net.sytador.qpost.ui.component.BasicButtonView saveBtn
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delFirstBtn = delFirstBtn;
    this.editFirstChangeEditview = editFirstChangeEditview;
    this.firstBox = firstBox;
    this.firstEditCount = firstEditCount;
    this.firstSubject = firstSubject;
    this.headerLayout = headerLayout;
    this.memberProfileRoundImg = memberProfileRoundImg;
    this.saveBtn = saveBtn;
  }
  /**
   * The implementation in this package stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel);
  @Nullable
  public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static net.sytador.qpost.databinding.MemberProfileEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static net.sytador.qpost.databinding.MemberProfileEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return (net.sytador.qpost.databinding.MemberProfileEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.member_profile_edit, root, attachToRoot, component);
  }
  @NonNull
  public static net.sytador.qpost.databinding.MemberProfileEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static net.sytador.qpost.databinding.MemberProfileEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view receives no layout parameters from a parent.
    return (net.sytador.qpost.databinding.MemberProfileEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.member_profile_edit, null, false, component);
  }
  @NonNull
  public static net.sytador.qpost.databinding.MemberProfileEditBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static net.sytador.qpost.databinding.MemberProfileEditBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // Binds a view that was already inflated, using the member_profile_edit layout id to choose
    // the binding, and casts the result to this type.
    return (net.sytador.qpost.databinding.MemberProfileEditBinding)bind(component, view, net.sytador.qpost.R.layout.member_profile_edit);
  }
}
