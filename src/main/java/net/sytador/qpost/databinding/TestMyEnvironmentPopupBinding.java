/*
 * Holds typed references to the views of the test_my_environment_popup layout: a message text, a
 * network text, two linear layouts, a title text and a select button. The protected constructor
 * sets these fields once. The static inflate overloads create the layout, either inside an
 * optional parent or on its own. The bind overloads wrap a view that has already been inflated.
 * The forms without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms, which call ViewDataBinding with the layout resource id. TestMyEnvironmentPopupBindingImpl
 * supplies the rebinding logic.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class TestMyEnvironmentPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView myEnvironmentNetwork;

  @NonNull
  public final LinearLayout qualityTestResultEnviromentLayout;

  @NonNull
  public final TextView qualityTestResultTitleTv;

  @NonNull
  public final LinearLayout qualityTestResultTypeLayout;

  @NonNull
  public final Button selectBtn;

  /**
   * _localFieldCount sets how many observable-field slots ViewDataBinding reserves; the subclass
   * passes 0 because this layout observes nothing.
   */
  protected TestMyEnvironmentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMessage, TextView myEnvironmentNetwork, LinearLayout qualityTestResultEnviromentLayout,
      TextView qualityTestResultTitleTv, LinearLayout qualityTestResultTypeLayout, Button selectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMessage = dialogMessage;
    this.myEnvironmentNetwork = myEnvironmentNetwork;
    this.qualityTestResultEnviromentLayout = qualityTestResultEnviromentLayout;
    this.qualityTestResultTitleTv = qualityTestResultTitleTv;
    this.qualityTestResultTypeLayout = qualityTestResultTypeLayout;
    this.selectBtn = selectBtn;
  }

  @NonNull
  public static TestMyEnvironmentPopupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The subclass constructor requires a non-null binding component, so this path works only
    // after a default component has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  @NonNull
  public static TestMyEnvironmentPopupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root may still
    // supply layout params and the caller attaches the view.
    return ViewDataBinding.<TestMyEnvironmentPopupBinding>inflateInternal(inflater, R.layout.test_my_environment_popup, root, attachToRoot, component);
  }

  @NonNull
  public static TestMyEnvironmentPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  @NonNull
  public static TestMyEnvironmentPopupBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<TestMyEnvironmentPopupBinding>inflateInternal(inflater, R.layout.test_my_environment_popup, null, false, component);
  }

  public static TestMyEnvironmentPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  public static TestMyEnvironmentPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a test_my_environment_popup layout, since bind
    // resolves the binding class from that layout id.
    return (TestMyEnvironmentPopupBinding)bind(component, view, R.layout.test_my_environment_popup);
  }
}
