/*
 * Gives typed access to the call_bottom_btn_layout_call layout: three TextView buttons for accept,
 * cancel and menu, their ConstraintLayout container, and one bindable CallModel. The abstract
 * setViewModel lets a subclass store the model and schedule a rebind, while getViewModel returns
 * the stored field. Instances come from the static inflate or bind overloads. Each of these passes
 * this layout's id and a binding component to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when none is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.CallModel;

public abstract class CallBottomBtnLayoutCallBinding extends ViewDataBinding {
  @NonNull
  public final TextView callAccept;

  @NonNull
  public final TextView callCancel;

  @NonNull
  public final TextView callMenu;

  /**
   * In CallBottomBtnLayoutCallBindingImpl this is bindings[0], the layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * This is written only through setViewModel and may be null. With a null model,
   * CallBottomBtnLayoutCallBindingImpl falls back to the dark drawables.
   */
  @Bindable
  protected CallModel mViewModel;

  protected CallBottomBtnLayoutCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView callAccept, TextView callCancel, TextView callMenu,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callAccept = callAccept;
    this.callCancel = callCancel;
    this.callMenu = callMenu;
    this.root = root;
  }

  /**
   * The setter is abstract so the subclass can set its dirty bit and request a rebind along with
   * storing the model.
   */
  public abstract void setViewModel(@Nullable CallModel ViewModel);

  @Nullable
  public CallModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CallBottomBtnLayoutCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CallBottomBtnLayoutCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.call_bottom_btn_layout_call and returns its binding, typed
    // as this class.
    return ViewDataBinding.<CallBottomBtnLayoutCallBinding>inflateInternal(inflater, R.layout.call_bottom_btn_layout_call, root, attachToRoot, component);
  }

  @NonNull
  public static CallBottomBtnLayoutCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CallBottomBtnLayoutCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach inflate the buttons detached, without parent layout params.
    return ViewDataBinding.<CallBottomBtnLayoutCallBinding>inflateInternal(inflater, R.layout.call_bottom_btn_layout_call, null, false, component);
  }

  public static CallBottomBtnLayoutCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CallBottomBtnLayoutCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this layout's binding. The cast assumes the view came from
    // call_bottom_btn_layout_call.
    return (CallBottomBtnLayoutCallBinding)bind(component, view, R.layout.call_bottom_btn_layout_call);
  }
}
