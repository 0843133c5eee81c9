/*
 * Declares a typed holder for the eleven views of the community_member_list_row layout, each fixed
 * once in the constructor and exposed as a public final field. The class declares no model
 * variable, so callers reach the views directly through these fields. Static inflate methods build
 * the row's views and return the binding, and bind wraps a view that is already inflated. The
 * overloads without a component pass the default binding component chosen by DataBindingUtil.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public abstract class CommunityMemberListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView approveBtn;

  @NonNull
  public final RelativeLayout followerRowLayout;

  @NonNull
  public final LinearLayout memberDetailLayout;

  @NonNull
  public final TextView memberJoinDate;

  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final TextView memberSection;

  @NonNull
  public final ImageView memberTag;

  @NonNull
  public final TextView memberType;

  /**
   * Typed as a plain View, so any kind of view from the layout fits here.
   */
  @NonNull
  public final View memberTypeLine;

  @NonNull
  public final TextView name;

  @NonNull
  public final SYTADOR_ImageRoundedView profileImg;

  protected CommunityMemberListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView approveBtn, RelativeLayout followerRowLayout, LinearLayout memberDetailLayout,
      TextView memberJoinDate, RelativeLayout memberLayout, TextView memberSection,
      ImageView memberTag, TextView memberType, View memberTypeLine, TextView name,
      SYTADOR_ImageRoundedView profileImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approveBtn = approveBtn;
    this.followerRowLayout = followerRowLayout;
    this.memberDetailLayout = memberDetailLayout;
    this.memberJoinDate = memberJoinDate;
    this.memberLayout = memberLayout;
    this.memberSection = memberSection;
    this.memberTag = memberTag;
    this.memberType = memberType;
    this.memberTypeLine = memberTypeLine;
    this.name = name;
    this.profileImg = profileImg;
  }

  @NonNull
  public static CommunityMemberListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component chosen by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityMemberListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // No cast is written here because the generic type argument already fixes the return type;
    // attachToRoot decides whether the row is added to root.
    return ViewDataBinding.<CommunityMemberListRowBinding>inflateInternal(inflater, R.layout.community_member_list_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommunityMemberListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityMemberListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the row comes back detached and the
    // caller has to add it somewhere.
    return ViewDataBinding.<CommunityMemberListRowBinding>inflateInternal(inflater, R.layout.community_member_list_row, null, false, bindingComponent);
  }

  public static CommunityMemberListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityMemberListRowBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one; the
    // cast narrows the base class's result to this type.
    return (CommunityMemberListRowBinding)bind(bindingComponent, view, R.layout.community_member_list_row);
  }
}
