/*
 * Gives typed access to the chat announcement row: its title and message text, the bubble
 * containers, a more button, and nested bindings for the name, profile and resend sub-layouts. It
 * also holds three bindable values, a ChatModel view model, an Integer position and a MessageInfo
 * item, in protected fields. Getters read those fields directly, while the setters are abstract
 * and left to a subclass. The inflate and bind overloads load or wrap R.layout.chat_announce_row,
 * and the overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

/**
 * Abstract because the variable setters and the binding logic live in a subclass.
 */
public abstract class ChatAnnounceRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView announceTitle;

  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final View bubbleTopMargin;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageButton moreBtn;

  /**
   * name, profile and resendBtn are bindings for included sub-layouts, not views; reach their
   * widgets through their own fields.
   */
  @NonNull
  public final ChatNameViewBinding name;

  @NonNull
  public final ChatProfileViewBinding profile;

  @NonNull
  public final ChatResendViewBinding resendBtn;

  /**
   * Written only by subclass setters; each getter returns the stored value, which is null until a
   * setter stores one.
   */
  @Bindable
  protected ChatModel mViewModel;

  /**
   * Boxed, so null can mean that no row position has been given.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected MessageInfo mData;

  /**
   * The view and sub-binding arguments are stored unchanged. _localFieldCount is passed on for the
   * base class's observable tracking.
   */
  protected ChatAnnounceRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView announceTitle, RelativeLayout bubbleLayout, View bubbleTopMargin, TextView message,
      LinearLayout messageLayout, ImageButton moreBtn, ChatNameViewBinding name,
      ChatProfileViewBinding profile, ChatResendViewBinding resendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announceTitle = announceTitle;
    this.bubbleLayout = bubbleLayout;
    this.bubbleTopMargin = bubbleTopMargin;
    this.message = message;
    this.messageLayout = messageLayout;
    this.moreBtn = moreBtn;
    this.name = name;
    this.profile = profile;
    this.resendBtn = resendBtn;
  }

  /**
   * Abstract so the subclass can record the value and request a rebind. getViewModel only reads
   * mViewModel, so it reflects a value only after the setter stores it there.
   */
  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes a boxed Integer, so callers may pass null to clear the position.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * The message item shown by this row; getData returns whatever the subclass stored in mData.
   */
  public abstract void setData(@Nullable MessageInfo data);

  @Nullable
  public MessageInfo getData() {
    return mData;
  }

  @NonNull
  public static ChatAnnounceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_announce_row, root, attachToRoot, component)
   *     instead.
   */
  @NonNull
  @Deprecated
  public static ChatAnnounceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters, which is
    // the usual choice for list rows.
    return ViewDataBinding.<ChatAnnounceRowBinding>inflateInternal(inflater, R.layout.chat_announce_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatAnnounceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout parameters and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_announce_row, null, false, component)
   *     instead.
   */
  @NonNull
  @Deprecated
  public static ChatAnnounceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated row stands alone until a caller adds it.
    return ViewDataBinding.<ChatAnnounceRowBinding>inflateInternal(inflater, R.layout.chat_announce_row, null, false, component);
  }

  public static ChatAnnounceRowBinding bind(@NonNull View view) {
    // Wraps a row view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *     instead.
   */
  @Deprecated
  public static ChatAnnounceRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, which is cast to this row's
    // binding type.
    return (ChatAnnounceRowBinding)bind(component, view, R.layout.chat_announce_row);
  }
}
