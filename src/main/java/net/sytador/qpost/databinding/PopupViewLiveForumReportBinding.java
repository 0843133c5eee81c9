/*
 * Exposes the views of the popup_view_live_forum_report layout as final fields, so callers reach
 * the report popup's title, reason radio buttons, free-text field and buttons without looking them
 * up. Instances come only from the static inflate and bind factories, which pass the fixed layout
 * id to the ViewDataBinding base. The base builds the concrete subclass, and that subclass fills
 * these fields through the protected constructor. The overloads without a component argument use
 * DataBindingUtil's default component; the deprecated overloads take an explicit component and do
 * the actual work.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class PopupViewLiveForumReportBinding extends ViewDataBinding {
  @NonNull
  public final View buttonLine;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View middleLine;

  @NonNull
  public final RadioButton reasonRadioAdult;

  @NonNull
  public final RadioButton reasonRadioEtc;

  @NonNull
  public final RadioButton reasonRadioFuck;

  @NonNull
  public final RadioButton reasonRadioSpam;

  @NonNull
  public final RelativeLayout reportBtn;

  @NonNull
  public final TextView reportCauseNotice;

  @NonNull
  public final ScrollView reportContentLayout;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final RelativeLayout reportMsgLayout;

  @NonNull
  public final TextView reportMsgView;

  @NonNull
  public final TextView reportMsgWriterInfo;

  @NonNull
  public final RelativeLayout reportPopupMsgLayout;

  @NonNull
  public final RadioGroup reportReasonBtnLayout;

  @NonNull
  public final TextView reportTextview;

  @NonNull
  public final TextView reportTitleView;

  @NonNull
  public final EditText selectEtcDetailText;

  /**
   * Receives each view already located in the inflated tree and stores it once. The fields are
   * final, so a binding always refers to the views of a single inflation. _localFieldCount tells
   * the base class how many observable fields it must track.
   */
  protected PopupViewLiveForumReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View buttonLine, Button closeBtn, ImageView imageView,
      View middleLine, RadioButton reasonRadioAdult, RadioButton reasonRadioEtc,
      RadioButton reasonRadioFuck, RadioButton reasonRadioSpam, RelativeLayout reportBtn,
      TextView reportCauseNotice, ScrollView reportContentLayout, ImageView reportIcon,
      RelativeLayout reportMsgLayout, TextView reportMsgView, TextView reportMsgWriterInfo,
      RelativeLayout reportPopupMsgLayout, RadioGroup reportReasonBtnLayout, TextView reportTextview,
      TextView reportTitleView, EditText selectEtcDetailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLine = buttonLine;
    this.closeBtn = closeBtn;
    this.imageView = imageView;
    this.middleLine = middleLine;
    this.reasonRadioAdult = reasonRadioAdult;
    this.reasonRadioEtc = reasonRadioEtc;
    this.reasonRadioFuck = reasonRadioFuck;
    this.reasonRadioSpam = reasonRadioSpam;
    this.reportBtn = reportBtn;
    this.reportCauseNotice = reportCauseNotice;
    this.reportContentLayout = reportContentLayout;
    this.reportIcon = reportIcon;
    this.reportMsgLayout = reportMsgLayout;
    this.reportMsgView = reportMsgView;
    this.reportMsgWriterInfo = reportMsgWriterInfo;
    this.reportPopupMsgLayout = reportPopupMsgLayout;
    this.reportReasonBtnLayout = reportReasonBtnLayout;
    this.reportTextview = reportTextview;
    this.reportTitleView = reportTitleView;
    this.selectEtcDetailText = selectEtcDetailText;
  }

  @NonNull
  public static PopupViewLiveForumReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both paths
    // end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewLiveForumReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding. When attachToRoot is
    // false, root only supplies layout parameters, and the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<PopupViewLiveForumReportBinding>inflateInternal(inflater, R.layout.popup_view_live_forum_report, root, attachToRoot, component);
  }

  @NonNull
  public static PopupViewLiveForumReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached, and layout attributes that depend on
    // a parent are not resolved until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewLiveForumReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupViewLiveForumReportBinding>inflateInternal(inflater, R.layout.popup_view_live_forum_report, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static PopupViewLiveForumReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupViewLiveForumReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here picks the binding class the base lookup builds, so the cast holds
    // only for a root view inflated from popup_view_live_forum_report.
    return (PopupViewLiveForumReportBinding)bind(component, view, R.layout.popup_view_live_forum_report);
  }
}
