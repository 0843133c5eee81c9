/*
 * Gives typed access to the three buttons of the livecast_image_video_select layout, whose fields
 * name album, gallery video and cancel options. It builds the binding by inflating that layout or
 * by attaching to an existing view. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent(), and every path uses R.layout.livecast_image_video_select.
 * No variables are declared, so after creation callers only use the button fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LivecastImageVideoSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button optionAlbum;

  @NonNull
  public final Button optionCancel;

  @NonNull
  public final Button optionGalleryVideo;

  /**
   * The buttons arrive already located and are stored once in final fields.
   */
  protected LivecastImageVideoSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button optionAlbum, Button optionCancel, Button optionGalleryVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionAlbum = optionAlbum;
    this.optionCancel = optionCancel;
    this.optionGalleryVideo = optionGalleryVideo;
  }

  @NonNull
  public static LivecastImageVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastImageVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout parameters, and the inflated view is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<LivecastImageVideoSelectBinding>inflateInternal(inflater, R.layout.livecast_image_video_select, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastImageVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastImageVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the returned root view to a container.
    return ViewDataBinding.<LivecastImageVideoSelectBinding>inflateInternal(inflater, R.layout.livecast_image_video_select, null, false, component);
  }

  public static LivecastImageVideoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastImageVideoSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a livecast_image_video_select inflation. The binding found
    // for it under this layout id is cast to this class.
    return (LivecastImageVideoSelectBinding)bind(component, view, R.layout.livecast_image_video_select);
  }
}
