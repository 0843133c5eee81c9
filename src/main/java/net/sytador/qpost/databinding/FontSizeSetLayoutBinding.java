/*
 * Declares the view references and two bindable inputs, a FontSizeViewModel and a seek-bar enable
 * flag, for the font_size_set_layout layout. The getters read the protected fields directly. The
 * setters are abstract, so a subclass such as FontSizeSetLayoutBindingImpl marks the matching
 * dirty bits and schedules a rebind. Static inflate and bind methods reach the layout through
 * ViewDataBinding, using the default binding component unless one is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.viewmodel.FontSizeViewModel;

public abstract class FontSizeSetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatDefaultSell;

  @NonNull
  public final LinearLayout fontSizeLevelText;

  @NonNull
  public final SeekBar itemSeekbar;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final BasicButtonView saveBtn;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final BasicSwitchView switchLayout;

  /**
   * Written only through setViewModel in a subclass, so getViewModel returns null until a model
   * has been set.
   */
  @Bindable
  protected FontSizeViewModel mViewModel;

  /**
   * Holds false until setIsSeekBarEnable runs.
   */
  @Bindable
  protected boolean mIsSeekBarEnable;

  /**
   * Stores the views that the subclass has already pulled out of its bindings array; each field is
   * final and assigned only here.
   */
  protected FontSizeSetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatDefaultSell, LinearLayout fontSizeLevelText, SeekBar itemSeekbar,
      CardView rootView, BasicButtonView saveBtn, TextView sectionTitle,
      BasicSwitchView switchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatDefaultSell = chatDefaultSell;
    this.fontSizeLevelText = fontSizeLevelText;
    this.itemSeekbar = itemSeekbar;
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.sectionTitle = sectionTitle;
    this.switchLayout = switchLayout;
  }

  /**
   * An implementation has to store the value and request a rebind, because assigning mViewModel
   * alone would not update any view.
   */
  public abstract void setViewModel(@Nullable FontSizeViewModel viewModel);

  @Nullable
  public FontSizeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with setViewModel, an implementation has to mark the value dirty so that the enabled state
   * reaches the views.
   */
  public abstract void setIsSeekBarEnable(boolean IsSeekBarEnable);

  public boolean getIsSeekBarEnable() {
    return mIsSeekBarEnable;
  }

  @NonNull
  public static FontSizeSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component matters here, because the FontSizeSetLayoutBindingImpl constructor
    // throws when it gets no binding component to supply CommonBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FontSizeSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FontSizeSetLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.font_size_set_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FontSizeSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FontSizeSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FontSizeSetLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.font_size_set_layout, null, false, component);
  }

  /**
   * Use this on a view already inflated from font_size_set_layout; in the two-argument form, a
   * binding of another type fails the cast.
   */
  public static FontSizeSetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FontSizeSetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FontSizeSetLayoutBinding)bind(component, view, net.sytador.qpost.R.layout.font_size_set_layout);
  }
}
