/*
 * Wraps the row_sticker_image_view layout in a typed holder whose one public field is the
 * ImageView found in it. The inflate overloads differ only in whether the caller picks a parent
 * and the attach choice, and whether a binding component is given; the short forms fill in the
 * default component and delegate, so every path ends in inflateInternal. bind does the same for a
 * view that is already inflated from this layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Abstract; inflate and bind hand back whichever concrete subclass the data-binding library maps
 * to this layout.
 */
public abstract class RowStickerImageViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stickerImage;

  protected RowStickerImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stickerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerImage = stickerImage;
  }

  @NonNull
  public static RowStickerImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component here means ordinary callers never pass one, and the parent
    // and attachToRoot arguments go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowStickerImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowStickerImageViewBinding>inflateInternal(inflater, R.layout.row_sticker_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static RowStickerImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowStickerImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached, so the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<RowStickerImageViewBinding>inflateInternal(inflater, R.layout.row_sticker_image_view, null, false, component);
  }

  public static RowStickerImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowStickerImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_sticker_image_view; a view from another
    // layout yields a binding of another type and the cast fails.
    return (RowStickerImageViewBinding)bind(component, view, R.layout.row_sticker_image_view);
  }
}
