/*
 * Declares the typed view holder for the zoom_meeting_list_layer layout. It exposes the meeting
 * RecyclerView and the save button and holds a @Bindable ZoomMeetingSelectViewModel. The static
 * inflate and bind factories pass that layout resource to the data binding base class.
 * ZoomMeetingListLayerBindingImpl implements setViewModel and turns view model state into list
 * updates.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel;

public abstract class ZoomMeetingListLayerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listMeeting;

  @NonNull
  public final BasicButtonView saveBtn;

  /**
   * Set only through the subclass setViewModel; it is null until then and is read back unchanged
   * by getViewModel.
   */
  @Bindable
  protected ZoomMeetingSelectViewModel mViewModel;

  protected ZoomMeetingListLayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listMeeting, BasicButtonView saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listMeeting = listMeeting;
    this.saveBtn = saveBtn;
  }

  public abstract void setViewModel(@Nullable ZoomMeetingSelectViewModel viewModel);

  @Nullable
  public ZoomMeetingSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZoomMeetingListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot true adds the view to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomMeetingListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZoomMeetingListLayerBinding>inflateInternal(inflater, R.layout.zoom_meeting_list_layer, root, attachToRoot, component);
  }

  @NonNull
  public static ZoomMeetingListLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomMeetingListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ZoomMeetingListLayerBinding>inflateInternal(inflater, R.layout.zoom_meeting_list_layer, null, false, component);
  }

  public static ZoomMeetingListLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoomMeetingListLayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from zoom_meeting_list_layer; the cast assumes that layout.
    return (ZoomMeetingListLayerBinding)bind(component, view, R.layout.zoom_meeting_list_layer);
  }
}
