/*
 * Abstract binding for the follower list screen. It exposes a non-swipe view pager, a header view
 * and a tab layout as final fields, and keeps a bindable FollowListModel in mViewModel. Subclasses
 * implement setViewModel. getViewModel only returns the stored field. The static inflate and bind
 * overloads tie the class to the activity_myfollower layout, and the overloads without a component
 * pass DataBindingUtil's default component.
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

import com.google.android.material.tabs.TabLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.FollowListModel;

public abstract class ActivityMyfollowerBinding extends ViewDataBinding {
  @NonNull
  public final NonSwipeViewPager followViewpager;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This field is null until setViewModel stores a model. The subclass reads it in
   * executeBindings.
   */
  @Bindable
  protected FollowListModel mViewModel;

  protected ActivityMyfollowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonSwipeViewPager followViewpager, HeaderView headerView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followViewpager = followViewpager;
    this.headerView = headerView;
    this.tabLayout = tabLayout;
  }

  /**
   * The implementation in ActivityMyfollowerBindingImpl stores the model, sets a dirty flag and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable FollowListModel viewModel);

  @Nullable
  public FollowListModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyfollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyfollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params.
    return ViewDataBinding.<ActivityMyfollowerBinding>inflateInternal(inflater, R.layout.activity_myfollower, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyfollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyfollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached, with no parent layout params.
    return ViewDataBinding.<ActivityMyfollowerBinding>inflateInternal(inflater, R.layout.activity_myfollower, null, false, component);
  }

  public static ActivityMyfollowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyfollowerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_myfollower, or the cast to this type fails.
    return (ActivityMyfollowerBinding)bind(component, view, R.layout.activity_myfollower);
  }
}
