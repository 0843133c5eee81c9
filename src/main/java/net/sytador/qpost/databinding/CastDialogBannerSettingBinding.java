/*
 * Binding base for cast_dialog_banner_setting, exposing a RecyclerView plus a no-banner layout and
 * its description text. The static factories inflate or wrap the layout through ViewDataBinding,
 * using either the default component or one the caller gives. The constructor just stores the
 * three views a subclass supplies, in argument order.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public abstract class CastDialogBannerSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bannerlistView;

  @NonNull
  public final TextView noBannerDescTv;

  @NonNull
  public final ConstraintLayout noBannerLayout;

  /**
   * The list and the no-banner views are positional arguments, so a subclass must keep this order.
   * _localFieldCount sizes the base table of observed fields.
   */
  protected CastDialogBannerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bannerlistView, TextView noBannerDescTv,
      ConstraintLayout noBannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerlistView = bannerlistView;
    this.noBannerDescTv = noBannerDescTv;
    this.noBannerLayout = noBannerLayout;
  }

  /**
   * Delegates with the default component; root and attachToRoot follow LayoutInflater's meaning
   * for parent params and attaching.
   */
  @NonNull
  public static CastDialogBannerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, and the fixed layout id is what makes the cast hold.
   */
  @NonNull
  @Deprecated
  public static CastDialogBannerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CastDialogBannerSettingBinding)ViewDataBinding.<CastDialogBannerSettingBinding>inflateInternal(inflater, R.layout.cast_dialog_banner_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the result must be added to a container by the
   * caller.
   */
  @NonNull
  public static CastDialogBannerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDialogBannerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CastDialogBannerSettingBinding)ViewDataBinding.<CastDialogBannerSettingBinding>inflateInternal(inflater, R.layout.cast_dialog_banner_setting, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from cast_dialog_banner_setting, using the default
   * component.
   */
  public static CastDialogBannerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDialogBannerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastDialogBannerSettingBinding)bind(component, view, R.layout.cast_dialog_banner_setting);
  }
}
