package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Base binding for the chat room context dialog layout. It exposes its five TextViews as final
 * fields that are set once in the constructor.
 */
public abstract class DialogChatRoomContextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnPin;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks. The views are
   * supplied by the generated subclass.
   */
  protected DialogChatRoomContextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, TextView btnDel, TextView btnEnter, TextView btnPin, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDel = btnDel;
    this.btnEnter = btnEnter;
    this.btnPin = btnPin;
    this.title = title;
  }

  @NonNull
  public static DialogChatRoomContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with no DataBindingComponent, using data binding default component
   */
  @Deprecated
  @NonNull
  public static DialogChatRoomContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With root null, layout params
    // from the XML root are not applied.
    return ViewDataBinding.<DialogChatRoomContextBinding>inflateInternal(inflater, R.layout.dialog_chat_room_context, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChatRoomContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)} with no DataBindingComponent, using data binding default component
   */
  @Deprecated
  @NonNull
  public static DialogChatRoomContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<DialogChatRoomContextBinding>inflateInternal(inflater, R.layout.dialog_chat_room_context, null, false, component);
  }

  @NonNull
  public static DialogChatRoomContextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)} with no DataBindingComponent, using data binding default component
   */
  @Deprecated
  @NonNull
  public static DialogChatRoomContextBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a cast or lookup error if the view was not inflated from
    // dialog_chat_room_context.
    return (DialogChatRoomContextBinding)bind(component, view, R.layout.dialog_chat_room_context);
  }
}
