/*
 * Gives typed access to the six views of popup_view_veldaren_phone: a close button, a divider,
 * member name and count labels, a notice label and a RecyclerView list. Callers get an instance
 * from the inflate or bind factories, which hand the fixed layout id to the ViewDataBinding base,
 * and then fill the labels and attach an adapter to the list themselves.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * Binding for the Veldaren phone popup; it holds plain view references and nothing in it sets text or
 * runs binding expressions.
 */
public abstract class PopupViewVeldarenPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View iqplayoutLine;

  @NonNull
  public final TextView memberCntTextView;

  @NonNull
  public final TextView memberNameTextView;

  /**
   * As a RecyclerView, it shows rows only once the caller gives it an adapter.
   */
  @NonNull
  public final RecyclerView veldarenPhoneList;

  @NonNull
  public final TextView veldarenPhoneNotice;

  /**
   * Stores the views located in the inflated tree. The fields are final, so a binding always
   * refers to one inflation.
   */
  protected PopupViewVeldarenPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, View iqplayoutLine, TextView memberCntTextView,
      TextView memberNameTextView, RecyclerView veldarenPhoneList, TextView veldarenPhoneNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.iqplayoutLine = iqplayoutLine;
    this.memberCntTextView = memberCntTextView;
    this.memberNameTextView = memberNameTextView;
    this.veldarenPhoneList = veldarenPhoneList;
    this.veldarenPhoneNotice = veldarenPhoneNotice;
  }

  @NonNull
  public static PopupViewVeldarenPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewVeldarenPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<PopupViewVeldarenPhoneBinding>inflateInternal(inflater, R.layout.popup_view_veldaren_phone, root, attachToRoot, component);
  }

  @NonNull
  public static PopupViewVeldarenPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewVeldarenPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view starts detached.
    return ViewDataBinding.<PopupViewVeldarenPhoneBinding>inflateInternal(inflater, R.layout.popup_view_veldaren_phone, null, false, component);
  }

  /**
   * The view must be the root of popup_view_veldaren_phone.
   */
  public static PopupViewVeldarenPhoneBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below passes the fixed layout id so the
    // base builds this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupViewVeldarenPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupViewVeldarenPhoneBinding)bind(component, view, R.layout.popup_view_veldaren_phone);
  }
}
