/*
 * Gives typed access to the header and the expandable report list of the
 * live_forum_report_management layout and carries the TempViewModel bound to them. Callers get an
 * instance from inflate, which builds the view tree, or from bind, which wraps an existing one.
 * Both pass this layout's id to ViewDataBinding, and a subclass supplies setViewModel and the
 * rebind logic.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LiveForumReportManagementBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  /**
   * An ExpandableListView, so its rows are grouped with child items and it takes an
   * ExpandableListAdapter rather than a plain list adapter.
   */
  @NonNull
  public final ExpandableListView reportList;

  /**
   * Starts null and is written through the subclass's setViewModel; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The two views arrive already located by the subclass, the header first and the list second;
   * the local field count is passed up unchanged.
   */
  protected LiveForumReportManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerLayout, ExpandableListView reportList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.reportList = reportList;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LiveForumReportManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveForumReportManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LiveForumReportManagementBinding>inflateInternal(inflater, R.layout.live_forum_report_management, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveForumReportManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveForumReportManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns a detached tree that the caller must add to a
    // parent.
    return ViewDataBinding.<LiveForumReportManagementBinding>inflateInternal(inflater, R.layout.live_forum_report_management, null, false, bindingComponent);
  }

  @NonNull
  public static LiveForumReportManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveForumReportManagementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id decides which binding data binding builds for the view before it is cast to
    // this type.
    return (LiveForumReportManagementBinding)bind(bindingComponent, view, R.layout.live_forum_report_management);
  }
}
