/*
 * Holds direct references to the views of the chat_members_list_row layout and offers static
 * factories that either inflate that layout or attach to an already inflated view. Each inflate
 * and bind overload without a component argument fills in DataBindingUtil.getDefaultComponent()
 * and forwards to its component-taking counterpart. Those counterparts call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. A concrete
 * subclass finds the views and hands them to the protected constructor, after which the final
 * fields stay fixed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public abstract class ChatMembersListRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chatMemberLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View endLine;

  @NonNull
  public final SYTADOR_ImageRoundedView imageChatMembers;

  @NonNull
  public final RelativeLayout inviteBtnLayout;

  @NonNull
  public final LinearLayout inviteButton;

  @NonNull
  public final ImageView inviteButtonImage;

  @NonNull
  public final ImageView inviteEventBadge;

  @NonNull
  public final TextView textChatMemberState;

  @NonNull
  public final TextView textChatMembers;

  /**
   * Stores each view reference as passed, so the caller must already have found them in the
   * inflated hierarchy; _localFieldCount goes to ViewDataBinding, which uses it to track
   * observable fields.
   */
  protected ChatMembersListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout chatMemberLayout, View divider, View endLine,
      SYTADOR_ImageRoundedView imageChatMembers, RelativeLayout inviteBtnLayout,
      LinearLayout inviteButton, ImageView inviteButtonImage, ImageView inviteEventBadge,
      TextView textChatMemberState, TextView textChatMembers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMemberLayout = chatMemberLayout;
    this.divider = divider;
    this.endLine = endLine;
    this.imageChatMembers = imageChatMembers;
    this.inviteBtnLayout = inviteBtnLayout;
    this.inviteButton = inviteButton;
    this.inviteButtonImage = inviteButtonImage;
    this.inviteEventBadge = inviteEventBadge;
    this.textChatMemberState = textChatMemberState;
    this.textChatMembers = textChatMembers;
  }

  @NonNull
  public static ChatMembersListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload and the four-argument one share a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatMembersListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.chat_members_list_row under root, attaching it only when attachToRoot is
    // true, and returns the binding tied to the new view hierarchy.
    return ViewDataBinding.<ChatMembersListRowBinding>inflateInternal(inflater, R.layout.chat_members_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatMembersListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatMembersListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated row detached, so the caller must
    // add binding.getRoot() to a container itself.
    return ViewDataBinding.<ChatMembersListRowBinding>inflateInternal(inflater, R.layout.chat_members_list_row, null, false, component);
  }

  @NonNull
  public static ChatMembersListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatMembersListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses ViewDataBinding.bind with this layout id and narrows the result to this type; view is
    // expected to be the root of an inflated chat_members_list_row.
    return (ChatMembersListRowBinding)bind(component, view, R.layout.chat_members_list_row);
  }
}
