/*
 * Holds the views of the chat_picture_list_activity layout as final fields, together with a
 * bindable TempViewModel, and leaves setViewModel to the concrete binding. The static inflate and
 * bind methods either inflate that layout or attach to a view already inflated from it. They hand
 * the work to ViewDataBinding, which creates the concrete binding. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.dotindicator.DotsIndicator;
import net.sytador.qpost.ui.component.BasicIconView;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPager;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Each view field is assigned once in the constructor from the slot array and stays fixed
 * afterwards.
 */
public abstract class ChatPictureListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout imgBottomLayout;

  @NonNull
  public final TextView imgDate;

  @NonNull
  public final DotsIndicator imgIndicator;

  @NonNull
  public final BasicIconView imgList;

  @NonNull
  public final BasicIconView imgSaveText;

  @NonNull
  public final TextView imgSenderName;

  @NonNull
  public final BasicIconView imgShareText;

  @NonNull
  public final MediaPager imgViewpager;

  @NonNull
  public final ConstraintLayout messageImgTopMenuLayout;

  @NonNull
  public final ProgressBar progressbar;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount sizes the slots for observed fields, and the concrete binding for this layout
   * passes 0.
   */
  protected ChatPictureListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout imgBottomLayout, TextView imgDate, DotsIndicator imgIndicator,
      BasicIconView imgList, BasicIconView imgSaveText, TextView imgSenderName,
      BasicIconView imgShareText, MediaPager imgViewpager, ConstraintLayout messageImgTopMenuLayout,
      ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBottomLayout = imgBottomLayout;
    this.imgDate = imgDate;
    this.imgIndicator = imgIndicator;
    this.imgList = imgList;
    this.imgSaveText = imgSaveText;
    this.imgSenderName = imgSenderName;
    this.imgShareText = imgShareText;
    this.imgViewpager = imgViewpager;
    this.messageImgTopMenuLayout = messageImgTopMenuLayout;
    this.progressbar = progressbar;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before it is first called.
   */
  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated root is added to root.
   */
  @NonNull
  public static ChatPictureListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_picture_list_activity,
   *                   root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatPictureListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chat_picture_list_activity and casts the binding it
    // creates to this type.
    return ViewDataBinding.<ChatPictureListActivityBinding>inflateInternal(inflater, R.layout.chat_picture_list_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ChatPictureListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_picture_list_activity,
   *                   null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatPictureListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPictureListActivityBinding>inflateInternal(inflater, R.layout.chat_picture_list_activity, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ChatPictureListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatPictureListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view.
    return (ChatPictureListActivityBinding)bind(component, view, R.layout.chat_picture_list_activity);
  }
}
