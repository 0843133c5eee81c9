/*
 * Holds typed references to the six views of the group_chat_name_change_dialog layout and provides
 * static factories that inflate that layout or bind to a view already inflated from it. No
 * bindable variables are declared, so callers get an instance from inflate or bind and then use
 * the view fields directly. The overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts, which perform the inflating or binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;

public abstract class GroupChatNameChangeDialogBinding extends ViewDataBinding {

  @NonNull
  public final BasicButtonView cancelBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final View line;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final BasicButtonView saveBtn;

  /**
   * The view arguments are matched by position only, and two pairs share a type (the two
   * BasicButtonView buttons and the two TextViews), so their order must match the parameters.
   */
  protected GroupChatNameChangeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BasicButtonView cancelBtn, TextView dialogTitle, TextView lengthText,
      View line, EditText nameEditText, BasicButtonView saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.dialogTitle = dialogTitle;
    this.lengthText = lengthText;
    this.line = line;
    this.nameEditText = nameEditText;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static GroupChatNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GroupChatNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller receives an unattached root and
    // must place it somewhere.
    return ViewDataBinding.<GroupChatNameChangeDialogBinding>inflateInternal(inflater, R.layout.group_chat_name_change_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static GroupChatNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GroupChatNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<GroupChatNameChangeDialogBinding>inflateInternal(inflater, R.layout.group_chat_name_change_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GroupChatNameChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GroupChatNameChangeDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of group_chat_name_change_dialog, because the lookup
    // uses that layout id and the result is cast to this class.
    return (GroupChatNameChangeDialogBinding)bind(bindingComponent, view, R.layout.group_chat_name_change_dialog);
  }
}
