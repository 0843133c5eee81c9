/*
 * Keeps the chat new-message views in step with a ChatNewMessageModel through a 64-bit dirty mask.
 * setViewModel sets bit 0x40, invalidateAll sets 0x80, and each of the six observed LiveData
 * properties sets its own bit, from 0x1 to 0x20, through onFieldChange; each of these paths leads
 * to a rebind request. executeBindings then takes and clears the mask under the object lock. It
 * reads only the model properties whose group mask overlaps the mask, re-registers those LiveData
 * slots, and pushes the derived visibility, padding, colour, background, image and string values
 * to the views. The image and string setters come from CommonBindingComponent, which the
 * constructor requires.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatNewMessageModel;

public class ChatNewMessageViewBindingImpl extends ChatNewMessageViewBinding {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to the binding-array slots 5, 6 and 7, so mapBindings can place views
     * that it finds by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 are filled from tagged views and these ids fill slots 5 to 7, giving the
        // eight slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_new_message_chat_imageview, 5);
        sViewsWithIds.put(R.id.chat_new_message_progress_layout, 6);
        sViewsWithIds.put(R.id.chat_new_message_close_imageview, 7);
    }

    /**
     * TextView in slot 4 with no public field. It only receives the sticker string, and only on a
     * full invalidation.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x80. Every read and write of the mask is made under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and collects its eight views into an array indexed by slot,
     * and the private constructor then picks views out of that array.
     */
    public ChatNewMessageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatNewMessageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots and matches ids 0 to 5 in onFieldChange. Slot 0 is the
        // root RelativeLayout, stored as chatNewMessageTextview; slot 1 is the profile image, 2
        // the thumbnail and 3 the chat text. Slots 5 to 7 come from the id table.
        super(bindingComponent, root, 6
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (SYTADOR_ImageRoundedView) bindings[1]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[2]
        );
        // Fails at once when no binding component was supplied, because executeBindings calls
        // getCommonBindingComponent on mBindingComponent for three of its views.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags through which mapBindings located the tagged views, now that they are
        // held in fields.
        this.chatNewMessageChatTextview.setTag(null);
        this.chatNewMessageProfileImageview.setTag(null);
        this.chatNewMessageTextview.setTag(null);
        this.chatNewMessageThumnailImageview.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Requests the first rebind so the views get values even if no model is ever set. With
        // mViewModel null, every LiveData reads as null and unboxes to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. 0x80 alone falls inside every group mask (0xc1, 0xe8, 0xc2,
        // 0xc4, 0xd0), and it is the only bit that drives the sticker string.
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change until executeBindings zeroes the mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the same property id that setViewModel announces through notifyPropertyChanged.
        // Any other id leaves the binding unchanged and returns false, so the caller can tell this
        // layout does not declare that variable.
        if (27 == variableId) {
            setViewModel((ChatNewMessageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatNewMessageModel ViewModel) {
        // The field is written before the bit is set, so the rebind reads the new model. 0x40 lies
        // in every group mask, so all six LiveData properties are re-read and their slots
        // re-registered, which drops the old model's observers.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateLiveDataRegistration: 0
        // message visible, 1 thumbnail url, 2 bubble layer, 3 gender, 4 text visible, 5 profile
        // url. An unknown slot returns false, and then no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNewMessageVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelNewMsgThumbnailUrl((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelNewMsgBubbleLayer((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelNewMsgProfileGender((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelNewMsgTextVisible((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelNewMsgProfileUrl((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNewMessageVisible(LiveData<Boolean> ViewModelNewMessageVisible, int fieldId) {
        // Only BR._all, meaning the whole LiveData value changed, sets bit 0x1. Returning true
        // makes ViewDataBinding request a rebind, and 0x1 lies only in the visibility group mask
        // 0xc1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewMsgThumbnailUrl(LiveData<String> ViewModelNewMsgThumbnailUrl, int fieldId) {
        // Bit 0x2 lies only in the thumbnail mask 0xc2, so a new thumbnail url re-reads just that
        // property.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewMsgBubbleLayer(LiveData<Boolean> ViewModelNewMsgBubbleLayer, int fieldId) {
        // Bit 0x4 lies only in 0xc4, so a bubble-layer change restyles the chat text without
        // touching other views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewMsgProfileGender(LiveData<String> ViewModelNewMsgProfileGender, int fieldId) {
        // Bits 0x8 and 0x20 both lie in 0xe8, so a change to either gender or profile url re-reads
        // both, together with the icon.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewMsgTextVisible(LiveData<Boolean> ViewModelNewMsgTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewMsgProfileUrl(LiveData<String> ViewModelNewMsgProfileUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change arriving while the rest of the
        // method runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null or 0 defaults for groups that are not dirty. Each is
        // applied only under the same mask it was computed under, so a default never reaches a
        // view.
        String viewModelNewMsgProfileUrl = null;
        int viewModelNewMsgTextVisibleViewVISIBLEViewGONE = 0;
        String viewModelNewMsgProfileGender = null;
        float chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleStartPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = 0;
        float chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleEndPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = 0;
        int chatNewMessageChatTextviewAndroidColorChatNewMsgBubbleTextColorChatNewMessageChatTextviewAndroidColorChatNewMsgBasicTextColor = 0;
        float chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleTopPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = 0;
        float chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleBottomPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = 0;
        android.graphics.drawable.Drawable viewModelNewMsgBubbleLayerChatNewMessageChatTextviewAndroidDrawableLive10ChattingMsgBubbleOp1ChatNewMessageChatTextviewAndroidDrawableTranslucentBackground2 = null;
        String viewModelNewMsgThumbnailUrl = null;
        int viewModelProfileBasicIcon = 0;
        int viewModelNewMessageVisibleViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: a full invalidation, a new model, or a newMessageVisible
            // change. For example, a newMessageVisible change alone gives mask 0x1, which enters
            // only this group and the matching root-visibility step below.
            if ((dirtyFlags & 0xc1L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewMessageVisible = null;
                if (mViewModel != null) {
                    // read ViewModel.newMessageVisible
                    viewModelNewMessageVisible = mViewModel.getNewMessageVisible();
                }

                // Registers the current LiveData, or null, in slot 0, so later value changes reach
                // onFieldChange. Passing null ends any earlier observation held in that slot.
                updateLiveDataRegistration(0, viewModelNewMessageVisible);


                // read ViewModel.newMessageVisible.getValue()
                java.lang.Boolean viewModelNewMessageVisibleGetFalse = null;
                if (viewModelNewMessageVisible != null) {
                    viewModelNewMessageVisibleGetFalse = viewModelNewMessageVisible.getValue();
                }

                // read ViewModel.newMessageVisibleboolean0
                boolean viewModelNewMessageVisibleBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewMessageVisibleGetFalse);

                // read ViewModel.newMessageVisibleboolean0 ? View.VISIBLE : View.INVISIBLE
                viewModelNewMessageVisibleViewVISIBLEViewINVISIBLE = ((viewModelNewMessageVisibleBoolean0) ? (View.VISIBLE) : (View.INVISIBLE));

                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelNewMessageVisibleBoolean0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0xe8 is 0x80 | 0x40 | 0x20 | 0x8. getProfileBasicIcon is a plain int getter that is
            // not observed, so it refreshes only with the model or with a gender or url change.
            // With no model it stays 0.
            if ((dirtyFlags & 0xe8L) != 0) {
                int viewModelProfileBasicIconInt0 = 0;
                androidx.lifecycle.LiveData<java.lang.String> viewModelNewMsgProfileGender1 = null;
                androidx.lifecycle.LiveData<java.lang.String> viewModelNewMsgProfileUrl1 = null;
                if (mViewModel != null) {
                    // read ViewModel.profileBasicIcon
                    viewModelProfileBasicIconInt0 = mViewModel.getProfileBasicIcon();
                    // read ViewModel.newMsgProfileGender
                    viewModelNewMsgProfileGender1 = mViewModel.getNewMsgProfileGender();
                    // read ViewModel.newMsgProfileUrl
                    viewModelNewMsgProfileUrl1 = mViewModel.getNewMsgProfileUrl();
                }

                // Gender and profile url register in slots 3 and 5 side by side, so the profile
                // image always receives both current values and the icon in a single call.
                updateLiveDataRegistration(3, viewModelNewMsgProfileGender1);
                updateLiveDataRegistration(5, viewModelNewMsgProfileUrl1);


                // read ViewModel.newMsgProfileGender.getValue()
                java.lang.String viewModelNewMsgProfileGender1GetFalse = null;
                if (viewModelNewMsgProfileGender1 != null) {
                    viewModelNewMsgProfileGender1GetFalse = viewModelNewMsgProfileGender1.getValue();
                }
                // read ViewModel.newMsgProfileUrl.getValue()
                java.lang.String viewModelNewMsgProfileUrl1GetFalse = null;
                if (viewModelNewMsgProfileUrl1 != null) {
                    viewModelNewMsgProfileUrl1GetFalse = viewModelNewMsgProfileUrl1.getValue();
                }

                viewModelProfileBasicIcon = viewModelProfileBasicIconInt0;
                viewModelNewMsgProfileGender = viewModelNewMsgProfileGender1GetFalse;
                viewModelNewMsgProfileUrl = viewModelNewMsgProfileUrl1GetFalse;
            }
            // 0xc2 is 0x80 | 0x40 | 0x2: only the thumbnail url is read here, and with no model it
            // is null.
            if ((dirtyFlags & 0xc2L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> viewModelNewMsgThumbnailUrl1 = null;
                if (mViewModel != null) {
                    // read ViewModel.newMsgThumbnailUrl
                    viewModelNewMsgThumbnailUrl1 = mViewModel.getNewMsgThumbnailUrl();
                }

                updateLiveDataRegistration(1, viewModelNewMsgThumbnailUrl1);


                // read ViewModel.newMsgThumbnailUrl.getValue()
                java.lang.String viewModelNewMsgThumbnailUrl1GetFalse = null;
                if (viewModelNewMsgThumbnailUrl1 != null) {
                    viewModelNewMsgThumbnailUrl1GetFalse = viewModelNewMsgThumbnailUrl1.getValue();
                }

                viewModelNewMsgThumbnailUrl = viewModelNewMsgThumbnailUrl1GetFalse;
            }
            // 0xc4 is 0x80 | 0x40 | 0x4. A single boolean selects six attributes of the chat text
            // together: background, text colour and four paddings, each taken from a bubble
            // resource or from a basic one. In the basic case all four paddings use
            // chat_new_msg_basic_padding.
            if ((dirtyFlags & 0xc4L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewMsgBubbleLayer = null;
                if (mViewModel != null) {
                    // read ViewModel.newMsgBubbleLayer
                    viewModelNewMsgBubbleLayer = mViewModel.getNewMsgBubbleLayer();
                }

                updateLiveDataRegistration(2, viewModelNewMsgBubbleLayer);


                // read ViewModel.newMsgBubbleLayer.getValue()
                java.lang.Boolean viewModelNewMsgBubbleLayerGetFalse = null;
                if (viewModelNewMsgBubbleLayer != null) {
                    viewModelNewMsgBubbleLayerGetFalse = viewModelNewMsgBubbleLayer.getValue();
                }

                // read ViewModel.newMsgBubbleLayerboolean0
                boolean viewModelNewMsgBubbleLayerBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewMsgBubbleLayerGetFalse);


                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelNewMsgBubbleLayerBoolean0) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }

                // read ViewModel.newMsgBubbleLayerboolean0 ? @dimen/chat_new_msg_bubble_start_padding : @dimen/chat_new_msg_basic_padding
                float viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleStartPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0 ? chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_bubble_start_padding) : chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_basic_padding);
                // read ViewModel.newMsgBubbleLayerboolean0 ? @dimen/chat_new_msg_bubble_end_padding : @dimen/chat_new_msg_basic_padding
                float viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleEndPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0 ? chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_bubble_end_padding) : chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_basic_padding);
                // read ViewModel.newMsgBubbleLayerboolean0 ? @color/chat_new_msg_bubble_text_color : @color/chat_new_msg_basic_text_color
                int viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleTextColorViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicTextColor = viewModelNewMsgBubbleLayerBoolean0 ? getColorFromResource(chatNewMessageChatTextview, R.color.chat_new_msg_bubble_text_color) : getColorFromResource(chatNewMessageChatTextview, R.color.chat_new_msg_basic_text_color);
                // read ViewModel.newMsgBubbleLayerboolean0 ? @dimen/chat_new_msg_bubble_top_padding : @dimen/chat_new_msg_basic_padding
                float viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleTopPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0 ? chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_bubble_top_padding) : chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_basic_padding);
                // read ViewModel.newMsgBubbleLayerboolean0 ? @dimen/chat_new_msg_bubble_bottom_padding : @dimen/chat_new_msg_basic_padding
                float viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleBottomPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0 ? chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_bubble_bottom_padding) : chatNewMessageChatTextview.getResources().getDimension(R.dimen.chat_new_msg_basic_padding);

                // read ViewModel.newMsgBubbleLayerboolean0 ? @drawable/live10_chatting_msg_bubble_op1 : @drawable/translucent_background2
                android.graphics.drawable.Drawable viewModelNewMsgBubbleLayerBoolean0ChatNewMessageChatTextviewAndroidDrawableLive10ChattingMsgBubbleOp1ChatNewMessageChatTextviewAndroidDrawableTranslucentBackground2 = viewModelNewMsgBubbleLayerBoolean0 ? AppCompatResources.getDrawable(chatNewMessageChatTextview.getContext(), R.drawable.live10_chatting_msg_bubble_op1) : AppCompatResources.getDrawable(chatNewMessageChatTextview.getContext(), R.drawable.translucent_background2);

                // The chosen values are copied to method-level locals so the apply phase, which
                // runs after all reads, can use them.
                chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleStartPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleStartPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding;
                chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleEndPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleEndPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding;
                chatNewMessageChatTextviewAndroidColorChatNewMsgBubbleTextColorChatNewMessageChatTextviewAndroidColorChatNewMsgBasicTextColor = viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleTextColorViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicTextColor;
                chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleTopPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleTopPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding;
                chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleBottomPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding = viewModelNewMsgBubbleLayerBoolean0ChatNewMsgBubbleBottomPaddingViewModelNewMsgBubbleLayerBoolean0ChatNewMsgBasicPadding;
                viewModelNewMsgBubbleLayerChatNewMessageChatTextviewAndroidDrawableLive10ChattingMsgBubbleOp1ChatNewMessageChatTextviewAndroidDrawableTranslucentBackground2 = viewModelNewMsgBubbleLayerBoolean0ChatNewMessageChatTextviewAndroidDrawableLive10ChattingMsgBubbleOp1ChatNewMessageChatTextviewAndroidDrawableTranslucentBackground2;
            }
            // 0xd0 is 0x80 | 0x40 | 0x10. A false or missing value hides the chat text with GONE,
            // so it frees its space.
            if ((dirtyFlags & 0xd0L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewMsgTextVisible = null;
                if (mViewModel != null) {
                    // read ViewModel.newMsgTextVisible
                    viewModelNewMsgTextVisible = mViewModel.getNewMsgTextVisible();
                }

                updateLiveDataRegistration(4, viewModelNewMsgTextVisible);


                // read ViewModel.newMsgTextVisible.getValue()
                java.lang.Boolean viewModelNewMsgTextVisibleGetFalse = null;
                if (viewModelNewMsgTextVisible != null) {
                    viewModelNewMsgTextVisibleGetFalse = viewModelNewMsgTextVisible.getValue();
                }

                // read ViewModel.newMsgTextVisibleboolean0
                boolean viewModelNewMsgTextVisibleBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewMsgTextVisibleGetFalse);

                // read ViewModel.newMsgTextVisibleboolean0 ? View.VISIBLE : View.GONE
                viewModelNewMsgTextVisibleViewVISIBLEViewGONE = ((viewModelNewMsgTextVisibleBoolean0) ? (View.VISIBLE) : (View.GONE));

                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelNewMsgTextVisibleBoolean0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Starts the apply phase, in which each view changes only under its group's mask. The
        // background is set before the paddings because a background drawable with its own padding
        // can replace the view's padding, and the explicit values set afterwards then take effect.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.chatNewMessageChatTextview, viewModelNewMsgBubbleLayerChatNewMessageChatTextviewAndroidDrawableLive10ChattingMsgBubbleOp1ChatNewMessageChatTextviewAndroidDrawableTranslucentBackground2);
            this.chatNewMessageChatTextview.setTextColor(chatNewMessageChatTextviewAndroidColorChatNewMsgBubbleTextColorChatNewMessageChatTextviewAndroidColorChatNewMsgBasicTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.chatNewMessageChatTextview, chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleTopPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.chatNewMessageChatTextview, chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleStartPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.chatNewMessageChatTextview, chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleEndPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.chatNewMessageChatTextview, chatNewMessageChatTextviewAndroidDimenChatNewMsgBubbleBottomPaddingChatNewMessageChatTextviewAndroidDimenChatNewMsgBasicPadding);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.chatNewMessageChatTextview.setVisibility(viewModelNewMsgTextVisibleViewVISIBLEViewGONE);
        }
        // The profile image receives url, gender and the basic icon id in one component call, and
        // each of them can be null or 0 when no model is set.
        if ((dirtyFlags & 0xe8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setImageVeldarenMember118(this.chatNewMessageProfileImageview, viewModelNewMsgProfileUrl, viewModelNewMsgProfileGender, viewModelProfileBasicIcon);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.chatNewMessageTextview.setVisibility(viewModelNewMessageVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Only the thumbnail url varies here; every other argument is a constant.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.chatNewMessageThumnailImageview, viewModelNewMsgThumbnailUrl, null, 0, false, 0, 0, null, null, true);
        }
        // Only a full invalidation sets the sticker label. The string does not depend on the
        // model, so a new model leaves it alone.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.sticker);
        }
    }
}
