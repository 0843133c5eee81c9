/*
 * Exposes six views of the url_detection_popup layout as final fields: two buttons, three text
 * views and a plain divider view. It also provides static inflate and bind factories for that
 * layout. The component-less overloads pass DataBindingUtil's default component to the deprecated
 * ones, which call ViewDataBinding's inflateInternal or bind with the layout id. The concrete
 * binding throws when no component is available.
 */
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

public abstract class UrlDetectionPopupBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView detectionTitle;

  /**
   * Reached by id only, and no binding expression writes to it; the same holds for url.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView url;

  protected UrlDetectionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, TextView detectionTitle, View line, Button positiveBtn, TextView question,
      TextView url) {
    // The field order here differs from the views' binding indices, which the subclass resolves.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.detectionTitle = detectionTitle;
    this.line = line;
    this.positiveBtn = positiveBtn;
    this.question = question;
    this.url = url;
  }

  @NonNull
  public static UrlDetectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UrlDetectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root for layout parameters and attaches only when attachToRoot is true.
    return ViewDataBinding.<UrlDetectionPopupBinding>inflateInternal(inflater, R.layout.url_detection_popup, root, attachToRoot, component);
  }

  @NonNull
  public static UrlDetectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UrlDetectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the inflated root carries no parent layout parameters.
    return ViewDataBinding.<UrlDetectionPopupBinding>inflateInternal(inflater, R.layout.url_detection_popup, null, false, component);
  }

  public static UrlDetectionPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UrlDetectionPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding for this layout id.
    return (UrlDetectionPopupBinding)bind(component, view, R.layout.url_detection_popup);
  }
}
