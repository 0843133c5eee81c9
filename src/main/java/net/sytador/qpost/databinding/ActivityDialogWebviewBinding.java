/*
 * Gives typed access to the activity_dialog_webview layout's OK button text and web container,
 * plus a WebViewModel variable held in the @Bindable mViewModel field. setViewModel is left to a
 * subclass, and getViewModel reads the field. The inflate overloads create the layout's views and
 * the bind overloads wrap an existing tree. Those without a component argument use
 * DataBindingUtil's default component, and all of them end in ViewDataBinding's inflateInternal or
 * bind with the activity_dialog_webview resource.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class ActivityDialogWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final RelativeLayout webContainer;

  @Bindable
  protected WebViewModel mViewModel;

  protected ActivityDialogWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogOkBtn, RelativeLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogOkBtn = dialogOkBtn;
    this.webContainer = webContainer;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    // Stays null until a subclass stores a model through setViewModel.
    return mViewModel;
  }

  @NonNull
  public static ActivityDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the views stay unattached, and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogWebviewBinding>inflateInternal(inflater, R.layout.activity_dialog_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives no parent layout parameters and attaches nothing.
    return ViewDataBinding.<ActivityDialogWebviewBinding>inflateInternal(inflater, R.layout.activity_dialog_webview, null, false, component);
  }

  public static ActivityDialogWebviewBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_dialog_webview instead of creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDialogWebviewBinding)bind(component, view, R.layout.activity_dialog_webview);
  }
}
