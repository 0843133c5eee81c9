/*
 * Binds each group-call member to a row showing the member's name, number, call status and three
 * call-type buttons. The buttons are named veldaren, mobile and iQphone after their view fields.
 * onBindViewHolder reads the member's status and type, then chooses a layout: status text, a
 * walkie-talkie label, or the buttons. It then applies per-status text, colours and button states
 * through the two private helpers. It reads the callee flag from the CallManager singleton on
 * every bind. The CALLING status hands an AnimationDrawable to the holder, and a later bind with
 * any other status stops that animation.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.data.CallInviteButtonTypeInfo;
import net.sytador.qpost.call.data.QGroupCallMemberInfo;

public class QGroupCallMemberListAdapter extends RecyclerView.Adapter<QGroupCallMemberListHolder> {

    /**
     * The member list is kept by reference, not copied, so getItemCount and binding always see the
     * caller's current contents.
     */
    private ArrayList<QGroupCallMemberInfo> objects;

    Context context;
    int iRowLayoutResID;
    /**
     * Starts true. When the user is not the callee, it decides whether the end button is shown for
     * ACCEPT and CALLING rows.
     */
    boolean isGroupTalk = true;

    /**
     * textViewResourceId is the row layout resource that onCreateViewHolder inflates for every
     * holder.
     */
    public QGroupCallMemberListAdapter(Context context, int textViewResourceId, ArrayList<QGroupCallMemberInfo> objects) {

        this.objects = objects;
        this.context = context;
        this.iRowLayoutResID = textViewResourceId;

    }

    public HashMap<String, CallInviteButtonTypeInfo> typeInfoMap = new HashMap<String, CallInviteButtonTypeInfo>();

    /**
     * state is a string resource id, not a status value. Walkie-talkie members are skipped because
     * their number line already holds the walkie-talkie label. When the user is not the callee,
     * the same text and colour also overwrite the number line, because in that case the buttons
     * branch of onBindViewHolder hides stateTextView.
     */
    private void setStateTextViewCustom(CallManager.TYPE memberType, int state, ColorStateList color,
                                        TextView stateTextView, TextView numberTextView) {
        if (memberType != CallManager.TYPE.WALKIE_TALKIE) {
            stateTextView.setText(state);
            stateTextView.setTextColor(color);

            if (!CallManager.getInstance().isCallee()) {
                numberTextView.setText(state);
                numberTextView.setTextColor(color);
            }
        }
    }

    /**
     * Sets the three call-type buttons for one member. Only the button matching memberType changes
     * its selection or background. The "else" branches cover every type other than VELDAREN and
     * PHONE, including QTALKPHONE.
     */
    private void setCallTypeButtonState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS state, CallManager.TYPE memberType,
                                        Button veldaren, Button qphone, Button iqphone) {

        // Holders are recycled, so selection and clickability are cleared first. Otherwise a row
        // that was ACCEPT or CALLING would pass its locked buttons on to the next member bound
        // into it.
        veldaren.setSelected(false);
        qphone.setSelected(false);
        iqphone.setSelected(false);
        veldaren.setClickable(true);
        qphone.setClickable(true);
        iqphone.setClickable(true);

        // Non-failure statuses: READY selects the member's button. ACCEPT shows a connected
        // background and makes all three buttons unclickable. CLOSE restores the normal
        // background. CALLING only locks the buttons. For example, PHONE with ACCEPT and an
        // enabled mobile button gives but_qp_connected, with no button clickable.
        if (state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE && state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.OFFLINE
                && state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE) {
            if (memberType == CallManager.TYPE.VELDAREN) {
                if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.READY) {
                    veldaren.setSelected(true);
                } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                    veldaren.setBackgroundResource(R.drawable.but_veldaren_connected);
                    veldaren.setClickable(false);
                    qphone.setClickable(false);
                    iqphone.setClickable(false);
                } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                    veldaren.setBackgroundResource(R.drawable.but_veldaren_n);
                } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                    veldaren.setClickable(false);
                    qphone.setClickable(false);
                    iqphone.setClickable(false);
                }

            } else if (memberType == CallManager.TYPE.PHONE) {
                // For PHONE and other types nothing changes unless the member's own button is
                // enabled. The VELDAREN branch has no such check.
                if (qphone.isEnabled()) {
                    if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.READY) {
                        qphone.setSelected(true);
                    } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                        qphone.setBackgroundResource(R.drawable.but_qp_connected);
                        veldaren.setClickable(false);
                        qphone.setClickable(false);
                        iqphone.setClickable(false);
                    } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                        qphone.setBackgroundResource(R.drawable.but_qp_n);
                    } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                        veldaren.setClickable(false);
                        qphone.setClickable(false);
                        iqphone.setClickable(false);
                    }
                }
            } else {
                if (iqphone.isEnabled()) {
                    if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.READY) {
                        iqphone.setSelected(true);
                    } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                        iqphone.setBackgroundResource(R.drawable.but_iqp_connected);
                        veldaren.setClickable(false);
                        qphone.setClickable(false);
                        iqphone.setClickable(false);
                    } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                        iqphone.setBackgroundResource(R.drawable.but_iqp_n);
                    } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                        veldaren.setClickable(false);
                        qphone.setClickable(false);
                        iqphone.setClickable(false);
                    }
                }
            }
        } else {
            if (memberType == CallManager.TYPE.VELDAREN) {
                veldaren.setBackgroundResource(R.drawable.but_veldaren_fail);
                if (qphone.isEnabled()) {
                    qphone.setBackgroundResource(R.drawable.but_qp_re);
                }
                if (iqphone.isEnabled()) {
                    iqphone.setBackgroundResource(R.drawable.but_iqp_re);
                }
            } else if (memberType == CallManager.TYPE.PHONE) {
                veldaren.setBackgroundResource(R.drawable.but_veldaren_re);
                qphone.setBackgroundResource(R.drawable.but_qp_fail);
                if (iqphone.isEnabled()) {
                    iqphone.setBackgroundResource(R.drawable.but_iqp_re);
                }
            } else {
                veldaren.setBackgroundResource(R.drawable.but_veldaren_re);
                if (qphone.isEnabled()) {
                    qphone.setBackgroundResource(R.drawable.but_qp_re);
                }
                iqphone.setBackgroundResource(R.drawable.but_iqp_fail);
            }
        }
    }

    @Override
    public QGroupCallMemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id given to the constructor, without attaching it to parent;
        // RecyclerView attaches the row itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(iRowLayoutResID, parent, false);

        QGroupCallMemberListHolder mHolder = new QGroupCallMemberListHolder(row);

        return mHolder;
    }

    @Override
    public void onBindViewHolder(final QGroupCallMemberListHolder holder, int position) {
        // No bounds check: position must be valid for the shared list.
        QGroupCallMemberInfo data = objects.get(position);

        QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS state = data.getState();
        CallManager.TYPE memberType = data.getGroupCallMemberType();

        // Stop the calling animation once the member is no longer being called
        if (holder.mFrameAnimation != null && state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
            holder.mFrameAnimation.stop();
            holder.mFrameAnimation = null;
        }

        holder.nameTextView.setText(data.getNameStr());

        // When the user is not the callee and the member is CALLING, the number line is left for
        // setStateTextViewCustom to fill with the calling text.
        if (state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING || CallManager.getInstance().isCallee()) {
            holder.numberTextView.setText(data.getNationNameWithNumber());
        }

        // Each button's tag is the bound member, so a click listener reading the tag gets the
        // member for this row.
        holder.veldarenButton.setTag(data);
        holder.mobileButton.setTag(data);
        holder.iQphoneButton.setTag(data);
        holder.walkietalkieIcon.setVisibility(View.GONE);

        // A callee sees status text only, with no buttons. A walkie-talkie member shows the
        // walkie-talkie label and icon whether or not the user is the callee.
        if (CallManager.getInstance().isCallee() && memberType != CallManager.TYPE.WALKIE_TALKIE) {

            holder.buttonsLayout.setVisibility(View.GONE);
            holder.stateTextView.setVisibility(View.VISIBLE);

        } else if (memberType == CallManager.TYPE.WALKIE_TALKIE) {

            holder.buttonsLayout.setVisibility(View.GONE);
            holder.stateTextView.setVisibility(View.GONE);
            holder.numberTextView.setText(R.string.calling_text_walkie_talkie);
            holder.numberTextView.setTextColor(context.getResources().getColorStateList(R.color.call_walkietalkie_text));
            holder.walkietalkieIcon.setVisibility(View.VISIBLE);

        } else {
            holder.buttonsLayout.setVisibility(View.VISIBLE);

            // Reset the button backgrounds unless an animation is running
            if (holder.mFrameAnimation == null) {
                holder.veldarenButton.setBackgroundResource(R.drawable.call_small_veldaren_selector);
                holder.mobileButton.setBackgroundResource(R.drawable.call_small_mobile_selector);
                holder.iQphoneButton.setBackgroundResource(R.drawable.call_small_iqp_selector);
            }

            // The Veldaren button is enabled when the member is a Veldaren member or has a Qid. The
            // other buttons need a non-empty number.
            if (memberType == CallManager.TYPE.VELDAREN || !TextUtils.isEmpty(data.getQid())) {
                holder.veldarenButton.setEnabled(true);
            } else {
                holder.veldarenButton.setEnabled(false);
            }

            if (!TextUtils.isEmpty(data.getiQphoneNumberStr())) {
                holder.iQphoneButton.setEnabled(true);
            } else {
                holder.iQphoneButton.setEnabled(false);
            }

            if (!TextUtils.isEmpty(data.getPhoneNumberStr())) {
                holder.mobileButton.setEnabled(true);
            } else {
                holder.mobileButton.setEnabled(false);
            }

            holder.stateTextView.setVisibility(View.GONE);
        }

        // Each status branch sets the status text, end-button visibility and button state for the
        // member. READY only selects the member's button and shows no status text.
        if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.READY) {

            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);
            holder.endButton.setVisibility(View.GONE);

        } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE) {

            // failCalling is set true by NO_RESPONSE, OFFLINE and DISABLE, and false by ACCEPT and
            // CLOSE. READY and CALLING leave it unchanged, so a later CALLING bind can tell that
            // this is a retry.
            data.setFailCalling(true);
            setStateTextViewCustom(memberType, R.string.call_fail_text, context.getResources().getColorStateList(R.color.red),
                    holder.stateTextView, holder.numberTextView);
            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);
            holder.endButton.setVisibility(View.GONE);

        } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
            data.setFailCalling(false);
            // The end button and the state-text tag are set only when the user is not the callee.
            if (!CallManager.getInstance().isCallee()) {
                if (isGroupTalk) {
                    holder.endButton.setVisibility(View.VISIBLE);
                    holder.endButton.setTag(data);
                } else {
                    holder.endButton.setVisibility(View.GONE);
                }
                holder.stateTextView.setTag(data);
            }
            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);

            // Falls back to the veldaren text for every type other than PHONE and QTALKPHONE. For
            // walkie-talkie members the helper ignores it.
            int stateResId = R.string.call_connected_veldaren;
            if (memberType == CallManager.TYPE.PHONE) {
                stateResId = R.string.call_connected_qphone;
            } else if (memberType == CallManager.TYPE.QTALKPHONE) {
                stateResId = R.string.call_connected_iqphone;
            }

            setStateTextViewCustom(memberType, stateResId,
                    context.getResources().getColorStateList(R.color.call_connected_and_calling), holder.stateTextView,
                    holder.numberTextView);
        } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
            data.setFailCalling(false);
            setStateTextViewCustom(memberType, R.string.call_end_text, context.getResources().getColorStateList(R.color.incall_text_end),
                    holder.stateTextView, holder.numberTextView);
            holder.endButton.setVisibility(View.GONE);
            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);

        } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.OFFLINE) {
            data.setFailCalling(true);
            setStateTextViewCustom(memberType, R.string.call_fail_text_offline, context.getResources().getColorStateList(R.color.red),
                    holder.stateTextView, holder.numberTextView);
            holder.endButton.setVisibility(View.GONE);
            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);
        } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE) {
            data.setFailCalling(true);
            setStateTextViewCustom(memberType, R.string.not_receiving_area, context.getResources().getColorStateList(R.color.red),
                    holder.stateTextView, holder.numberTextView);
            holder.endButton.setVisibility(View.GONE);
            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);
        } else if (state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {

            if (!CallManager.getInstance().isCallee()) {
                if (isGroupTalk) {
                    holder.endButton.setVisibility(View.VISIBLE);
                    holder.endButton.setTag(data);
                } else {
                    holder.endButton.setVisibility(View.GONE);
                }
                holder.stateTextView.setTag(data);
            }
            setCallTypeButtonState(state, memberType, holder.veldarenButton, holder.mobileButton, holder.iQphoneButton);

            int stateResId;
            AnimationDrawable frameAnimation;
            // Example: a member that went NO_RESPONSE and is then called again has failCalling
            // true, so a PHONE member shows call_retrying_qphone instead of calling_text_qphone.
            boolean isFailCalling = data.isFailCalling();

            if (memberType == CallManager.TYPE.VELDAREN) {
                stateResId = isFailCalling ? R.string.call_retrying_veldaren : R.string.calling_text_veldaren;
                holder.veldarenButton.setBackgroundResource(R.drawable.call_group_member_veldaren_animation);
                // The cast works because the background was just set from an animation drawable
                // resource. getBackground returns the drawable inflated from it.
                frameAnimation = (AnimationDrawable) holder.veldarenButton.getBackground();
            } else if (memberType == CallManager.TYPE.PHONE) {
                stateResId = isFailCalling ? R.string.call_retrying_qphone : R.string.calling_text_qphone;
                holder.mobileButton.setBackgroundResource(R.drawable.call_group_member_qphone_animation);
                frameAnimation = (AnimationDrawable) holder.mobileButton.getBackground();
            } else {
                stateResId = isFailCalling ? R.string.call_retrying_iqphone : R.string.calling_text_iqphone;
                holder.iQphoneButton.setBackgroundResource(R.drawable.call_group_member_iqphone_animation);
                frameAnimation = (AnimationDrawable) holder.iQphoneButton.getBackground();
            }

            setStateTextViewCustom(memberType, stateResId,
                    context.getResources().getColorStateList(R.color.call_connected_and_calling),
                    holder.stateTextView, holder.numberTextView);

            // The holder stops any previous animation and starts this one after a delay.
            holder.setFrameAnimation(frameAnimation);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so changes to that list must be reported to the
        // adapter before the next layout.
        return objects.size();
    }
}
