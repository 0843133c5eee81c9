/*
 * Gives typed access to the chat_layout screen. Each final field holds one view of that layout,
 * and mViewModel holds the ChatModel the layout is bound to. Every inflate overload ends in
 * inflateInternal with R.layout.chat_layout, and the overloads without a component argument take
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that was already inflated from the same
 * layout instead of creating a new one. setViewModel is left to a subclass; getViewModel only
 * reads back what that setter stored.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.ui.customLayout.MessageListView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Abstract because setViewModel has no body here. This type only fixes the set of view fields and
 * the factory methods; a subclass must supply the binding work.
 */
public abstract class ChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addLayout;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final ImageButton btnGoLastChat;

  @NonNull
  public final LinearLayout chatBottomLayout;

  @NonNull
  public final CheckBox chatEmoticonCheckbox;

  @NonNull
  public final HeaderView chatNaviLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout dimmedLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout friendRequestViewContainer;

  /**
   * Typed as the app's own MessageListView, so callers can reach its methods without a cast.
   */
  @NonNull
  public final MessageListView listView;

  /**
   * Typed as the app's MessageEditText rather than a plain EditText, for the same reason.
   */
  @NonNull
  public final MessageEditText messageInput;

  @NonNull
  public final FrameLayout messageInputAboveLayout;

  @NonNull
  public final FrameLayout messageInputBottomLayout;

  @NonNull
  public final ImageView messageOptionBtn;

  @NonNull
  public final ImageView messageOptionLayout;

  @NonNull
  public final ImageView sendButton;

  /**
   * Read through getViewModel and written only by a subclass's setViewModel. It stays null until a
   * model is set.
   */
  @Bindable
  protected ChatModel mViewModel;

  /**
   * The views arrive already located in the inflated hierarchy, and this constructor only stores
   * them. _localFieldCount tells the base class how many observable fields the subclass will
   * track.
   */
  protected ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addLayout, LinearLayout blockLayout, ImageButton btnGoLastChat,
      LinearLayout chatBottomLayout, CheckBox chatEmoticonCheckbox, HeaderView chatNaviLayout,
      RelativeLayout container, FrameLayout dimmedLayout, DrawerLayout drawerLayout,
      LinearLayout friendRequestViewContainer, MessageListView listView,
      MessageEditText messageInput, FrameLayout messageInputAboveLayout,
      FrameLayout messageInputBottomLayout, ImageView messageOptionBtn,
      ImageView messageOptionLayout, ImageView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.blockLayout = blockLayout;
    this.btnGoLastChat = btnGoLastChat;
    this.chatBottomLayout = chatBottomLayout;
    this.chatEmoticonCheckbox = chatEmoticonCheckbox;
    this.chatNaviLayout = chatNaviLayout;
    this.container = container;
    this.dimmedLayout = dimmedLayout;
    this.drawerLayout = drawerLayout;
    this.friendRequestViewContainer = friendRequestViewContainer;
    this.listView = listView;
    this.messageInput = messageInput;
    this.messageInputAboveLayout = messageInputAboveLayout;
    this.messageInputBottomLayout = messageInputBottomLayout;
    this.messageOptionBtn = messageOptionBtn;
    this.messageOptionLayout = messageOptionLayout;
    this.sendButton = sendButton;
  }

  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies the
    // layout params for the new view's root element.
    return ViewDataBinding.<ChatLayoutBinding>inflateInternal(inflater, R.layout.chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_* attributes on the layout's root view are not resolved against
    // any container. The caller must add the returned root to a parent itself.
    return ViewDataBinding.<ChatLayoutBinding>inflateInternal(inflater, R.layout.chat_layout, null, false, component);
  }

  public static ChatLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast to this class.
    return (ChatLayoutBinding)bind(component, view, R.layout.chat_layout);
  }
}
