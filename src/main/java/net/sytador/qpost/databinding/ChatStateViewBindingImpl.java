/*
 * Applies a message's send state to the small status row beside a chat bubble: spinner, unread
 * badge, failure icon and time label. Each setter stores its input, ORs one dirty bit and requests
 * a rebind. executeBindings then takes and clears the bits under the lock, asks ChatModel for
 * derived values and writes only the views whose inputs changed. The spinner depends on all three
 * inputs, while the other views depend only on the message and the view model, so a change to
 * position alone updates only the spinner.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;

public class ChatStateViewBindingImpl extends ChatStateViewBinding {

    /**
     * Both tables stay null because the layout has no included layouts and no extra id-only views,
     * so mapBindings finds all five views from the layout itself.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 is position, 0x2 is message, 0x4 is view model and 0x8 is a full
     * refresh. The field starts at -1, with every bit set, until invalidateAll in the constructor
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns an array of five views indexed by binding slot.
     */
    public ChatStateViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root LinearLayout, 1 the unread count, 2 the progress bar, 3 the failure icon
     * and 4 the time label, and they are reordered here to match the superclass's parameters. A
     * local field count of 0 means no observable objects are watched.
     */
    private ChatStateViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
        );
        // Throws if no component was given, because executeBindings needs
        // getCommonBindingComponent for text, badge and colour.
        this.ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The tags only served to locate views during mapBindings, so they are cleared and left
        // free for other uses.
        this.circleProgressBar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notReadCnt.setTag(null);
        this.sendFailImage.setTag(null);
        this.time.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for the same root
        // finds this instance.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit 0x8, which falls inside both the 0xf and 0xe masks,
            // so the next pass rewrites every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id is the same one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (18 == variableId) {
            setMessageInfo((MessageInfo) variable);
        } else if (27 == variableId) {
            setViewModel((ChatModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the position property, then schedules a pass; bits from several
        // setters accumulate until that pass runs.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setMessageInfo(@Nullable MessageInfo MessageInfo) {
        this.mMessageInfo = MessageInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once into locals; with a null view model, every derived value keeps
        // its default below.
        Integer position = mPosition;
        MessageInfo messageInfo = mMessageInfo;
        ChatModel viewModel = mViewModel;
        String viewModelGetNotReadMsgCountMessageInfo = null;
        int messageInfoIsSendFail1 = 0;
        String viewModelGetTimeMessageInfo = null;
        boolean viewModelIsSendingMessageInfoPosition = false;
        float timeAndroidPaddingEndAndroidDimenMessageNoMarginAndroidDimenBubbleOutsideMargin = 0.0F;
        int viewModelGetSubTextColorThemeMessageInfo = 0;
        int viewModelGetBadgeMessageInfo = 0;
        int circleProgressBarAndroidVisibilityViewGONEAndroidVisibilityVISIBLE = 0;
        boolean viewModelIsSendFail = false;
        boolean viewModelIsReceive = false;

        // Mask 0xf means any input changed or a full refresh is pending.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // safeUnbox turns a null position into 0 before the view model sees it.
                viewModelIsSendingMessageInfoPosition = viewModel.isSending(messageInfo, ViewDataBinding.safeUnbox(position));
            }
            if (viewModelIsSendingMessageInfoPosition) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }

            // progress is shown only while the message is being sent
            circleProgressBarAndroidVisibilityViewGONEAndroidVisibilityVISIBLE = ((viewModelIsSendingMessageInfoPosition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Mask 0xe leaves out the position bit, because the badge, failure icon, padding and
            // time use only the message and the view model. Example: after setPosition alone,
            // dirtyFlags is 0x1, and 0x1 & 0xe is 0, so only the spinner is rewritten.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelGetNotReadMsgCountMessageInfo = viewModel.getNotReadMsgCount(messageInfo);
                    viewModelIsSendFail = viewModel.isSendFail(messageInfo);
                    viewModelIsReceive = viewModel.isReceive(messageInfo);
                    viewModelGetTimeMessageInfo = viewModel.getTime(messageInfo);
                    viewModelGetBadgeMessageInfo = viewModel.getBadge(messageInfo);
                    viewModelGetSubTextColorThemeMessageInfo = viewModel.getSubTextColorTheme(messageInfo);
                }
                // With a null view model both flags stay false, so the failure icon is GONE and
                // the time gets the bubble_outside_margin padding.
                if (viewModelIsSendFail) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                if (viewModelIsReceive) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                messageInfoIsSendFail1 = ((viewModelIsSendFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // received messages have no end margin, sent ones keep the bubble margin
                timeAndroidPaddingEndAndroidDimenMessageNoMarginAndroidDimenBubbleOutsideMargin = this.time.getResources().getDimension(viewModelIsReceive ? R.dimen.message_no_margin : R.dimen.bubble_outside_margin);
            }
        }
        // Views are written after all values are computed, each group under the same mask that
        // produced its values.
        if ((dirtyFlags & 0xfL) != 0) {
            this.circleProgressBar.setVisibility(circleProgressBarAndroidVisibilityViewGONEAndroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The text, badge background and text colour go through CommonBindingComponent, which
            // is why the constructor requires a non-null component.
            this.mBindingComponent.getCommonBindingComponent().setString(this.notReadCnt, viewModelGetNotReadMsgCountMessageInfo);
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.notReadCnt, viewModelGetBadgeMessageInfo);
            this.sendFailImage.setVisibility(messageInfoIsSendFail1);
            // getDimension returns pixels as a float, and setPaddingEnd converts that value to an
            // integer pixel size.
            ViewBindingAdapter.setPaddingEnd(this.time, timeAndroidPaddingEndAndroidDimenMessageNoMarginAndroidDimenBubbleOutsideMargin);
            this.mBindingComponent.getCommonBindingComponent().setString(this.time, viewModelGetTimeMessageInfo);
            this.mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.time, viewModelGetSubTextColorThemeMessageInfo);
        }
    }
}
