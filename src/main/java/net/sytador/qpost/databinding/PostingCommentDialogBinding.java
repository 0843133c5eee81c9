/*
 * Binds the posting_comment_dialog layout: an EditText, two TextViews and the root LinearLayout,
 * each a public final field. The inflate overloads build the tree from that resource, and bind
 * wraps an existing tree. Each route ends in ViewDataBinding, with a subclass supplying the views
 * through the protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PostingCommentDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText dialogEditText;

    @NonNull
    public final android.widget.TextView dialogMessageCount;

    @NonNull
    public final android.widget.TextView positiveBtn;

    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * Unlike the other views, rootView receives the layout's root. A subclass hands in the root
     * separately from the views, and each field is set once here.
     */
    protected PostingCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText dialogEditText
        , android.widget.TextView dialogMessageCount
        , android.widget.TextView positiveBtn
        , android.widget.LinearLayout rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogEditText = dialogEditText;
        this.dialogMessageCount = dialogMessageCount;
        this.positiveBtn = positiveBtn;
        this.rootView = rootView;
    }

    @NonNull
    public static PostingCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostingCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PostingCommentDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.posting_comment_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static PostingCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostingCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PostingCommentDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.posting_comment_dialog, null, false, component);
    }

    /**
     * Expects a view from posting_comment_dialog, because the result is cast to this class.
     */
    public static PostingCommentDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostingCommentDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is passed through, and the layout id selects which binding the inherited
        // bind creates or finds.
        return (PostingCommentDialogBinding)bind(component, view, net.sytador.qpost.R.layout.posting_comment_dialog);
    }
}
