/*
 * Declares the binding type for the determine_nation layout, exposing the header, subtitle, body,
 * nation image and text, and the verification button container as public fields. It also holds a
 * bindable TempViewModel whose setter subclasses must provide. The static inflate and bind
 * overloads mirror one another: those without a component use DataBindingUtil's default one and
 * forward to the deprecated overloads that take the layout id. A subclass implements setViewModel
 * to store the model and trigger a rebind.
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

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class DetermineNationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonVerificationSite;

  @NonNull
  public final TextView determineNationBody;

  @NonNull
  public final TextView determineNationSubtitle;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final ImageView selectNationImage;

  @NonNull
  public final TextView selectNationText;

  @Bindable
  protected TempViewModel mViewModel;

  protected DetermineNationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonVerificationSite, TextView determineNationBody,
      TextView determineNationSubtitle, HeaderView headerLayout, ImageView selectNationImage,
      TextView selectNationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerificationSite = buttonVerificationSite;
    this.determineNationBody = determineNationBody;
    this.determineNationSubtitle = determineNationSubtitle;
    this.headerLayout = headerLayout;
    this.selectNationImage = selectNationImage;
    this.selectNationText = selectNationText;
  }

  /**
   * Implementations must store the model and schedule a rebind, so the views follow the new
   * model's data. Null is allowed and clears what the views show from the model.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns whatever was last set, or null before any call to setViewModel.
    return mViewModel;
  }

  @NonNull
  public static DetermineNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetermineNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding class; parent and attach flag behave as in
    // LayoutInflater.
    return ViewDataBinding.<DetermineNationBinding>inflateInternal(inflater, R.layout.determine_nation, root, attachToRoot, component);
  }

  @NonNull
  public static DetermineNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetermineNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<DetermineNationBinding>inflateInternal(inflater, R.layout.determine_nation, null, false, component);
  }

  public static DetermineNationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetermineNationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from determine_nation, since that id selects the binding.
    return (DetermineNationBinding)bind(component, view, R.layout.determine_nation);
  }
}
