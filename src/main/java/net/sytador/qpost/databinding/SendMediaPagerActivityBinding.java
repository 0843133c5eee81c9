/*
 * Binds the send_media_pager_activity layout. It exposes 29 of its views as public final fields,
 * among them the MediaPager, the RoundCornerProgressBar and the EmoticonLayout, plus one bindable
 * TempViewModel. The constructor only stores views a subclass has already looked up. setViewModel
 * is abstract, so the subclass decides how a new model marks views for rebinding. Every static
 * inflate and bind overload resolves to inflateInternal or bind with the send_media_pager_activity
 * layout id; the non-deprecated ones supply DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.picture.customgallery.ui.EmoticonLayout;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPager;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Each view field is assigned once in the constructor from the mapped views and never reassigned.
 */
public abstract class SendMediaPagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alphaView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView backLayoutImage;

  @NonNull
  public final TextView backLayoutText;

  @NonNull
  public final TextView cntTextView;

  @NonNull
  public final ImageView cropView;

  @NonNull
  public final ImageView emoticonIcon;

  @NonNull
  public final EmoticonLayout emoticonLayout;

  @NonNull
  public final ImageView galleryLayout;

  @NonNull
  public final ImageView isVideoIcon;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final ImageView nomalImage;

  @NonNull
  public final LinearLayout nomalLayout;

  @NonNull
  public final TextView nomalText;

  @NonNull
  public final ImageView onOffImage;

  @NonNull
  public final ImageView orignalImage;

  @NonNull
  public final LinearLayout orignalLayout;

  @NonNull
  public final TextView orignalText;

  @NonNull
  public final ImageView penView;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final RelativeLayout qualityRootLayout;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final TextView upload;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final MediaPager viewpager;

  /**
   * Written only through the subclass setter. getViewModel returns it as last set, possibly null.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Parameters are positional and follow the alphabetical order of the field names. Swapping two
   * views of the same type would bind them to the wrong fields without a compile error, so the
   * casts in the subclass must keep this order.
   */
  protected SendMediaPagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alphaView, RelativeLayout backLayout, ImageView backLayoutImage,
      TextView backLayoutText, TextView cntTextView, ImageView cropView, ImageView emoticonIcon,
      EmoticonLayout emoticonLayout, ImageView galleryLayout, ImageView isVideoIcon,
      LinearLayout modeLayout, TextView modeTitle, ImageView nomalImage, LinearLayout nomalLayout,
      TextView nomalText, ImageView onOffImage, ImageView orignalImage, LinearLayout orignalLayout,
      TextView orignalText, ImageView penView, ImageView photoIcon, RoundCornerProgressBar progressBar,
      RelativeLayout progressBarLayout, LinearLayout qualityLayout, RelativeLayout qualityRootLayout,
      RelativeLayout selectLayout, TextView upload, TextView uploadText, MediaPager viewpager) {
    // _localFieldCount tells the base class how many observed slots to reserve; the subclass
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaView = alphaView;
    this.backLayout = backLayout;
    this.backLayoutImage = backLayoutImage;
    this.backLayoutText = backLayoutText;
    this.cntTextView = cntTextView;
    this.cropView = cropView;
    this.emoticonIcon = emoticonIcon;
    this.emoticonLayout = emoticonLayout;
    this.galleryLayout = galleryLayout;
    this.isVideoIcon = isVideoIcon;
    this.modeLayout = modeLayout;
    this.modeTitle = modeTitle;
    this.nomalImage = nomalImage;
    this.nomalLayout = nomalLayout;
    this.nomalText = nomalText;
    this.onOffImage = onOffImage;
    this.orignalImage = orignalImage;
    this.orignalLayout = orignalLayout;
    this.orignalText = orignalText;
    this.penView = penView;
    this.photoIcon = photoIcon;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.qualityLayout = qualityLayout;
    this.qualityRootLayout = qualityRootLayout;
    this.selectLayout = selectLayout;
    this.upload = upload;
    this.uploadText = uploadText;
    this.viewpager = viewpager;
  }

  /**
   * Implemented by the subclass to store the model and schedule a rebind.
   */
  public abstract void setViewModel(TempViewModel viewModel);

  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root with the default component. attachToRoot decides whether the new view is
   * added to root.
   */
  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component.
   */
  @NonNull
  @Deprecated
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendMediaPagerActivityBinding>inflateInternal(inflater, R.layout.send_media_pager_activity, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach the returned root view.
   */
  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SendMediaPagerActivityBinding>inflateInternal(inflater, R.layout.send_media_pager_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from send_media_pager_activity.
   */
  public static SendMediaPagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendMediaPagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SendMediaPagerActivityBinding)bind(component, view, R.layout.send_media_pager_activity);
  }
}
