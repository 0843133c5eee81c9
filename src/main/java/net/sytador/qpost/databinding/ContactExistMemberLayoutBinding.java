/*
 * Declares the view fields of the contact_exist_member_layout layout: an explanation text, the
 * member's image, name and number, a background image and a positive button, all non-null. It has
 * no bindable variables. The static inflate and bind overloads reach the layout through
 * ViewDataBinding with R.layout.contact_exist_member_layout, using
 * DataBindingUtil.getDefaultComponent() where no component is given.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class ContactExistMemberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactExistExplanation;

  @NonNull
  public final CircleImageView contactMemberImg;

  @NonNull
  public final TextView contactMemberName;

  @NonNull
  public final TextView contactMemberNumber;

  @NonNull
  public final ImageView contactMemberOuterBg;

  @NonNull
  public final TextView positiveBtn;

  /**
   * Views arrive already found and must match this parameter order; _localFieldCount tells the
   * base class how many observable fields the subclass watches.
   */
  protected ContactExistMemberLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contactExistExplanation, CircleImageView contactMemberImg,
      TextView contactMemberName, TextView contactMemberNumber, ImageView contactMemberOuterBg,
      TextView positiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactExistExplanation = contactExistExplanation;
    this.contactMemberImg = contactMemberImg;
    this.contactMemberName = contactMemberName;
    this.contactMemberNumber = contactMemberNumber;
    this.contactMemberOuterBg = contactMemberOuterBg;
    this.positiveBtn = positiveBtn;
  }

  @NonNull
  public static ContactExistMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactExistMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return (ContactExistMemberLayoutBinding)ViewDataBinding.<ContactExistMemberLayoutBinding>inflateInternal(inflater, R.layout.contact_exist_member_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactExistMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactExistMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view is inflated on its own and attached to nothing.
    return (ContactExistMemberLayoutBinding)ViewDataBinding.<ContactExistMemberLayoutBinding>inflateInternal(inflater, R.layout.contact_exist_member_layout, null, false, component);
  }

  public static ContactExistMemberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactExistMemberLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ContactExistMemberLayoutBinding)bind(component, view, R.layout.contact_exist_member_layout);
  }
}
