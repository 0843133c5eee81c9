/*
 * Gives typed access to the views of the mamemon_password_dialog layout: a title, a hint title, a
 * password edit text, a hint link row with its text and go button, and the included notice layout.
 * The static inflate and bind methods pass that layout id to ViewDataBinding, which builds the
 * concrete binding and hands the views to the protected constructor in order. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). The concrete binding in
 * this document rejects a null component, so a default must be set before the short overloads are
 * used.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamemonPasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUrlGo;

  @NonNull
  public final TextView inputTitle;

  /**
   * Held as a binding, not a view, so the notice layout's own views and refreshes go through it.
   */
  @NonNull
  public final MamemonDialogNoticeLayoutBinding mamemonNoticeLayout;

  @NonNull
  public final EditText passwordDialogEdittext;

  @NonNull
  public final TextView passwordHintTitleText;

  @NonNull
  public final RelativeLayout passwordHintUrlLayout;

  @NonNull
  public final TextView passwordUrlTextView;

  protected MamemonPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUrlGo, TextView inputTitle, MamemonDialogNoticeLayoutBinding mamemonNoticeLayout,
      EditText passwordDialogEdittext, TextView passwordHintTitleText,
      RelativeLayout passwordHintUrlLayout, TextView passwordUrlTextView) {
    // The concrete binding passes 1 here, for the included notice layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUrlGo = btnUrlGo;
    this.inputTitle = inputTitle;
    this.mamemonNoticeLayout = mamemonNoticeLayout;
    this.passwordDialogEdittext = passwordDialogEdittext;
    this.passwordHintTitleText = passwordHintTitleText;
    this.passwordHintUrlLayout = passwordHintUrlLayout;
    this.passwordUrlTextView = passwordUrlTextView;
  }

  @NonNull
  public static MamemonPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only supplies layout parameters; the caller adds the returned
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamemonPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MamemonPasswordDialogBinding>inflateInternal(inflater, R.layout.mamemon_password_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MamemonPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamemonPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<MamemonPasswordDialogBinding>inflateInternal(inflater, R.layout.mamemon_password_dialog, null, false, component);
  }

  /**
   * Uses the default component, which must not be null for this layout's concrete binding.
   */
  public static MamemonPasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MamemonPasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mamemon_password_dialog.
    return (MamemonPasswordDialogBinding)bind(component, view, R.layout.mamemon_password_dialog);
  }
}
