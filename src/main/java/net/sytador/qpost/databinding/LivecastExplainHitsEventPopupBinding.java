/*
 * Gives typed access to the views of the livecast_explain_hits_event_popup layout and builds that
 * binding either by inflating the layout or by attaching to a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one, so every creation path ends in inflateInternal or bind with the same
 * layout id. The binding declares no variables, so after creation a caller only reads closeBtn,
 * textExplain and title.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LivecastExplainHitsEventPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView textExplain;

  @NonNull
  public final TextView title;

  /**
   * Receives views already located in the inflated tree. Each field is final and set once here, so
   * the references stay fixed for the life of the binding.
   */
  protected LivecastExplainHitsEventPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, TextView textExplain, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.textExplain = textExplain;
    this.title = title;
  }

  @NonNull
  public static LivecastExplainHitsEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastExplainHitsEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout parameters, and the inflated view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LivecastExplainHitsEventPopupBinding>inflateInternal(inflater, R.layout.livecast_explain_hits_event_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastExplainHitsEventPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastExplainHitsEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<LivecastExplainHitsEventPopupBinding>inflateInternal(inflater, R.layout.livecast_explain_hits_event_popup, null, false, component);
  }

  public static LivecastExplainHitsEventPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastExplainHitsEventPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view, which should be the root of a
    // livecast_explain_hits_event_popup inflation, and casts the result to this type.
    return (LivecastExplainHitsEventPopupBinding)bind(component, view, R.layout.livecast_explain_hits_event_popup);
  }
}
