/*
 * Holds typed references to the views of the request_to_invite_buddy_dialog_layout layout and
 * offers static factories that either inflate that layout or wrap a view tree that is already
 * inflated. Every factory ends in the ViewDataBinding helper inflateInternal or bind with the same
 * layout id, and the result is typed as this class. The thirteen view fields are final and are set
 * once by the constructor, before any caller can read them.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class RequestToInviteBuddyDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView buddylinkImg;

  @NonNull
  public final ConstraintLayout buddylinkInfoLayout;

  @NonNull
  public final TextView buddylinkMemberName;

  @NonNull
  public final TextView buddylinkMemberTitle;

  @NonNull
  public final TextView buddylinkName;

  @NonNull
  public final CircleImageView buddylinkReaderImg;

  @NonNull
  public final TextView buddylinkReaderName;

  @NonNull
  public final TextView buddylinkReaderTitle;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView inviteBuddyCharacter;

  @NonNull
  public final TextView joinBuddylink;

  @NonNull
  public final TextView rejectBuddylink;

  @NonNull
  public final TextView requestInviteExplanation;

  /**
   * Stores each view the subclass has already located in its matching final field. Several
   * parameters share the TextView type, so swapped arguments would still compile but would point a
   * field at the wrong view.
   */
  protected RequestToInviteBuddyDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView buddylinkImg, ConstraintLayout buddylinkInfoLayout,
      TextView buddylinkMemberName, TextView buddylinkMemberTitle, TextView buddylinkName,
      CircleImageView buddylinkReaderImg, TextView buddylinkReaderName,
      TextView buddylinkReaderTitle, TextView cancelBtn, ImageView inviteBuddyCharacter,
      TextView joinBuddylink, TextView rejectBuddylink, TextView requestInviteExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buddylinkImg = buddylinkImg;
    this.buddylinkInfoLayout = buddylinkInfoLayout;
    this.buddylinkMemberName = buddylinkMemberName;
    this.buddylinkMemberTitle = buddylinkMemberTitle;
    this.buddylinkName = buddylinkName;
    this.buddylinkReaderImg = buddylinkReaderImg;
    this.buddylinkReaderName = buddylinkReaderName;
    this.buddylinkReaderTitle = buddylinkReaderTitle;
    this.cancelBtn = cancelBtn;
    this.inviteBuddyCharacter = inviteBuddyCharacter;
    this.joinBuddylink = joinBuddylink;
    this.rejectBuddylink = rejectBuddylink;
    this.requestInviteExplanation = requestInviteExplanation;
  }

  @NonNull
  public static RequestToInviteBuddyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever component DataBindingUtil holds as its default and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestToInviteBuddyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<RequestToInviteBuddyDialogLayoutBinding>inflateInternal(inflater, R.layout.request_to_invite_buddy_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RequestToInviteBuddyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestToInviteBuddyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RequestToInviteBuddyDialogLayoutBinding>inflateInternal(inflater, R.layout.request_to_invite_buddy_dialog_layout, null, false, component);
  }

  public static RequestToInviteBuddyDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestToInviteBuddyDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from request_to_invite_buddy_dialog_layout.
    return (RequestToInviteBuddyDialogLayoutBinding)bind(component, view, R.layout.request_to_invite_buddy_dialog_layout);
  }
}
