/*
 * Declares the binding for the voice message row. It holds the views and included bindings of
 * chat_voice_row, three bindable variables (view model, position, message data) and static entry
 * points that inflate or bind that layout. The setters are abstract and left to a concrete
 * subclass, while the getters return the protected fields directly. Each overload that takes no
 * component passes DataBindingUtil's default component to the matching overload.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ChatVoiceRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout bubbleLayout;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.LinearLayout messageLayout;
  /**
   * name, profile and resendBtn are bindings of included layouts, not views; getRoot() on each
   * gives the view itself.
   */
  @NonNull
  public final net.sytador.qpost.databinding.ChatNameViewBinding name;
  @NonNull
  public final net.sytador.qpost.databinding.ChatProfileViewBinding profile;
  @NonNull
  public final net.sytador.qpost.databinding.ChatResendViewBinding resendBtn;
  @NonNull
  public final android.widget.TextView title;
  /**
   * Protected so a subclass can read them while binding; each stays null until its setter runs.
   */
  @Bindable
  protected net.sytador.qpost.viewmodel.ChatModel mViewModel;
  @Bindable
  protected java.lang.Integer mPosition;
  @Bindable
  protected net.sytador.qpost.message.data.MessageInfo mData;
  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes unchanged to
   * ViewDataBinding.
   */
  protected ChatVoiceRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout bubbleLayout, android.widget.ImageView icon,
      android.widget.LinearLayout messageLayout, net.sytador.qpost.databinding.ChatNameViewBinding name,
      net.sytador.qpost.databinding.ChatProfileViewBinding profile,
      net.sytador.qpost.databinding.ChatResendViewBinding resendBtn, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.icon = icon;
    this.messageLayout = messageLayout;
    this.name = name;
    this.profile = profile;
    this.resendBtn = resendBtn;
    this.title = title;
  }
  public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel viewModel);
  @Nullable
  public net.sytador.qpost.viewmodel.ChatModel getViewModel() {
    return mViewModel;
  }
  public abstract void setPosition(@Nullable java.lang.Integer position);
  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }
  public abstract void setData(@Nullable net.sytador.qpost.message.data.MessageInfo data);
  @Nullable
  public net.sytador.qpost.message.data.MessageInfo getData() {
    return mData;
  }
  @NonNull
  public static ChatVoiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates chat_voice_row under root, attaching it only when attachToRoot is true, with the
    // default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ChatVoiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatVoiceRowBinding>inflateInternal(inflater, R.layout.chat_voice_row, root, attachToRoot, component);
  }
  @NonNull
  public static ChatVoiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ChatVoiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatVoiceRowBinding>inflateInternal(inflater, R.layout.chat_voice_row, null, false, component);
  }
  @NonNull
  public static ChatVoiceRowBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must be the root of chat_voice_row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ChatVoiceRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatVoiceRowBinding)bind(component, view, R.layout.chat_voice_row);
  }
}
