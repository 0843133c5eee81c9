/*
 * Declares the view references for the chat_bottom_emoticon layout as public final fields, filled
 * by a concrete subclass through the protected constructor. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. bind goes through ViewDataBinding.bind with
 * the same id. Overloads that take no component fill in DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.sytador.qpost.R;

public abstract class ChatBottomEmoticonBinding extends ViewDataBinding {
  @NonNull
  public final View chatViewVoice;

  @NonNull
  public final RecyclerView emoticonAlbumScrollviewLayout;

  @NonNull
  public final RecyclerView emoticonRecycler;

  @NonNull
  public final LinearLayout messageOptionNaviLayout;

  @NonNull
  public final ViewPager messageOptionViewpager;

  /**
   * This is a separate field from the root view held by the base class. The subclass fills it from
   * slot 0 of the mapped views.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View stickerAlbumLine;

  @NonNull
  public final ImageView stickerSettingBtn;

  @NonNull
  public final ImageView stickerShopBtn;

  @NonNull
  public final View topLine;

  protected ChatBottomEmoticonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View chatViewVoice, RecyclerView emoticonAlbumScrollviewLayout, RecyclerView emoticonRecycler,
      LinearLayout messageOptionNaviLayout, ViewPager messageOptionViewpager, RelativeLayout root,
      View stickerAlbumLine, ImageView stickerSettingBtn, ImageView stickerShopBtn, View topLine) {
    // _localFieldCount sizes the base class's table of observed fields. It must match the slot
    // numbers the subclass later registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatViewVoice = chatViewVoice;
    this.emoticonAlbumScrollviewLayout = emoticonAlbumScrollviewLayout;
    this.emoticonRecycler = emoticonRecycler;
    this.messageOptionNaviLayout = messageOptionNaviLayout;
    this.messageOptionViewpager = messageOptionViewpager;
    this.root = root;
    this.stickerAlbumLine = stickerAlbumLine;
    this.stickerSettingBtn = stickerSettingBtn;
    this.stickerShopBtn = stickerShopBtn;
    this.topLine = topLine;
  }

  @NonNull
  public static ChatBottomEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so a component set later in
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBottomEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding type to build,
    // so the cast's type must stay paired with R.layout.chat_bottom_emoticon.
    return ViewDataBinding.<ChatBottomEmoticonBinding>inflateInternal(inflater, R.layout.chat_bottom_emoticon, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBottomEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBottomEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent ViewGroup, the layout's root is inflated detached, and its layout parameters
    // are not resolved against a parent.
    return ViewDataBinding.<ChatBottomEmoticonBinding>inflateInternal(inflater, R.layout.chat_bottom_emoticon, null, false, component);
  }

  public static ChatBottomEmoticonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBottomEmoticonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view from this layout instead of inflating a new one.
    return (ChatBottomEmoticonBinding)bind(component, view, R.layout.chat_bottom_emoticon);
  }
}
