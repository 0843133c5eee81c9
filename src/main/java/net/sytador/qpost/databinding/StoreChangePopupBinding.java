/*
 * Declares the typed holder for the store change popup layout: public final references to its text
 * views and bottom linear layout, plus a bindable TempViewModel slot. The static inflate and bind
 * methods go through ViewDataBinding, which inflates or maps R.layout.store_change_popup and
 * returns the concrete subclass. setViewModel is left abstract for that subclass. Callers get an
 * instance from inflate or bind, and the view fields, filled once by the subclass constructor,
 * never change afterwards.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class StoreChangePopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView affiliateCircle;

  @NonNull
  public final TextView affiliateSub;

  @NonNull
  public final TextView affiliateTitle;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView changeNotice;

  @NonNull
  public final TextView changeSubTitle;

  @NonNull
  public final TextView changeTitle;

  @NonNull
  public final TextView linkCircle;

  @NonNull
  public final TextView linkSub;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView liveorderCircle;

  @NonNull
  public final TextView liveorderSub;

  @NonNull
  public final TextView liveorderTitle;

  @NonNull
  public final TextView storeNoticeButton;

  /**
   * Held only as a reference; getViewModel returns it unchanged, which is null until a subclass
   * setViewModel stores something.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Assigns each view the subclass passes in; _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass will register.
   */
  protected StoreChangePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView affiliateCircle, TextView affiliateSub, TextView affiliateTitle,
      LinearLayout bottomLayout, TextView changeNotice, TextView changeSubTitle,
      TextView changeTitle, TextView linkCircle, TextView linkSub, TextView linkTitle,
      TextView liveorderCircle, TextView liveorderSub, TextView liveorderTitle,
      TextView storeNoticeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.affiliateCircle = affiliateCircle;
    this.affiliateSub = affiliateSub;
    this.affiliateTitle = affiliateTitle;
    this.bottomLayout = bottomLayout;
    this.changeNotice = changeNotice;
    this.changeSubTitle = changeSubTitle;
    this.changeTitle = changeTitle;
    this.linkCircle = linkCircle;
    this.linkSub = linkSub;
    this.linkTitle = linkTitle;
    this.liveorderCircle = liveorderCircle;
    this.liveorderSub = liveorderSub;
    this.liveorderTitle = liveorderTitle;
    this.storeNoticeButton = storeNoticeButton;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoreChangePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreChangePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreChangePopupBinding>inflateInternal(inflater, R.layout.store_change_popup, root, attachToRoot, component);
  }

  @NonNull
  public static StoreChangePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreChangePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreChangePopupBinding>inflateInternal(inflater, R.layout.store_change_popup, null, false, component);
  }

  /**
   * Wraps a view already inflated from store_change_popup instead of inflating a new one; the cast
   * assumes the view really came from that layout.
   */
  public static StoreChangePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreChangePopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreChangePopupBinding)bind(component, view, R.layout.store_change_popup);
  }
}
