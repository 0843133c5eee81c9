/*
 * Wraps the main_event_section_row layout and exposes five of its TextViews as typed fields. The
 * inflate overloads create the row, and the bind overloads attach to a row that already exists. In
 * every case the AndroidX data binding runtime builds the concrete binding and passes the located
 * views to the constructor. No binding variables are declared, so callers fill in these text views
 * themselves.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainEventSectionRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventCircle;

  @NonNull
  public final TextView eventDetailCommment;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView textFold;

  @NonNull
  public final TextView textState;

  /**
   * Stores the five TextViews found by the runtime. Each is assigned exactly once.
   */
  protected MainEventSectionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventCircle, TextView eventDetailCommment, TextView eventTitle, TextView textFold,
      TextView textState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventCircle = eventCircle;
    this.eventDetailCommment = eventDetailCommment;
    this.eventTitle = eventTitle;
    this.textFold = textFold;
    this.textState = textState;
  }

  /**
   * Default binding component. attachToRoot chooses between adding the row to root and using root
   * only for its layout parameters.
   */
  @NonNull
  public static MainEventSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root-taking inflation with an explicit binding component. The overload above ends up here.
   */
  @NonNull
  @Deprecated
  public static MainEventSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainEventSectionRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_event_section_row, root, attachToRoot, component);
  }

  /**
   * The row comes back without a parent, so the caller must attach it.
   */
  @NonNull
  public static MainEventSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and attachToRoot false are what keep the row detached.
   */
  @NonNull
  @Deprecated
  public static MainEventSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainEventSectionRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_event_section_row, null, false, component);
  }

  /**
   * For a view already inflated from main_event_section_row.
   */
  public static MainEventSectionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view coming from this layout.
   */
  @Deprecated
  public static MainEventSectionRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainEventSectionRowBinding)bind(component, view, net.sytador.qpost.R.layout.main_event_section_row);
  }
}
