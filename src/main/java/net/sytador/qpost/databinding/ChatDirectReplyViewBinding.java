/*
 * Declares the typed handle for the direct-reply button layout. It exposes the single ImageButton
 * plus three bindable inputs (position, view model, message), and leaves the setters abstract so a
 * subclass decides what each change triggers. Callers get an instance either by inflating
 * R.layout.chat_direct_reply_view or by binding a view already inflated from it; the short
 * overloads pass the default binding component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatDirectReplyViewBinding extends ViewDataBinding {
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ChatModel mViewModel;

  @Bindable
  protected MessageInfo mMessageInfo;

  /**
   * Assigned once in the constructor and final; the concrete binding shows or hides it and
   * attaches its click listener.
   */
  public final ImageButton replyBtn;

  protected ChatDirectReplyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton replyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyBtn = replyBtn;
  }

  /**
   * Abstract so the concrete binding decides whether a new value schedules a rebind; the getter
   * below only returns the stored field.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMessageInfo(@Nullable MessageInfo messageInfo);

  @Nullable
  public MessageInfo getMessageInfo() {
    return mMessageInfo;
  }

  @NonNull
  public static ChatDirectReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDirectReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatDirectReplyViewBinding>inflateInternal(inflater, R.layout.chat_direct_reply_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatDirectReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDirectReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ChatDirectReplyViewBinding>inflateInternal(inflater, R.layout.chat_direct_reply_view, null, false, component);
  }

  public static ChatDirectReplyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatDirectReplyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by the chat_direct_reply_view layout id and casts the
    // result, so the view must come from that layout.
    return (ChatDirectReplyViewBinding)bind(component, view, R.layout.chat_direct_reply_view);
  }
}
