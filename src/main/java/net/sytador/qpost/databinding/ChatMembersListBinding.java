/*
 * Abstract binding for the chat members list screen. It exposes four views, holds the bindable
 * ChatModel and provides static helpers that inflate or bind the chat_members_list layout through
 * the data-binding framework.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Concrete subclasses supply setViewModel and the binding logic; this type fixes the views and the
 * factory methods.
 */
public abstract class ChatMembersListBinding extends ViewDataBinding {
  @NonNull
  public final ListView chatMemberList;
  @NonNull
  public final TextView chatNameChangeText;
  @NonNull
  public final HeaderView headerLayout;
  @NonNull
  public final Button inviteFriendsBtn;
  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
   * view model is set.
   */
  @Bindable
  protected ChatModel mViewModel;

  protected ChatMembersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView chatMemberList, TextView chatNameChangeText, HeaderView headerLayout,
      Button inviteFriendsBtn) {
    // The local field count says how many observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMemberList = chatMemberList;
    this.chatNameChangeText = chatNameChangeText;
    this.headerLayout = headerLayout;
    this.inviteFriendsBtn = inviteFriendsBtn;
  }

  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the chat_members_list layout and returns its binding; attachToRoot
    // decides whether the new view joins the given root.
    return ViewDataBinding.<ChatMembersListBinding>inflateInternal(inflater, R.layout.chat_members_list, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the view is inflated detached.
    return ViewDataBinding.<ChatMembersListBinding>inflateInternal(inflater, R.layout.chat_members_list, null, false, component);
  }

  @NonNull
  public static ChatMembersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMembersListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a chat_members_list layout for the cast to hold.
    return (ChatMembersListBinding)bind(component, view, R.layout.chat_members_list);
  }
}
