/*
 * Declares a typed holder for the community_member_manager_page layout: a header, the member
 * RecyclerView, a title row and three text views, plus the TempViewModel bound to them. The view
 * fields are fixed once in the constructor. mViewModel is read by getViewModel and set only
 * through the abstract setViewModel, which a concrete subclass supplies. Static inflate methods
 * build the page from its layout, bind wraps views that already exist, and the overloads without a
 * component fall back to the default binding component.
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
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class CommunityMemberManagerPageBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final LinearLayout memberListTitle;

  @NonNull
  public final TextView requestCnt;

  @NonNull
  public final TextView requestTitle;

  @NonNull
  public final TextView totalCnt;

  @Bindable
  protected TempViewModel mViewModel;

  protected CommunityMemberManagerPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerView, RecyclerView memberList,
      LinearLayout memberListTitle, TextView requestCnt, TextView requestTitle, TextView totalCnt) {
    // _localFieldCount is passed straight to the base class, which uses it to size its tracking of
    // observable sources.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.memberList = memberList;
    this.memberListTitle = memberListTitle;
    this.requestCnt = requestCnt;
    this.requestTitle = requestTitle;
    this.totalCnt = totalCnt;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityMemberManagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityMemberManagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root serves only as the source of layout parameters and the page is
    // not added to it.
    return ViewDataBinding.<CommunityMemberManagerPageBinding>inflateInternal(inflater, R.layout.community_member_manager_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommunityMemberManagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityMemberManagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the page view comes back unattached.
    return ViewDataBinding.<CommunityMemberManagerPageBinding>inflateInternal(inflater, R.layout.community_member_manager_page, null, false, bindingComponent);
  }

  public static CommunityMemberManagerPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityMemberManagerPageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reads the existing view hierarchy instead of inflating a new one; the cast narrows the base
    // result to this type.
    return (CommunityMemberManagerPageBinding)bind(bindingComponent, view, R.layout.community_member_manager_page);
  }
}
