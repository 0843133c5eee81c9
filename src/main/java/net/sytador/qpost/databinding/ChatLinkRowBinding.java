/*
 * Gives typed access to the chat_link_row layout. Its views are final fields, and three nested
 * bindings cover included layouts. Three bindable inputs hold the ChatModel, a position and a
 * MessageInfo. Each input has an abstract setter that a subclass implements and a getter that
 * reads the stored field back. The inflate overloads reach inflateInternal with
 * R.layout.chat_link_row, using DataBindingUtil.getDefaultComponent() when no component is passed.
 * bind wraps an already-inflated row view.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatLinkRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final View bubbleTopMargin;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * name, profile and resendBtn are bindings of included layouts, not views. Their views are
   * reached through those bindings.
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
   * A boxed Integer, so it is null until a position is set. Callers must check before unboxing.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The message shown in the row, paired with mPosition. It is null until setData runs.
   */
  @Bindable
  protected MessageInfo mData;

  /**
   * The views and nested bindings arrive already resolved; the constructor only stores them.
   */
  protected ChatLinkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, View bubbleTopMargin, TextView content,
      RelativeLayout contentLayout, ImageView image, CardView imageLayout,
      LinearLayout messageLayout, ChatNameViewBinding name, ChatProfileViewBinding profile,
      ChatResendViewBinding resendBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.bubbleTopMargin = bubbleTopMargin;
    this.content = content;
    this.contentLayout = contentLayout;
    this.image = image;
    this.imageLayout = imageLayout;
    this.messageLayout = messageLayout;
    this.name = name;
    this.profile = profile;
    this.resendBtn = resendBtn;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by a subclass, which stores the value into mPosition.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Implemented by a subclass, which stores the value into mData.
   */
  public abstract void setData(@Nullable MessageInfo data);

  @Nullable
  public MessageInfo getData() {
    return mData;
  }

  @NonNull
  public static ChatLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row view is added to root immediately.
    return ViewDataBinding.<ChatLinkRowBinding>inflateInternal(inflater, R.layout.chat_link_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned view itself.
    return ViewDataBinding.<ChatLinkRowBinding>inflateInternal(inflater, R.layout.chat_link_row, null, false, component);
  }

  public static ChatLinkRowBinding bind(@NonNull View view) {
    // Binds an existing row view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChatLinkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's general result to this row binding type.
    return (ChatLinkRowBinding)bind(component, view, R.layout.chat_link_row);
  }
}
