/*
 * Declares the binding for the photo_link_dialog layout: final fields hold its seven views, and
 * static inflate and bind methods create instances through ViewDataBinding with that layout id. No
 * variables or view model are declared, so callers fill and read the views directly through the
 * fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class PhotoLinkDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton delGroupNameBtn;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final RelativeLayout dialogTextBox;

  @NonNull
  public final View middleLine;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  /**
   * Stores views already located by the caller; _localFieldCount is passed unchanged to the base
   * class.
   */
  protected PhotoLinkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageButton delGroupNameBtn, EditText dialogEditText,
                                   TextView dialogMessage, RelativeLayout dialogTextBox,
                                   View middleLine, Button negativeBtn, Button positiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delGroupNameBtn = delGroupNameBtn;
    this.dialogEditText = dialogEditText;
    this.dialogMessage = dialogMessage;
    this.dialogTextBox = dialogTextBox;
    this.middleLine = middleLine;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  /**
   * Uses the default component; attachToRoot decides whether the dialog layout is added to root or
   * only takes root's layout parameters.
   */
  @NonNull
  public static PhotoLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
    return ViewDataBinding.<PhotoLinkDialogBinding>inflateInternal(inflater, R.layout.photo_link_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
    return ViewDataBinding.<PhotoLinkDialogBinding>inflateInternal(inflater, R.layout.photo_link_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from photo_link_dialog; the overload below binds it against that
   * layout id and casts the result to this type.
   */
  public static PhotoLinkDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoLinkDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoLinkDialogBinding)bind(component, view, R.layout.photo_link_dialog);
  }
}
