/*
 * Holds typed references to nine views of the quiz result dialog, plus static factories that
 * either inflate R.layout.cast_dialog_quiz_finish or wrap an existing view. The short overloads
 * route to the deprecated ones with DataBindingUtil's default component. All of them end in
 * ViewDataBinding's inflateInternal or bind, which return the binding made for that layout. The
 * fields are final and set once by the constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class CastDialogQuizFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTotalNumText;
  @NonNull
  public final TextView answerWinnerNumText;
  @NonNull
  public final ConstraintLayout dialogLayout;
  @NonNull
  public final TextView quizFinishLastText;
  @NonNull
  public final LinearLayout quizResultLayout;
  @NonNull
  public final TextView rewardNumText;
  /**
   * root and winnerLayout share the RelativeLayout type but are separate slots. The subclass fills
   * root from slot 0, the top of the tree.
   */
  @NonNull
  public final android.widget.RelativeLayout root;
  @NonNull
  public final android.widget.RelativeLayout winnerLayout;
  @NonNull
  public final TextView winnerYnText;

  /**
   * Arguments follow field-name order, not slot order, so the subclass passes slots 5, 6, 2, 1, 4,
   * 8, 0, 3, 7 rather than 0 to 8.
   */
  protected CastDialogQuizFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView answerTotalNumText
      , TextView answerWinnerNumText
      , ConstraintLayout dialogLayout
      , TextView quizFinishLastText
      , LinearLayout quizResultLayout
      , TextView rewardNumText
      , android.widget.RelativeLayout root
      , android.widget.RelativeLayout winnerLayout
      , TextView winnerYnText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTotalNumText = answerTotalNumText;
    this.answerWinnerNumText = answerWinnerNumText;
    this.dialogLayout = dialogLayout;
    this.quizFinishLastText = quizFinishLastText;
    this.quizResultLayout = quizResultLayout;
    this.rewardNumText = rewardNumText;
    this.root = root;
    this.winnerLayout = winnerLayout;
    this.winnerYnText = winnerYnText;
  }

  @NonNull
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return (CastDialogQuizFinishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_quiz_finish, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (CastDialogQuizFinishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_quiz_finish, null, false, bindingComponent);
  }
  @NonNull
  public static CastDialogQuizFinishBinding bind(@NonNull View view) {
    // Uses the default component, which CastDialogQuizFinishBindingImpl requires to be non-null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogQuizFinishBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CastDialogQuizFinishBinding)bind(bindingComponent, view, R.layout.cast_dialog_quiz_finish);
  }
}
