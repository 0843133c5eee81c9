/*
 * Holds the ten views of chat_picture_video_layout as final fields and a bindable TempViewModel,
 * and leaves setViewModel to the concrete binding. The static inflate and bind methods create a
 * binding, or attach one to an existing view, through ViewDataBinding. The overloads that take no
 * component use DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.CircularProgressBar;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * The constructor fills the fields once from the slot array that the concrete binding maps.
 */
public abstract class ChatPictureVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View alphaView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CircularProgressBar circleProgressBar;

  @NonNull
  public final TextView countTextview;

  @NonNull
  public final ImageView galleryBackImageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView rightTextview;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView title;

  /**
   * getViewModel reads this field. The concrete setter also marks it dirty and announces the
   * change.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount sizes the slots for observed fields. The concrete binding passes 2, one for
   * each LiveData it watches.
   */
  protected ChatPictureVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alphaView, RelativeLayout bottomLayout, CircularProgressBar circleProgressBar,
      TextView countTextview, ImageView galleryBackImageview, RecyclerView recyclerview,
      TextView rightTextview, TextView saveText, TextView shareText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaView = alphaView;
    this.bottomLayout = bottomLayout;
    this.circleProgressBar = circleProgressBar;
    this.countTextview = countTextview;
    this.galleryBackImageview = galleryBackImageview;
    this.recyclerview = recyclerview;
    this.rightTextview = rightTextview;
    this.saveText = saveText;
    this.shareText = shareText;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  /**
   * Returns the stored view model, which is null until setViewModel runs.
   */
  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated root is added to root.
   */
  @NonNull
  public static ChatPictureVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_picture_video_layout, root,
   *                   attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatPictureVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chat_picture_video_layout and returns the binding it
    // creates, cast to this type.
    return ViewDataBinding.<ChatPictureVideoLayoutBinding>inflateInternal(inflater, R.layout.chat_picture_video_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ChatPictureVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_picture_video_layout, null,
   *                   false, component)
   */
  @NonNull
  @Deprecated
  public static ChatPictureVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot set to false.
    return ViewDataBinding.<ChatPictureVideoLayoutBinding>inflateInternal(inflater, R.layout.chat_picture_video_layout, null, false, component);
  }

  /**
   * Binds an existing view of this layout, using the default component.
   */
  public static ChatPictureVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatPictureVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view.
    return (ChatPictureVideoLayoutBinding)bind(component, view, R.layout.chat_picture_video_layout);
  }
}
