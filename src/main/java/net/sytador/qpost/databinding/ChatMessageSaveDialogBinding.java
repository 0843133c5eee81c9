/*
 * Holds typed references to the five BasicRadio options, the RadioGroup and the save button of the
 * chat_message_save_dialog layout, together with a bindable ChatModel view model. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Each path ends in inflateInternal
 * or bind with this layout id. A concrete subclass supplies setViewModel, and getViewModel reads
 * back the field that implementation keeps.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicRadio;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatMessageSaveDialogBinding extends ViewDataBinding {
  @Bindable
  protected ChatModel mViewModel;

  @NonNull
  public final BasicRadio messageSaveRadioBtn1;

  @NonNull
  public final BasicRadio messageSaveRadioBtn2;

  @NonNull
  public final BasicRadio messageSaveRadioBtn3;

  @NonNull
  public final BasicRadio messageSaveRadioBtn4;

  @NonNull
  public final BasicRadio messageSaveRadioBtn5;

  @NonNull
  public final RadioGroup messageSaveRadioGroup;

  @NonNull
  public final BasicButtonView settingSaveBtn;

  /**
   * The five radio buttons arrive in numbered order and are stored unchanged, along with the radio
   * group and the save button.
   */
  protected ChatMessageSaveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BasicRadio messageSaveRadioBtn1, BasicRadio messageSaveRadioBtn2,
      BasicRadio messageSaveRadioBtn3, BasicRadio messageSaveRadioBtn4,
      BasicRadio messageSaveRadioBtn5, RadioGroup messageSaveRadioGroup,
      BasicButtonView settingSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageSaveRadioBtn1 = messageSaveRadioBtn1;
    this.messageSaveRadioBtn2 = messageSaveRadioBtn2;
    this.messageSaveRadioBtn3 = messageSaveRadioBtn3;
    this.messageSaveRadioBtn4 = messageSaveRadioBtn4;
    this.messageSaveRadioBtn5 = messageSaveRadioBtn5;
    this.messageSaveRadioGroup = messageSaveRadioGroup;
    this.settingSaveBtn = settingSaveBtn;
  }

  /**
   * Implemented by a concrete subclass; getViewModel only returns whatever that implementation
   * keeps in mViewModel.
   */
  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    // Returns the field as it is, with no fallback when it is null.
    return mViewModel;
  }

  @NonNull
  public static ChatMessageSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so every inflate call ends in the same inflateInternal path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatMessageSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatMessageSaveDialogBinding>inflateInternal(inflater, R.layout.chat_message_save_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMessageSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatMessageSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the dialog content is inflated detached and the
    // caller adds binding.getRoot() wherever it is shown.
    return ViewDataBinding.<ChatMessageSaveDialogBinding>inflateInternal(inflater, R.layout.chat_message_save_dialog, null, false, component);
  }

  @NonNull
  public static ChatMessageSaveDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatMessageSaveDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding.bind with this layout id and casts the result; view should be
    // the root of an inflated chat_message_save_dialog.
    return (ChatMessageSaveDialogBinding)bind(component, view, R.layout.chat_message_save_dialog);
  }
}
