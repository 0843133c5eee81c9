/*
 * Declares the typed view fields and the TempViewModel slot for the QR scan history layout, plus
 * static factories that either inflate that layout or bind an existing view. Each factory
 * delegates to ViewDataBinding with the activity_qrcode_scan_history resource. The view references
 * are fixed once in the constructor, and setViewModel is left to the implementing subclass, which
 * also decides how changes are observed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ActivityQrcodeScanHistoryBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView qrcodeScanHistoryContents;

  @NonNull
  public final TextView qrcodeScanHistoryNotExistContents;

  @NonNull
  public final RecyclerView qrcodeScanHistoryRecylcer;

  /**
   * Read through getViewModel and written by the subclass's setViewModel, which also triggers the
   * rebind.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected ActivityQrcodeScanHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerLayout, TextView qrcodeScanHistoryContents,
      TextView qrcodeScanHistoryNotExistContents, RecyclerView qrcodeScanHistoryRecylcer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.qrcodeScanHistoryContents = qrcodeScanHistoryContents;
    this.qrcodeScanHistoryNotExistContents = qrcodeScanHistoryNotExistContents;
    this.qrcodeScanHistoryRecylcer = qrcodeScanHistoryRecylcer;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrcodeScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; the implementing subclass
    // requires that component to supply a CommonBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityQrcodeScanHistoryBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan_history, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityQrcodeScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent argument the layout is inflated detached (root null, attachToRoot false), so
    // the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityQrcodeScanHistoryBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan_history, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityQrcodeScanHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanHistoryBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view's layout is activity_qrcode_scan_history, the resource passed to
    // bind.
    return (ActivityQrcodeScanHistoryBinding)bind(_bindingComponent, view, R.layout.activity_qrcode_scan_history);
  }
}
