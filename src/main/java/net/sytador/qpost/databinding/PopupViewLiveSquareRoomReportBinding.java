/*
 * Exposes the views of the popup_view_live_square_room_report layout as final fields: the report
 * popup's title, the reason radio buttons and free-text field, the close and screenshot buttons,
 * and the message area with its writer and square master text. Instances come only from the static
 * inflate and bind factories, which pass the fixed layout id to the ViewDataBinding base. The base
 * builds the concrete subclass, and that subclass fills these fields through the protected
 * constructor. The overloads without a component argument use DataBindingUtil's default component;
 * the deprecated overloads take an explicit component and do the actual work.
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
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public abstract class PopupViewLiveSquareRoomReportBinding extends ViewDataBinding {
  @NonNull
  public final View buttonLine;

  @NonNull
  public final Button closeBtn;

  /**
   * Typed as SYTADOR_ImageRoundedView, not as a plain ImageView, so code that uses this field can
   * reach that class's own members.
   */
  @NonNull
  public final SYTADOR_ImageRoundedView imageView;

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
  public final TextView reportSquareMaster;

  @NonNull
  public final TextView reportTextview;

  @NonNull
  public final TextView reportTitleView;

  @NonNull
  public final Button screenshotBtn;

  @NonNull
  public final EditText selectEtcDetailText;

  /**
   * Receives each view already located in the inflated tree and stores it once. The fields are
   * final, so a binding always refers to the views of a single inflation. Compared with the forum
   * report binding, it has two extra views, reportSquareMaster and screenshotBtn.
   */
  protected PopupViewLiveSquareRoomReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View buttonLine, Button closeBtn,
      SYTADOR_ImageRoundedView imageView, View middleLine, RadioButton reasonRadioAdult,
      RadioButton reasonRadioEtc, RadioButton reasonRadioFuck, RadioButton reasonRadioSpam,
      RelativeLayout reportBtn, TextView reportCauseNotice, ScrollView reportContentLayout,
      ImageView reportIcon, RelativeLayout reportMsgLayout, TextView reportMsgView,
      TextView reportMsgWriterInfo, RelativeLayout reportPopupMsgLayout,
      RadioGroup reportReasonBtnLayout, TextView reportSquareMaster, TextView reportTextview,
      TextView reportTitleView, Button screenshotBtn, EditText selectEtcDetailText) {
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
    this.reportSquareMaster = reportSquareMaster;
    this.reportTextview = reportTextview;
    this.reportTitleView = reportTitleView;
    this.screenshotBtn = screenshotBtn;
    this.selectEtcDetailText = selectEtcDetailText;
  }

  @NonNull
  public static PopupViewLiveSquareRoomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both paths
    // end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewLiveSquareRoomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding. When attachToRoot is
    // false, root only lends layout parameters, and the caller adds the returned root view to a
    // parent.
    return ViewDataBinding.<PopupViewLiveSquareRoomReportBinding>inflateInternal(inflater, R.layout.popup_view_live_square_room_report, root, attachToRoot, component);
  }

  @NonNull
  public static PopupViewLiveSquareRoomReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached, and attributes that depend on a
    // parent layout stay unresolved until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewLiveSquareRoomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupViewLiveSquareRoomReportBinding>inflateInternal(inflater, R.layout.popup_view_live_square_room_report, null, false, component);
  }

  public static PopupViewLiveSquareRoomReportBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupViewLiveSquareRoomReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here picks which binding class the base lookup builds, so the cast
    // holds only for a root view inflated from popup_view_live_square_room_report.
    return (PopupViewLiveSquareRoomReportBinding)bind(component, view, R.layout.popup_view_live_square_room_report);
  }
}
