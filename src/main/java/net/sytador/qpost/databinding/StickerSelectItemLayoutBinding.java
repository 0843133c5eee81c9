/*
 * Gives typed access to the seven views of the sticker album selection item layout and declares no
 * bindable variables. Every static inflate and bind factory resolves to ViewDataBinding with
 * R.layout.sticker_select_item_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). StickerSelectItemLayoutBindingImpl supplies the view
 * instances from its bindings array and binds the two button labels.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public abstract class StickerSelectItemLayoutBinding extends ViewDataBinding {
  /**
   * Each handle is final and non-null, set once in the constructor. The Impl passes the views in
   * this parameter order, so the two must stay in step.
   */
  @NonNull
  public final TextView albumCreator;

  /**
   * Only the list view is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView albumItemList;

  @NonNull
  public final ImageView albumTitleImg;

  @NonNull
  public final TextView albumTitleText;

  @NonNull
  public final TextView closeAlbumBtn;

  @NonNull
  public final TextView removeAlbumBtn;

  /**
   * The same view that getRoot() returns, since the Impl fills it from slot 0 of the bindings
   * array.
   */
  @NonNull
  public final LinearLayout rootView;

  protected StickerSelectItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView albumCreator, RecyclerView albumItemList,
      ImageView albumTitleImg, TextView albumTitleText, TextView closeAlbumBtn,
      TextView removeAlbumBtn, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumCreator = albumCreator;
    this.albumItemList = albumItemList;
    this.albumTitleImg = albumTitleImg;
    this.albumTitleText = albumTitleText;
    this.closeAlbumBtn = closeAlbumBtn;
    this.removeAlbumBtn = removeAlbumBtn;
    this.rootView = rootView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static StickerSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickerSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StickerSelectItemLayoutBinding>inflateInternal(inflater, R.layout.sticker_select_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StickerSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the view gets no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static StickerSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StickerSelectItemLayoutBinding>inflateInternal(inflater, R.layout.sticker_select_item_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated sticker_select_item_layout, since the result is cast
   * to this type.
   */
  public static StickerSelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerSelectItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (StickerSelectItemLayoutBinding)bind(component, view, R.layout.sticker_select_item_layout);
  }
}
