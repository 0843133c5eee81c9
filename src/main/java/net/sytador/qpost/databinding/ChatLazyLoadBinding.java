/*
 * Exposes the sticker, goods and whiteboard views of the chat_lazy_load layout as final fields,
 * and the ChatModel it shows as mViewModel. Every inflate overload reaches inflateInternal with
 * R.layout.chat_lazy_load; the ones without a component take
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that layout.
 * setViewModel is abstract, and ChatLazyLoadBindingImpl implements it along with the rebind steps.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.customLayout.StickerLayout;
import net.sytador.qpost.message.ui.square.ChatGoods;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class ChatLazyLoadBinding extends ViewDataBinding {
  /**
   * The only view here that the model drives. Each rebind in the subclass passes the
   * selected-sticker LiveData to this layout through the binding component.
   */
  @NonNull
  public final StickerLayout chatStickerLayout;

  @NonNull
  public final ImageButton goodsBtnOpen;

  /**
   * Typed as the app's ChatGoods view, so its own methods are reachable without a cast.
   */
  @NonNull
  public final ChatGoods goodsDisplayView;

  @NonNull
  public final FrameLayout newWhiteboardBadge;

  @NonNull
  public final ImageView newWhiteboardImage;

  @NonNull
  public final ImageView stickerCancelImageview;

  @NonNull
  public final ImageView stickerContentsImageview;

  /**
   * Set only through the subclass's setViewModel, which also marks it dirty and requests a rebind.
   * It is null until then.
   */
  @Bindable
  protected ChatModel mViewModel;

  /**
   * Stores views the subclass has already pulled out of its bindings array. The count passed up is
   * the number of observed fields.
   */
  protected ChatLazyLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StickerLayout chatStickerLayout, ImageButton goodsBtnOpen, ChatGoods goodsDisplayView,
      FrameLayout newWhiteboardBadge, ImageView newWhiteboardImage,
      ImageView stickerCancelImageview, ImageView stickerContentsImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatStickerLayout = chatStickerLayout;
    this.goodsBtnOpen = goodsBtnOpen;
    this.goodsDisplayView = goodsDisplayView;
    this.newWhiteboardBadge = newWhiteboardBadge;
    this.newWhiteboardImage = newWhiteboardImage;
    this.stickerCancelImageview = stickerCancelImageview;
    this.stickerContentsImageview = stickerContentsImageview;
  }

  public abstract void setViewModel(@Nullable ChatModel viewModel);

  @Nullable
  public ChatModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatLazyLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLazyLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only lends its
    // layout params.
    return ViewDataBinding.<ChatLazyLoadBinding>inflateInternal(inflater, R.layout.chat_lazy_load, root, attachToRoot, component);
  }

  @NonNull
  public static ChatLazyLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLazyLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view wherever it belongs.
    return ViewDataBinding.<ChatLazyLoadBinding>inflateInternal(inflater, R.layout.chat_lazy_load, null, false, component);
  }

  public static ChatLazyLoadBinding bind(@NonNull View view) {
    // Binds an already-inflated chat_lazy_load view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChatLazyLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of the base bind to this type.
    return (ChatLazyLoadBinding)bind(component, view, R.layout.chat_lazy_load);
  }
}
