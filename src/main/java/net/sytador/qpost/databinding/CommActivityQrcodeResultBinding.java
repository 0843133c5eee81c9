/*
 * Holds typed references to the views of the QR code result screen layout and one bindable
 * TempViewModel. setViewModel is abstract, so a concrete subclass decides how a new view model
 * refreshes the views, while getViewModel returns the stored field. The static inflate and bind
 * methods create or attach an instance for comm_activity_qrcode_result, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.ButtonViewContainer;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

abstract public class CommActivityQrcodeResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentsLayout;
  @NonNull
  public final HeaderView headerLayout;
  @NonNull
  public final ButtonViewContainer menuLayout;
  @NonNull
  public final ConstraintLayout myQrCodeMenu;
  @NonNull
  public final TextView pageExplain;
  @NonNull
  public final ImageView profile;
  @NonNull
  public final CircleImageView qrCodeQfriend;
  @NonNull
  public final LinearLayout qrcodeAddFriendLayout;
  @NonNull
  public final TextView qrcodeResultUrlCopyTv;
  @NonNull
  public final TextView textAlreadyFriendText;
  @NonNull
  public final TextView textName;
  /**
   * Stays null until a subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Views are stored by parameter position into the fields of the same name, so callers must keep
   * this order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected CommActivityQrcodeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentsLayout, HeaderView headerLayout,
      ButtonViewContainer menuLayout, ConstraintLayout myQrCodeMenu, TextView pageExplain,
      ImageView profile, CircleImageView qrCodeQfriend, LinearLayout qrcodeAddFriendLayout,
      TextView qrcodeResultUrlCopyTv, TextView textAlreadyFriendText, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsLayout = contentsLayout;
    this.headerLayout = headerLayout;
    this.menuLayout = menuLayout;
    this.myQrCodeMenu = myQrCodeMenu;
    this.pageExplain = pageExplain;
    this.profile = profile;
    this.qrCodeQfriend = qrCodeQfriend;
    this.qrcodeAddFriendLayout = qrcodeAddFriendLayout;
    this.qrcodeResultUrlCopyTv = qrcodeResultUrlCopyTv;
    this.textAlreadyFriendText = textAlreadyFriendText;
    this.textName = textName;
  }

  /**
   * Only declared here; whether setting it schedules a rebind depends on the subclass.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; attachToRoot works as in LayoutInflater, adding the screen to root
   * at once only when true.
   */
  @NonNull
  public static CommActivityQrcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method instead that passes in DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommActivityQrcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates comm_activity_qrcode_result and returns its binding, typed as this
    // class.
    return ViewDataBinding.<CommActivityQrcodeResultBinding>inflateInternal(inflater, R.layout.comm_activity_qrcode_result, root, attachToRoot, component);
  }

  @NonNull
  public static CommActivityQrcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method instead that passes in DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommActivityQrcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout detached, leaving it to the caller to add the
    // returned root view.
    return ViewDataBinding.<CommActivityQrcodeResultBinding>inflateInternal(inflater, R.layout.comm_activity_qrcode_result, null, false, component);
  }

  /**
   * The view must be the root of an inflated comm_activity_qrcode_result layout; the overload
   * below casts the binding it finds to this type.
   */
  public static CommActivityQrcodeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method instead that passes in DataBindingComponent.
   */
  @Deprecated
  public static CommActivityQrcodeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // This bind is ViewDataBinding's static helper, which takes the component first, so it is not
    // a recursive call to this overload.
    return (CommActivityQrcodeResultBinding)bind(component, view, R.layout.comm_activity_qrcode_result);
  }
}
