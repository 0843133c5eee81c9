/*
 * Holds typed references to the views of the chat room list row layout and the three variables it
 * binds: a ChatRoomViewModel, a RoomInfo and a position. The setters are abstract, so a concrete
 * subclass decides how setting a variable refreshes the views, while the getters here return the
 * stored fields. The static inflate and bind methods create or attach an instance for the
 * chatroom_list_row layout, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.ChatProfileLayout;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.viewmodel.ChatRoomViewModel;

abstract public class ChatroomListRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout base;
  @NonNull
  public final TextView basicTitle;
  @NonNull
  public final RelativeLayout contentsLayout;
  @NonNull
  public final View endLine;
  @NonNull
  public final ImageView iconPin;
  @NonNull
  public final ImageView iconQpost;
  @NonNull
  public final TextView messageNewbadge;
  @NonNull
  public final ImageView onairImg;
  @NonNull
  public final TextView profileName;
  @NonNull
  public final ChatProfileLayout qmessageImageGroupLayout;
  @NonNull
  public final CircleImageView qmessageImageProfile;
  @NonNull
  public final RelativeLayout qmessageImageProfileLayout;
  @NonNull
  public final TextView qmessageTextLastMessageTime;
  @NonNull
  public final RelativeLayout shopProfileLayout;
  /**
   * Written only by the subclass setters, so getViewModel yields null until a view model has been
   * set.
   */
  @Bindable
  protected ChatRoomViewModel mViewModel;

  @Bindable
  protected RoomInfo mData;

  /**
   * Boxed so it can stay null, which getPosition returns until a position is set.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass the views in
   * exactly this parameter order; _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected ChatroomListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout base, TextView basicTitle, RelativeLayout contentsLayout, View endLine,
      ImageView iconPin, ImageView iconQpost, TextView messageNewbadge, ImageView onairImg,
      TextView profileName, ChatProfileLayout qmessageImageGroupLayout,
      CircleImageView qmessageImageProfile, RelativeLayout qmessageImageProfileLayout,
      TextView qmessageTextLastMessageTime, RelativeLayout shopProfileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.basicTitle = basicTitle;
    this.contentsLayout = contentsLayout;
    this.endLine = endLine;
    this.iconPin = iconPin;
    this.iconQpost = iconQpost;
    this.messageNewbadge = messageNewbadge;
    this.onairImg = onairImg;
    this.profileName = profileName;
    this.qmessageImageGroupLayout = qmessageImageGroupLayout;
    this.qmessageImageProfile = qmessageImageProfile;
    this.qmessageImageProfileLayout = qmessageImageProfileLayout;
    this.qmessageTextLastMessageTime = qmessageTextLastMessageTime;
    this.shopProfileLayout = shopProfileLayout;
  }

  public abstract void setViewModel(@Nullable ChatRoomViewModel viewModel);

  @Nullable
  public ChatRoomViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable RoomInfo data);

  @Nullable
  public RoomInfo getData() {
    return mData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Inflates chatroom_list_row with the default component; attachToRoot decides, as with
   * LayoutInflater, whether the row is added to root right away.
   */
  @NonNull
  public static ChatroomListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method instead that passes in DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatroomListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here as
    // ChatroomListRowBinding.
    return ViewDataBinding.<ChatroomListRowBinding>inflateInternal(inflater, R.layout.chatroom_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatroomListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method instead that passes in DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatroomListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the row is inflated without a parent and is not attached
    // anywhere.
    return ViewDataBinding.<ChatroomListRowBinding>inflateInternal(inflater, R.layout.chatroom_list_row, null, false, component);
  }

  /**
   * The view must be the root of an already inflated chatroom_list_row layout.
   */
  public static ChatroomListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method instead that passes in DataBindingComponent.
   */
  @Deprecated
  public static ChatroomListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // This bind is ViewDataBinding's static helper, which takes the component first, so it is not
    // a recursive call to this overload.
    return (ChatroomListRowBinding)bind(component, view, R.layout.chatroom_list_row);
  }
}
