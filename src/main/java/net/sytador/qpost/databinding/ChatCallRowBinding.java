/*
 * Declares the chat_call_row views and three bindable variables: a ChatModel view model, an
 * Integer position and a MessageInfo message. The setters are abstract so that a subclass can
 * store the value, mark it dirty and rebind. The getters return the protected fields that those
 * setters write, which are null until first set. name, profile and resendBtn are bindings of
 * included layouts, so their inner views are reached through those objects. Inflation and bind
 * work as in the other layout bindings, keyed by R.layout.chat_call_row.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatCallRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * This is the included layout's own binding object rather than a view. Its views are reached as
   * fields on it.
   */
  @NonNull
  public final ChatNameViewBinding name;

  @NonNull
  public final ChatProfileViewBinding profile;

  @NonNull
  public final ChatResendViewBinding resendBtn;

  @NonNull
  public final TextView title;

  @Bindable
  protected ChatModel mViewModel;

  /**
   * It is boxed as Integer, so a row can be bound with no position, and getPosition can return
   * null.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected MessageInfo mData;

  protected ChatCallRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, LinearLayout messageLayout, ChatNameViewBinding name,
      ChatProfileViewBinding profile, ChatResendViewBinding resendBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.messageLayout = messageLayout;
    this.name = name;
    this.profile = profile;
    this.resendBtn = resendBtn;
    this.title = title;
  }

  /**
   * An implementation assigns mViewModel here. getViewModel only reads that field and performs no
   * binding itself.
   */
  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * The message for this row. getData returns whatever the last call stored, or null before any
   * call.
   */
  public abstract void setData(@Nullable MessageInfo data);

  @Nullable
  public MessageInfo getData() {
    return mData;
  }

  @NonNull
  public static ChatCallRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatCallRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast type and R.layout.chat_call_row must stay paired, because the layout id chooses
    // which binding is built.
    return ViewDataBinding.<ChatCallRowBinding>inflateInternal(inflater, R.layout.chat_call_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatCallRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatCallRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatCallRowBinding>inflateInternal(inflater, R.layout.chat_call_row, null, false, component);
  }

  public static ChatCallRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatCallRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated chat_call_row view and casts the result to this type.
    return (ChatCallRowBinding)bind(component, view, R.layout.chat_call_row);
  }
}
