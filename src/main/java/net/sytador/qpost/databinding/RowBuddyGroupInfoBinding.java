/*
 * Exposes the views of the row_buddy_group_info layout, which are three ImageViews, three
 * TextViews and a CardView. It also holds one bindable MemberViewModel and offers static factories
 * that inflate or wrap that layout. The view fields are final and are set once by the constructor.
 * The view model is stored by the abstract setViewModel that a concrete binding supplies, and
 * getViewModel returns it, or null before it is set.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class RowBuddyGroupInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView btnBooth;

  @NonNull
  public final ImageView btnChatGroup;

  @NonNull
  public final TextView btnSettingOption;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView profile;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Protected so that the concrete binding can assign it in setViewModel and read it while
   * binding.
   */
  @Bindable
  protected MemberViewModel mViewModel;

  /**
   * badge, btnBooth and btnChatGroup are all ImageViews, while btnSettingOption, name and
   * sectionTitle are all TextViews. Within each group, argument order alone decides which view a
   * field holds.
   */
  protected RowBuddyGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, ImageView btnBooth, ImageView btnChatGroup, TextView btnSettingOption,
      TextView name, CardView profile, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.btnBooth = btnBooth;
    this.btnChatGroup = btnChatGroup;
    this.btnSettingOption = btnSettingOption;
    this.name = name;
    this.profile = profile;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is recorded and whether it
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MemberViewModel viewModel);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RowBuddyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the DataBindingUtil default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBuddyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<RowBuddyGroupInfoBinding>inflateInternal(inflater, R.layout.row_buddy_group_info, root, attachToRoot, component);
  }

  @NonNull
  public static RowBuddyGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBuddyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, with no parent and attachToRoot false.
    return ViewDataBinding.<RowBuddyGroupInfoBinding>inflateInternal(inflater, R.layout.row_buddy_group_info, null, false, component);
  }

  public static RowBuddyGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBuddyGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_buddy_group_info.
    return (RowBuddyGroupInfoBinding)bind(component, view, R.layout.row_buddy_group_info);
  }
}
