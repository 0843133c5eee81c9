/*
 * Declares the typed view holder for the zoomout_layout layout. Two ImageViews and an EditText are
 * public final fields, and a @Bindable ZoomOutEditModel is filled in by a subclass's setViewModel.
 * Callers create an instance through the inflate or bind factories, each routed to that layout
 * resource with either the default or a given binding component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.ZoomOutEditModel;

public abstract class ZoomoutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boardDetailMessageOk;

  @NonNull
  public final ImageView boardDetailMessageZoomout;

  @NonNull
  public final EditText zoomoutEdittext;

  /**
   * Null until setViewModel runs in a subclass; getViewModel returns it as stored.
   */
  @Bindable
  protected ZoomOutEditModel mViewModel;

  /**
   * Only stores the three views and passes the observed-field count to the base class.
   */
  protected ZoomoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boardDetailMessageOk, ImageView boardDetailMessageZoomout,
      EditText zoomoutEdittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardDetailMessageOk = boardDetailMessageOk;
    this.boardDetailMessageZoomout = boardDetailMessageZoomout;
    this.zoomoutEdittext = zoomoutEdittext;
  }

  public abstract void setViewModel(@Nullable ZoomOutEditModel viewModel);

  @Nullable
  public ZoomOutEditModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZoomoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false keeps root only as the source
    // of layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZoomoutLayoutBinding>inflateInternal(inflater, R.layout.zoomout_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ZoomoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view unattached.
    return ViewDataBinding.<ZoomoutLayoutBinding>inflateInternal(inflater, R.layout.zoomout_layout, null, false, component);
  }

  public static ZoomoutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoomoutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from zoomout_layout.
    return (ZoomoutLayoutBinding)bind(component, view, R.layout.zoomout_layout);
  }
}
