/*
 * Declares typed view handles for the quiz dialog layout and the static entry points that produce
 * a binding for it. Each inflate overload inflates R.layout.cast_dialog_quiz through
 * ViewDataBinding.inflateInternal, and each bind wraps a view that was already inflated. The
 * shorter forms fill in DataBindingUtil's default component. The concrete subclass passes the view
 * references to the constructor, which stores them unchanged.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class CastDialogQuizBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogLayout;
  @NonNull
  public final net.sytador.qpost.ui.video.videoPlayerService.QuizItemRecyclerView quizChoiceList;
  @NonNull
  public final TextView quizQuestion;
  @NonNull
  public final TextView quizStateText;
  @NonNull
  public final android.widget.RelativeLayout root;
  @NonNull
  public final net.sytador.qpost.ui.component.BasicButtonView submissionBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * CastDialogQuizBindingImpl passes 0.
   */
  protected CastDialogQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout dialogLayout
      , net.sytador.qpost.ui.video.videoPlayerService.QuizItemRecyclerView quizChoiceList
      , TextView quizQuestion
      , TextView quizStateText
      , android.widget.RelativeLayout root
      , net.sytador.qpost.ui.component.BasicButtonView submissionBtn
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
    this.quizChoiceList = quizChoiceList;
    this.quizQuestion = quizQuestion;
    this.quizStateText = quizStateText;
    this.root = root;
    this.submissionBtn = submissionBtn;
  }

  @NonNull
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null. CastDialogQuizBindingImpl
    // throws on a null component, so a default must be set before that subclass is created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CastDialogQuizBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_quiz, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false attach inflate the layout detached, so the returned root has no
    // parent until the caller adds it.
    return (CastDialogQuizBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_quiz, null, false, bindingComponent);
  }
  @NonNull
  public static CastDialogQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CastDialogQuizBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from cast_dialog_quiz instead of inflating a new one.
    return (CastDialogQuizBinding)bind(bindingComponent, view, R.layout.cast_dialog_quiz);
  }
}
