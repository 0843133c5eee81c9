/*
 * Holds typed references to the views of the image_crop layout (a crop view, back and done
 * buttons, and an upload progress area) plus a TempViewModel variable, and offers static factories
 * that either inflate that layout or attach to one already inflated. Every factory ends in
 * ViewDataBinding, which builds the concrete subclass; ImageCropBindingImpl fills these fields and
 * implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.steelkiwi.cropiwa.CropIwaView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * 이미지 크롭
 */
public abstract class ImageCropBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, from the array the subclass
   * maps out of the layout, so the references stay fixed for the life of the binding.
   */
  @NonNull
  public final ImageButton backBtn;
  @NonNull
  public final CropIwaView cropView;
  @NonNull
  public final TextView doneBtn;
  @NonNull
  public final RoundCornerProgressBar progressBar;
  @NonNull
  public final ConstraintLayout progressBarLayout;
  @NonNull
  public final TextView uploadText;
  /**
   * Written only through the subclass setViewModel, which also schedules a rebind; getViewModel
   * returns null until a model has been set.
   */
  @Bindable
  protected TempViewModel mViewModel;

  protected ImageCropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, CropIwaView cropView, TextView doneBtn,
      RoundCornerProgressBar progressBar, ConstraintLayout progressBarLayout,
      TextView uploadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cropView = cropView;
    this.doneBtn = doneBtn;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.uploadText = uploadText;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses whatever default component DataBindingUtil holds; ImageCropBindingImpl rejects a null
   * component, so a component providing getCommonBindingComponent must be registered before
   * inflating.
   */
  public static ImageCropBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCropBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ImageCropBinding>inflateInternal(inflater, R.layout.image_crop, root, attachToRoot, component);
  }

  public static ImageCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCropBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the root view is inflated detached and attachToRoot is forced to false, so
    // the caller must add the root to a container itself.
    return ViewDataBinding.<ImageCropBinding>inflateInternal(inflater, R.layout.image_crop, null, false, component);
  }

  /**
   * The view must be the root of an image_crop layout, because the lookup is keyed by
   * R.layout.image_crop.
   */
  public static ImageCropBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCropBinding bind(View view, Object component) {
    return (ImageCropBinding)bind(component, view, R.layout.image_crop);
  }
}
