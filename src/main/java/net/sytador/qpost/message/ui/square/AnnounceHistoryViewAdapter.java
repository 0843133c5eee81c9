/*
 * Lists earlier announcement posts in one of two modes chosen by livecastSettingFlag. In
 * priority-setting mode, a tap toggles a row's check marker and keeps the host activity's
 * priorPosition list in step, with at most three entries, and the check shows the row's prior
 * value. In normal mode, a tap copies the post's text and link into the activity's edit boxes.
 * Binding and the normal-mode tap render text the same way: text with <emo> tags is turned into
 * brace form and rendered by EmoticonTextChanger, text with braces and .png is rendered unchanged,
 * and any other text is set as plain text. Clicks cast the context to AnnounceRegistActivity, so
 * it must be one.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.SquareBanner;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.util.ToastUtil;

//예약글 내용 (기존 글)
public class AnnounceHistoryViewAdapter extends RecyclerView.Adapter<AnnounceHistoryViewHolder> {

    Context context;
    /**
     * The rows shown, one per SquareBanner. setElectronicHistoryData replaces this list, and a tap
     * that clears a priority changes it in place.
     */
    private ArrayList<SquareBanner> electronicHistoryData = new ArrayList<>();
    /**
     * Holds the activity's edit boxes, which a normal-mode tap fills.
     */
    AnnounceRegistActivity.WrapperAnnounceLayout wrapperAnnounceLayout;

    /**
     * True selects priority-setting mode; it defaults to false until setLivecastSettingFlag is
     * called.
     */
    boolean livecastSettingFlag;


    public AnnounceHistoryViewAdapter(Context context, ArrayList<SquareBanner> electronicHistoryData, AnnounceRegistActivity.WrapperAnnounceLayout wrapperAnnounceLayout) {
        this.context = context;
        this.electronicHistoryData = electronicHistoryData;
        this.wrapperAnnounceLayout = wrapperAnnounceLayout;
    }

    @Override
    public AnnounceHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the row's root from the XML are not
        // applied.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.live_forum_list_announce_history_row, null);
        AnnounceHistoryViewHolder holder = new AnnounceHistoryViewHolder(inflateView);

        return holder;
    }

    @Override
    public void onBindViewHolder(AnnounceHistoryViewHolder holder, int position) {
        // The item used for rendering below; the click handler reads the list again by position
        // when it runs.
        final SquareBanner eld = electronicHistoryData.get(position);

        final AnnounceHistoryViewHolder finalHolder = holder;
        holder.listMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //예약글 세팅 시
                if (livecastSettingFlag) {
                    // Deselecting clears the check, removes the post's edNo from priorPosition,
                    // empties its prior and asks the activity to update its priority positions.
                    if (finalHolder.check.isSelected()) {  //이미 선택이 된 상태

                        // The check is selected in this branch, so this always sets it to
                        // unselected.
                        finalHolder.check.setSelected(finalHolder.check.isSelected() ? false : true);

                        ((AnnounceRegistActivity) context).priorPosition.remove(((AnnounceRegistActivity) context).priorPosition.indexOf(Integer.valueOf(electronicHistoryData.get(position).getEdNo())));

                        electronicHistoryData.get(position).setPrior("");
                        ((AnnounceRegistActivity) context).setPriorPosition();
                    } else if (!finalHolder.check.isSelected()) {
                        // Selecting is refused with a toast when priorPosition already holds
                        // exactly three entries; in that case the check is not changed.
                        if (((AnnounceRegistActivity) context).priorPosition.size() != 3) {
                            ((AnnounceRegistActivity) context).onPriorAdd(position);

                            finalHolder.check.setSelected(finalHolder.check.isSelected() ? false : true);
                        } else {
                            ToastUtil.showToastTop(context.getResources().getString(R.string.livecast_priorcount_over));
                            Log.d("Bye", "bye");
                        }

                    }

                    // Rebinds every row so that each check shows the prior values as they now
                    // stand in the list.
                    notifyDataSetChanged();

                }

                //일반글.
                else {
                    if (!livecastSettingFlag) {
                        ((AnnounceRegistActivity) context).switchVisibleView(3);


                        // temp_edPostion records the edNo of the picked post in the activity.
                        SquareBanner eld = electronicHistoryData.get(position);
                        ((AnnounceRegistActivity) context).temp_edPostion = eld.getEdNo();

                        // Tagged text is changed to brace form before rendering: for example,
                        // hi<emo>a.png</emo> becomes hi{a.png}.
                        if (eld.getContents().contains("<emo>")) {
                            MessageInfo info = new MessageInfo();
                            info.setData_type(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
                            info.setMsg(getEscapedString(eld.getContents()));
                            info.setSub_msg(getEscapedString(eld.getContents()));
                            info.setSecretcon_info("");

                            wrapperAnnounceLayout.regist_editBox.setTag(info.getSub_msg());
                            EmoticonTextChanger.requestContentsManager(context, info, wrapperAnnounceLayout.regist_editBox, null, true, false);
                        } else if (eld.getContents().contains("{") && eld.getContents().contains("}") && eld.getContents().contains(".png")) {
                            MessageInfo info = new MessageInfo();
                            info.setData_type(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
                            info.setMsg(eld.getContents());
                            info.setSub_msg(eld.getContents());
                            info.setSecretcon_info("");

                            wrapperAnnounceLayout.regist_editBox.setTag(info.getSub_msg());

                            EmoticonTextChanger.requestContentsManager(context, info, wrapperAnnounceLayout.regist_editBox, null, true, false);
                        } else {
                            wrapperAnnounceLayout.regist_editBox.setText(eld.getContents());
                        }

                        // The link box is always overwritten, even when the post has no link.
                        wrapperAnnounceLayout.regist_edit_urlBox.setText(eld.getLink_url());
                    }
                }
            }
        });


        // In priority mode the check is always visible. An empty prior or "0" shows it unselected;
        // any other value is written into it in white and the check is selected.
        if (livecastSettingFlag) {

            finalHolder.check.setVisibility(View.VISIBLE);
            if (eld.getPrior().equals("") || eld.getPrior().equals("0")) {
                finalHolder.check.setSelected(false);
            } else {
                finalHolder.check.setText(eld.getPrior());
                finalHolder.check.setTextColor(Color.parseColor("#FFFFFF"));
                finalHolder.check.setSelected(true);
            }

        } else {
            // In normal mode a row with no priority hides its check. A row with a priority calls
            // setPrior(position) on the activity during binding and shows the value.
            if (eld.getPrior().equals("") || eld.getPrior().equals("0")) {
                finalHolder.check.setVisibility(View.GONE);
                finalHolder.check.setSelected(false);

            } else {

                ((AnnounceRegistActivity) context).setPrior(position);
                finalHolder.check.setVisibility(View.VISIBLE);
                finalHolder.check.setText(eld.getPrior());
                finalHolder.check.setTextColor(Color.parseColor("#FFFFFF"));
                finalHolder.check.setSelected(true);
            }
        }

        // Row text uses the same three-way rendering as the tap handler, but with the application
        // context from Veldaren. The time is set in every case.
        if (eld.getContents().contains("<emo>")) {
            MessageInfo info = new MessageInfo();
            info.setData_type(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
            info.setMsg(getEscapedString(eld.getContents()));
            info.setSub_msg(getEscapedString(eld.getContents()));
            info.setSecretcon_info("");

            finalHolder.body.setTag(info.getSub_msg());
            EmoticonTextChanger.requestContentsManager(Veldaren.getContext(), info, finalHolder.body, null, true, false);

            finalHolder.time.setText(eld.getRegDt());
        } else if (eld.getContents().contains("{") && eld.getContents().contains("}") && eld.getContents().contains(".png")) {
            MessageInfo info = new MessageInfo();
            info.setData_type(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
            info.setMsg(eld.getContents());
            info.setSub_msg(eld.getContents());
            info.setSecretcon_info("");

            finalHolder.body.setTag(info.getSub_msg());

            EmoticonTextChanger.requestContentsManager(Veldaren.getContext(), info, finalHolder.body, null, true, false);

            finalHolder.time.setText(eld.getRegDt());
        } else {
            finalHolder.time.setText(eld.getRegDt());
            finalHolder.body.setText(eld.getContents());
        }

        // Rows with a link URL get blue text and a link icon at the end; other rows get dark grey
        // text and no icon. Both branches set the color and the drawable because holders are
        // reused between rows.
        if (!TextUtils.isEmpty(eld.getLink_url())) {
            Drawable iconLink = context.getResources().getDrawable(R.drawable.icon_livecast_link26);
            finalHolder.body.setTextColor(Color.parseColor("#4e7ed6"));
            finalHolder.body.setCompoundDrawablesWithIntrinsicBounds(null, null, iconLink, null);
        } else {
            finalHolder.body.setTextColor(Color.parseColor("#3f3f3f"));
            finalHolder.body.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    /**
     * Only swaps the list reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setElectronicHistoryData(ArrayList<SquareBanner> electronicHistoryData) {
        this.electronicHistoryData = electronicHistoryData;
    }


    /**
     * Returns the text with <emo> and </emo> replaced by braces. Null input, or text without
     * <emo>, yields an empty string, so callers use it only after checking for <emo>.
     */
    public String getEscapedString(String data) {
        String escapedMessage = "";
        if (data == null) {
            escapedMessage = "";
        } else if (data.contains("<emo>")) {
            escapedMessage = data.replaceAll("<emo>", "{").replaceAll("</emo>", "}");
        }
        return escapedMessage;
    }


    /**
     * Changes the mode; rows show the new mode only after they are bound again.
     */
    public void setLivecastSettingFlag(boolean livecastSettingFlag) {
        this.livecastSettingFlag = livecastSettingFlag;
    }

    @Override
    public int getItemCount() {
        return electronicHistoryData.size();
    }
}
