/*
 * Exposes the sticker-album settings row as typed view handles plus three bindable inputs: a view
 * model, a position and a StickerAlbum. Every static inflate and bind factory routes to
 * ViewDataBinding with R.layout.sticker_index_setting_row. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract;
 * StickerIndexSettingRowBindingImpl stores each value, marks it dirty and schedules the rebind
 * that pushes the album image and name into the views.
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
import net.sytador.qpost.message.data.StickerAlbum;
import net.sytador.qpost.viewmodel.StickerIndexSettingModel;

public abstract class StickerIndexSettingRowBinding extends ViewDataBinding {
  /**
   * Each view handle is assigned once in the constructor and stays non-null for the life of the
   * binding.
   */
  @NonNull
  public final CircleImageView albumImage;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView dragHandler;

  @NonNull
  public final RelativeLayout stickerAlbumLayout;

  /**
   * Only the row click handler in the Impl reads this, passing the clicked album to it; a null
   * model makes clicks do nothing.
   */
  @Bindable
  protected StickerIndexSettingModel mViewModel;

  /**
   * setPosition in the Impl stores this without marking anything dirty, and no binding in the Impl
   * reads it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Drives the image and name views; a null album leaves the name text null.
   */
  @Bindable
  protected StickerAlbum mData;

  protected StickerIndexSettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView albumImage, TextView albumName, ImageView dragHandler,
      RelativeLayout stickerAlbumLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.dragHandler = dragHandler;
    this.stickerAlbumLayout = stickerAlbumLayout;
  }

  public abstract void setViewModel(@Nullable StickerIndexSettingModel viewModel);

  @Nullable
  public StickerIndexSettingModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setData(@Nullable StickerAlbum data);

  @Nullable
  public StickerAlbum getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static StickerIndexSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerIndexSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StickerIndexSettingRowBinding>inflateInternal(inflater, R.layout.sticker_index_setting_row, root, attachToRoot, component);
  }

  @NonNull
  public static StickerIndexSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerIndexSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StickerIndexSettingRowBinding>inflateInternal(inflater, R.layout.sticker_index_setting_row, null, false, component);
  }

  /**
   * The view must be the root of an inflated sticker_index_setting_row layout, since the result is
   * cast to this type.
   */
  public static StickerIndexSettingRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerIndexSettingRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (StickerIndexSettingRowBinding)bind(component, view, R.layout.sticker_index_setting_row);
  }
}
