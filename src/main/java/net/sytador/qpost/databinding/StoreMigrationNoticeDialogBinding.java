package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * qstore 신 버전 전환 공지
 */
public abstract class StoreMigrationNoticeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView noticeDetail;

  @NonNull
  public final TextView noticeTitle;

  /**
   * The concrete subclass passes views in the order button, detail, title; swapping them would
   * bind text to the wrong view.
   */
  protected StoreMigrationNoticeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, TextView noticeDetail, TextView noticeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.noticeDetail = noticeDetail;
    this.noticeTitle = noticeTitle;
  }

  @NonNull
  public static StoreMigrationNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component; the Impl requires it to provide a
    // CommonBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_migration_notice_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StoreMigrationNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreMigrationNoticeDialogBinding>inflateInternal(inflater, R.layout.store_migration_notice_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static StoreMigrationNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_migration_notice_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StoreMigrationNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, suitable for dialog content that is attached later.
    return ViewDataBinding.<StoreMigrationNoticeDialogBinding>inflateInternal(inflater, R.layout.store_migration_notice_dialog, null, false, component);
  }

  public static StoreMigrationNoticeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.<StoreMigrationNoticeDialogBinding>bind(view, component)
   */
  @Deprecated
  public static StoreMigrationNoticeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view whose root came from store_migration_notice_dialog.
    return (StoreMigrationNoticeDialogBinding)bind(component, view, R.layout.store_migration_notice_dialog);
  }
}
