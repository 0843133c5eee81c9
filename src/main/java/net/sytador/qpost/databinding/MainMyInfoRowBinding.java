/*
 * Wraps the main_my_info_row layout and exposes its ConstraintLayout root, a circular profile
 * image view, two TextViews and a QR-code ImageButton as typed fields. The inflate overloads build
 * the row, and the bind overloads attach to an existing one. The AndroidX data binding runtime
 * builds the concrete binding and supplies the views. No binding variables are declared, so the
 * caller fills in the image, the texts and any click handling directly.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainMyInfoRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnGoQrCode;

  @NonNull
  public final ConstraintLayout mainMyprofileLayout;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textState;

  /**
   * Stores the five views located by the runtime. mainMyprofileLayout is the layout root, and all
   * references are final.
   */
  protected MainMyInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnGoQrCode, ConstraintLayout mainMyprofileLayout, CircleImageView profileImage,
      TextView textName, TextView textState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoQrCode = btnGoQrCode;
    this.mainMyprofileLayout = mainMyprofileLayout;
    this.profileImage = profileImage;
    this.textName = textName;
    this.textState = textState;
  }

  /**
   * Default binding component. When attachToRoot is true the row is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static MainMyInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root-taking inflation with an explicit binding component, which the default overload delegates
   * to.
   */
  @NonNull
  @Deprecated
  public static MainMyInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainMyInfoRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_my_info_row, root, attachToRoot, component);
  }

  /**
   * The row is returned without a parent.
   */
  @NonNull
  public static MainMyInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and attachToRoot false keep the row detached.
   */
  @NonNull
  @Deprecated
  public static MainMyInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainMyInfoRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_my_info_row, null, false, component);
  }

  /**
   * For a view already inflated from main_my_info_row.
   */
  public static MainMyInfoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view comes from this layout.
   */
  @Deprecated
  public static MainMyInfoRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainMyInfoRowBinding)bind(component, view, net.sytador.qpost.R.layout.main_my_info_row);
  }
}
