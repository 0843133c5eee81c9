/*
 * Exposes views of livecast_more_setting_layout as typed public fields, so screen code reads and
 * writes those views directly instead of calling findViewById. A concrete subclass locates the
 * views and hands them to the protected constructor, which only stores them. The static inflate
 * and bind overloads are the entry points that create that subclass for
 * R.layout.livecast_more_setting_layout. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). Every field is final, so no reference changes after
 * construction.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public abstract class LivecastMoreSettingLayoutBinding extends ViewDataBinding {
  /**
   * Filled from mapping slot 0 in LivecastMoreSettingLayoutBindingImpl, which clears its tag but
   * writes no value into it.
   */
  @NonNull
  public final LinearLayout addEditLayout;

  @NonNull
  public final ImageView closeImageLayout;

  @NonNull
  public final ImageView concurrentlyInfoImage;

  @NonNull
  public final EditText copyUrlEdit;

  @NonNull
  public final ImageView copyUrlImage;

  @NonNull
  public final LinearLayout copyUrlLayout;

  /**
   * Slot 19. On the first rebind it receives R.string.copy_url through the binding component's
   * setString.
   */
  @NonNull
  public final TextView copyUrlText;

  /**
   * Found by the view id cover_s, not cover_image, and mapped to slot 24.
   */
  @NonNull
  public final LinearLayout coverImage;

  @NonNull
  public final RelativeLayout coverImageLayout;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final ImageView eventInfoImage;

  @NonNull
  public final ImageView eventSettingImage;

  @NonNull
  public final LinearLayout eventSettingLayout;

  @NonNull
  public final TextView eventSettingText;

  @NonNull
  public final ImageView facebookCheckImage;

  @NonNull
  public final EditText facebookUrl;

  /**
   * Slot 15. It is set to R.string.used_text, the same string youtubeUsedText receives.
   */
  @NonNull
  public final TextView facebookUsedText;

  /**
   * Located by id only. Nothing in the binding sets an adapter, layout manager or items on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView goodsRecycler;

  /**
   * Looked up by id alone, so its text comes only from code outside the binding.
   */
  @NonNull
  public final TextView haveMame;

  @NonNull
  public final EditText mamePerPeopleEdit;

  @NonNull
  public final RelativeLayout mamePerPeopleM;

  @NonNull
  public final RelativeLayout mamePerPeopleP;

  @NonNull
  public final RelativeLayout msgSendFellow;

  /**
   * Slots 2, 3 and 4 hold msgSendFellowText, msgSendQfriendText and msgSendNoOpenText, and each
   * gets its label string on the first rebind. Their RelativeLayout parents come from id slots 20
   * to 22.
   */
  @NonNull
  public final TextView msgSendFellowText;

  @NonNull
  public final RelativeLayout msgSendNoOpen;

  @NonNull
  public final TextView msgSendNoOpenText;

  @NonNull
  public final RelativeLayout msgSendQfriend;

  @NonNull
  public final TextView msgSendQfriendText;

  /**
   * Slot 11. It gets R.string.not_enough_mameq once, and the binding never changes its visibility.
   */
  @NonNull
  public final TextView notEnoughMame;

  @NonNull
  public final ImageView recommendInfoImage;

  /**
   * targetViewM, targetViewEdit and targetViewP come from id slots 32, 33 and 34. mamePerPeopleM,
   * mamePerPeopleEdit and mamePerPeopleP likewise come from slots 35, 36 and 37.
   */
  @NonNull
  public final EditText targetViewEdit;

  @NonNull
  public final RelativeLayout targetViewM;

  @NonNull
  public final RelativeLayout targetViewP;

  @NonNull
  public final TextView totalMameCnt;

  @NonNull
  public final ImageView youtubeCheckImage;

  @NonNull
  public final EditText youtubeUrl;

  @NonNull
  public final TextView youtubeUsedText;

  /**
   * Stores each argument unchanged. LivecastMoreSettingLayoutBindingImpl passes the views cast
   * from its mapped array in this parameter order, so adding, removing or reordering a parameter
   * must be mirrored there, or views land in the wrong fields.
   */
  protected LivecastMoreSettingLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout addEditLayout, ImageView closeImageLayout,
        ImageView concurrentlyInfoImage, EditText copyUrlEdit, ImageView copyUrlImage,
        LinearLayout copyUrlLayout, TextView copyUrlText, LinearLayout coverImage,
        RelativeLayout coverImageLayout, ImageView coverImageView, LinearLayout coverLayout,
        ImageView eventInfoImage, ImageView eventSettingImage, LinearLayout eventSettingLayout,
        TextView eventSettingText, ImageView facebookCheckImage, EditText facebookUrl,
        TextView facebookUsedText, RecyclerView goodsRecycler, TextView haveMame,
        EditText mamePerPeopleEdit, RelativeLayout mamePerPeopleM, RelativeLayout mamePerPeopleP,
        RelativeLayout msgSendFellow, TextView msgSendFellowText, RelativeLayout msgSendNoOpen,
        TextView msgSendNoOpenText, RelativeLayout msgSendQfriend, TextView msgSendQfriendText,
        TextView notEnoughMame, ImageView recommendInfoImage, EditText targetViewEdit,
        RelativeLayout targetViewM, RelativeLayout targetViewP, TextView totalMameCnt,
        ImageView youtubeCheckImage, EditText youtubeUrl, TextView youtubeUsedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEditLayout = addEditLayout;
    this.closeImageLayout = closeImageLayout;
    this.concurrentlyInfoImage = concurrentlyInfoImage;
    this.copyUrlEdit = copyUrlEdit;
    this.copyUrlImage = copyUrlImage;
    this.copyUrlLayout = copyUrlLayout;
    this.copyUrlText = copyUrlText;
    this.coverImage = coverImage;
    this.coverImageLayout = coverImageLayout;
    this.coverImageView = coverImageView;
    this.coverLayout = coverLayout;
    this.eventInfoImage = eventInfoImage;
    this.eventSettingImage = eventSettingImage;
    this.eventSettingLayout = eventSettingLayout;
    this.eventSettingText = eventSettingText;
    this.facebookCheckImage = facebookCheckImage;
    this.facebookUrl = facebookUrl;
    this.facebookUsedText = facebookUsedText;
    this.goodsRecycler = goodsRecycler;
    this.haveMame = haveMame;
    this.mamePerPeopleEdit = mamePerPeopleEdit;
    this.mamePerPeopleM = mamePerPeopleM;
    this.mamePerPeopleP = mamePerPeopleP;
    this.msgSendFellow = msgSendFellow;
    this.msgSendFellowText = msgSendFellowText;
    this.msgSendNoOpen = msgSendNoOpen;
    this.msgSendNoOpenText = msgSendNoOpenText;
    this.msgSendQfriend = msgSendQfriend;
    this.msgSendQfriendText = msgSendQfriendText;
    this.notEnoughMame = notEnoughMame;
    this.recommendInfoImage = recommendInfoImage;
    this.targetViewEdit = targetViewEdit;
    this.targetViewM = targetViewM;
    this.targetViewP = targetViewP;
    this.totalMameCnt = totalMameCnt;
    this.youtubeCheckImage = youtubeCheckImage;
    this.youtubeUrl = youtubeUrl;
    this.youtubeUsedText = youtubeUsedText;
  }

  @NonNull
  public static LivecastMoreSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(). LivecastMoreSettingLayoutBindingImpl's
    // constructor throws IllegalStateException on a null component, so a default set with
    // DataBindingUtil.setDefaultComponent is needed when that class is the one created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivecastMoreSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<LivecastMoreSettingLayoutBinding>inflateInternal(inflater, R.layout.livecast_more_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastMoreSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivecastMoreSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that carries no parent-derived
    // layout params.
    return ViewDataBinding.<LivecastMoreSettingLayoutBinding>inflateInternal(inflater, R.layout.livecast_more_setting_layout, null, false, component);
  }

  public static LivecastMoreSettingLayoutBinding bind(@NonNull View view) {
    // Has the same default-component requirement as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastMoreSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from R.layout.livecast_more_setting_layout and casts the
    // result to this class.
    return (LivecastMoreSettingLayoutBinding)bind(component, view, R.layout.livecast_more_setting_layout);
  }
}
