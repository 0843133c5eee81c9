/*
 * Gives typed access to three views of the buddy_member_dialog_layout layout: a CircleImageView
 * for the member image and TextViews for the member name and position. It declares no bindable
 * variables, so any content has to be set on these views directly. Instances come from the static
 * inflate or bind overloads. These all reach ViewDataBinding with this layout's id, and the forms
 * without a component supply DataBindingUtil.getDefaultComponent().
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class BuddyMemberDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView memberImg;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final TextView memberPosition;

  /**
   * The views are assigned once, here, in the order the subclass extracts them from the inflated
   * hierarchy.
   */
  protected BuddyMemberDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView memberImg, TextView memberNameText,
      TextView memberPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberImg = memberImg;
    this.memberNameText = memberNameText;
    this.memberPosition = memberPosition;
  }

  @NonNull
  public static BuddyMemberDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BuddyMemberDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuddyMemberDialogLayoutBinding>inflateInternal(inflater, R.layout.buddy_member_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BuddyMemberDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BuddyMemberDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach inflate the dialog content detached, without parent layout
    // params.
    return ViewDataBinding.<BuddyMemberDialogLayoutBinding>inflateInternal(inflater, R.layout.buddy_member_dialog_layout, null, false, component);
  }

  public static BuddyMemberDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BuddyMemberDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's binding. The cast relies on the view having been
    // inflated from buddy_member_dialog_layout.
    return (BuddyMemberDialogLayoutBinding)bind(component, view, R.layout.buddy_member_dialog_layout);
  }
}
