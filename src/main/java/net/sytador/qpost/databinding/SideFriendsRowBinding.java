/*
 * Declares the side_friends_row binding: a CircleImageView, a name TextView and an ImageView, plus
 * seven bindable variables. These include a ChatMemberInfo, several Boolean switches, a name, an
 * int position and a ChatRightSideModel. The getters read the protected fields directly. The
 * matching setters are abstract, so how a set value is stored and when views are refreshed is left
 * to a subclass. Static inflate and bind overloads forward to versions taking
 * DataBindingUtil.getDefaultComponent(), and these pass R.layout.side_friends_row to
 * ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.viewmodel.ChatRightSideModel;

public abstract class SideFriendsRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView friendImage;
  @NonNull
  public final TextView friendName;
  @NonNull
  public final ImageView qfriendText;
  /**
   * Each protected field is written by the subclass's setter and read by the public getter of the
   * same name.
   */
  @Bindable
  protected ChatMemberInfo mChatMemberInfo;
  @Bindable
  protected Boolean mIsNotFriend;
  @Bindable
  protected Boolean mIsVeldarenMember;
  @Bindable
  protected String mName;
  /**
   * Being a primitive int, mPosition reads 0 before any setPosition call, while the Boolean and
   * object fields read null.
   */
  @Bindable
  protected int mPosition;
  @Bindable
  protected Boolean mUseStore;
  @Bindable
  protected ChatRightSideModel mViewModel;
  /**
   * Only the three views are taken here. The variables start unset and are filled later through
   * the abstract setters.
   */
  protected SideFriendsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView friendImage, TextView friendName, ImageView qfriendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendImage = friendImage;
    this.friendName = friendName;
    this.qfriendText = qfriendText;
  }
  public abstract void setChatMemberInfo(@Nullable ChatMemberInfo chatMemberInfo);
  @Nullable
  public ChatMemberInfo getChatMemberInfo() {
    return mChatMemberInfo;
  }
  public abstract void setIsNotFriend(@Nullable Boolean isNotFriend);
  /**
   * Returns the boxed Boolean as stored. Code that unboxes it must handle null, since no setter
   * call may have happened yet.
   */
  @Nullable
  public Boolean getIsNotFriend() {
    return mIsNotFriend;
  }
  public abstract void setIsVeldarenMember(@Nullable Boolean isVeldarenMember);
  @Nullable
  public Boolean getIsVeldarenMember() {
    return mIsVeldarenMember;
  }
  public abstract void setName(@Nullable String name);
  @Nullable
  public String getName() {
    return mName;
  }
  public abstract void setPosition(int position);
  /**
   * Returns 0 until a position is set, which is indistinguishable from a real position of 0.
   */
  public int getPosition() {
    return mPosition;
  }
  public abstract void setUseStore(@Nullable Boolean useStore);
  @Nullable
  public Boolean getUseStore() {
    return mUseStore;
  }
  public abstract void setViewModel(@Nullable ChatRightSideModel viewModel);
  @Nullable
  public ChatRightSideModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static SideFriendsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout parameters for the row.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SideFriendsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SideFriendsRowBinding>inflateInternal(inflater, R.layout.side_friends_row, parent, attachToParent, component);
  }
  @NonNull
  public static SideFriendsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SideFriendsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row with no parent, so its root layout attributes wait until it joins a
    // container.
    return ViewDataBinding.<SideFriendsRowBinding>inflateInternal(inflater, R.layout.side_friends_row, null, false, component);
  }
  @NonNull
  public static SideFriendsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SideFriendsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of side_friends_row for the cast to this type to hold.
    return (SideFriendsRowBinding)bind(component, view, R.layout.side_friends_row);
  }
}
