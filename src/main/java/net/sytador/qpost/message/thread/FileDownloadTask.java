/*
 * Despite the download name, this uploads the local file of an outgoing picture or voice chat
 * message and then sends the message with the server paths. run marks the row as sending, stores
 * it, and starts an upload through FileUpload or MediaUpload, with this object as both the
 * progress listener and the event listener. On success the response is parsed in a thread-pool
 * Work whose onPost hands the result to imageCaseProcess or voiceCaseProcess; every other outcome
 * ends in cancelProcess. The Context must be an Activity that also implements ChatUiListener and
 * ChatListener, and it must be a LiveSquareActivity in live talk rooms.
 */
package net.sytador.qpost.message.thread;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qms.MessageCallBackInfo;
import net.sytador.qms.listener.SendMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.common.MediaUpload;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.MessageListViewWrapper;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.APITaskFileUploadProgressListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class FileDownloadTask implements Runnable, APITaskFileUploadProgressListener, APITaskEventListener {
    /**
     * Shared by every task and keyed by msg_seq, this holds the latest progress below 100 that was
     * written while a progress bar was attached; nothing in this class removes entries.
     */
    public static HashMap<Long, Integer> sProgressMap = new HashMap<>();
    private Context mContext = null;
    private ChatRoomManager mRoomManager;
    private APITask asynctask;
    private MessageInfo messageInfo;
    private MessageListViewWrapper wrapper;
    private ChatMemberInfo[] chatMembers;
    private MediaManager mediaUtil;

    /**
     * The room and media managers come from the Veldaren singleton at construction, so that
     * singleton must already hold a ChatRoomManager.
     */
    public FileDownloadTask(Context context, MessageInfo messageInfo, MessageListViewWrapper wrapper, ChatMemberInfo[] chatMembers) {
        this.mContext = context;
        this.mRoomManager = Veldaren.getInstance().getChatRoomManager();
        this.messageInfo = messageInfo;
        this.wrapper = wrapper;
        this.chatMembers = chatMembers;
        this.mediaUtil = mRoomManager.getMediaManager();
    }

    /**
     * Rebinds the task to another row wrapper, for example when the list reuses views; later state
     * changes and progress go to the new row.
     */
    public void changeView(MessageListViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Swaps the message object; callbacks after this point read and persist the new one, including
     * its data type when choosing the image or voice path.
     */
    public void changeData(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public APITask getAsyncTask() {
        return asynctask;
    }

    @Override
    public void run() {
        // The media state goes from S here, together with the sending view, to R on failure in
        // cancelProcess or Y on success, and it is written to MessageTable before the upload
        // starts.
        messageInfo.setMediaSendState("S");
        setStateSending();
        MessageTable.updateSendImageResult(messageInfo);

        if (((ChatUiListener) mContext).isVisibleLastMessage(false)) {
            ((ChatUiListener) mContext).goLastPosition(false);
        }

        if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
            // With an empty msg no upload starts, asynctask keeps its previous value and no upload
            // callback follows.
            if (!TextUtils.isEmpty(messageInfo.getMsg())) {
                // msg holds the local image path, which is passed with the room and message
                // numbers to locate the file to upload.
                File imageFile = CameraUtil.getUploadImageFile(messageInfo.getMsg(), messageInfo.getRoom_no(), messageInfo.getMsg_no(), null);

                asynctask = FileUpload.requestToServerUploadImg(mContext, imageFile, this, this);
            }
        } else if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {
            // isSend3GP is true only when the path contains 3gp and the four characters before the
            // last four are _3gp. For /x/rec_3gp.m4a the length is 14, and substring(6, 10) gives
            // _3gp.
            boolean isSend3GP = false;

            String voicePathMessage = messageInfo.getMsg();
            if (!TextUtils.isEmpty(voicePathMessage) && voicePathMessage.contains("3gp") && voicePathMessage.length() > 5)
                if (voicePathMessage.substring(voicePathMessage.length() - 8, voicePathMessage.length() - 4).equals("_3gp"))
                    isSend3GP = true;

            String roomNo = messageInfo.getRoom_no();
            if (!TextUtils.isEmpty(roomNo)) {
                // The upload name is built from the room number with every | replaced, so 12|34
                // becomes 12_34.m4a; a null room number gives null.m4a.
                roomNo = roomNo.replace("|", "_");
            }
            asynctask = new MediaUpload(mContext, this, this).requestToServerUploadMedia(roomNo + ".m4a", new File(messageInfo.getMsg()), isSend3GP);
        }
    }

    @Override
    public void onPreAsyncTaskExecute() {
        setStateSending();
    }

    @Override
    public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
        if (isSuccess) {
            try {
                // Takes the string entry of the last map in the list; with a null or empty list
                // the body stays empty.
                String responseJSON = "";
                if (resultDataList != null) {
                    for (HashMap<String, String> map : resultDataList) {
                        responseJSON = map.get("string");
                    }
                }
                // Parsing runs as a Work on the Veldaren thread pool: data supplies the response
                // to inBack, and inBack's return value reaches onPost.
                Veldaren.getInstance().getThreadPoolManager().execute(new Work<String, QpostChatMediaInfo>() {
                    @Override
                    protected QpostChatMediaInfo inBack(String responseJSON) {
                        QpostChatMediaInfo info = null;
                        if (QUtil.emptyCheck(responseJSON)) {
                            info = new QpostChatMediaInfo();
                            if (responseJSON != null) {
                                HashMap<String, String> hmReturn = QUtil.parsingUploadResult(responseJSON);

                                // The file and thumbnail paths both start as the path entry of the
                                // parsed result. Only pictures derive a separate thumbnail; any
                                // other type stores the path as contents_url.
                                String filePath = hmReturn.get("path");
                                String thumbnailPath = hmReturn.get("path");

                                try {
                                    if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                                        if (QUtil.safeContains(thumbnailPath, "jpg")) {
                                            // The thumbnail inserts .s_400-w-fs_s before the
                                            // extension. In a/b.jpg the last dot is at index 3,
                                            // which gives a/b plus .s_400-w-fs_s plus .jpg.
                                            thumbnailPath = filePath.substring(0, filePath.lastIndexOf('.')) + ".s_400-w-fs_s" + filePath.substring(filePath.lastIndexOf('.'));
                                        }
                                    } else {
                                        info.contents_url = filePath;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                info.succ_yn = "Y";
                                info.result_cd = 0;
                                info.org_img_path = filePath;
                                info.thumbnail_img_path = thumbnailPath;
                            }

                            if (QUtil.emptyCheck(info.org_img_path, info.thumbnail_img_path)) {
                                if (info.data == null) {
                                    info.data = new ArrayList<>();
                                }
                                // info is added to its own data list because voiceCaseProcess
                                // reads the URL from data.get(0). A rejected result returns null,
                                // and onPost then cancels.
                                info.data.add(info);
                            } else {
                                info = null;
                            }
                        }

                        return info;
                    }

                    @Override
                    protected void onPost(QpostChatMediaInfo response) {
                        // The data type is read again from messageInfo; a successful result for
                        // any type other than PICTURE or VOICE changes nothing.
                        if (response != null && QUtil.safeEqual(response.succ_yn, "Y")) {
                            if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                                imageCaseProcess(response);
                            } else if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {
                                voiceCaseProcess(response);
                            }
                        } else {
                            cancelProcess();
                        }
                    }
                }.data(responseJSON));
            } catch (Exception e) {
                cancelProcess();
                Logger.getInstance().log(true, true, 4, "Veldaren", "onPostAsyncTaskExecute", e.getLocalizedMessage());
            }
        } else {
            cancelProcess();
        }
    }

    @Override
    public void onAsyncTaskCancelled() {
        cancelProcess();
    }

    @Override
    public void onProgressUpdate(final int progress) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread through the Activity cast. Progress only moves forward,
                // and values of 100 or more are dropped: after 40, a report of 30 is ignored.
                // sProgressMap and the bar are updated only when the wrapper has a bar.
                if (progress < 100 && messageInfo.getProgress() < progress) {
                    messageInfo.setProgress(progress);
                    if (wrapper.getSendImgProgressBar() != null) {
                        sProgressMap.put(messageInfo.getMsg_seq(), progress);
                        wrapper.getSendImgProgressBar().setProgress(progress);
                    }
                }
            }
        });
    }

    /**
     * Marks the message failed with the fail view, succ_yn N and media state R, then writes both
     * MessageTable updates so the stored row matches.
     */
    private void cancelProcess() {
        setStateFail();//뷰에 변경
        messageInfo.setSucc_yn("N");
        messageInfo.setMediaSendState("R");
        MessageTable.updateSendMessageResult(messageInfo);
        MessageTable.updateSendImageResult(messageInfo);
    }

    private void imageCaseProcess(QpostChatMediaInfo qpostChatImgInfo) {
        // msg temporarily holds the server thumbnail and sub_msg the original URL, so the table
        // writes and the send carry server paths; the local path is put back only after the send
        // is dispatched.
        String tempLocalImagePath = messageInfo.getMsg();   // 전송 후 로컬 경로 복원용
        messageInfo.setSucc_yn("Y");
        messageInfo.setMediaSendState("Y");
        messageInfo.setSub_msg(qpostChatImgInfo.org_img_path);
        messageInfo.setMsg(qpostChatImgInfo.thumbnail_img_path);


        RoomInfo roomInfo = ((ChatListener) mContext).getCurrentRoomInfo();
        // Live talk rooms skip every MessageTable write; other rooms update the result and image
        // state, then replace the stored row.
        if (!roomInfo.isLiveTalk()) {
            MessageTable.updateSendMessageResult(messageInfo);
            MessageTable.updateSendImageResult(messageInfo);
            MessageTable.deleteAndInsertMessage(messageInfo);
        }

        Veldaren application = (Veldaren) ((Activity) mContext).getApplication();
        QMessageManager messageManager = application.getMessageManager();
        // Routes are checked in this order: MULTI, live talk, promotion, MYSHOP_MULTI, then a
        // direct send, so a room matching several takes the first.
        if (MessageInfo.CASE_TYPE.MULTI.is(roomInfo.getChatCaseValue())) {
            messageManager.sendMultiMessage(roomInfo, messageInfo);
        } else if (roomInfo.isLiveTalk()) {
            ((LiveSquareActivity) mContext).sendLiveVeldarenMessage(messageInfo);
        } else if (roomInfo.isProMotion()) {
            mRoomManager.sendPromotionReplyMessage(messageInfo);
        } else if (MessageInfo.CASE_TYPE.MYSHOP_MULTI.is(roomInfo.getChatCaseValue())) {
            mRoomManager.sendMyShopMultiMessage(messageInfo);
        } else {
            // The direct send reports back through mRoomManager.sentMediaMessage with the
            // callback's success flag, message sequence and gmt.
            messageManager.sendMessage(roomInfo, messageInfo, true, new SendMessageCallBack() {
                @Override
                public void onSendResult(MessageCallBackInfo callBackMsg) {
                    mRoomManager.sentMediaMessage(callBackMsg.isSuccess(),
                            callBackMsg.getMessageSeq(),
                            callBackMsg.getGmt());
                }
            });
        }
        messageInfo.setMsg(tempLocalImagePath);
    }

    private void voiceCaseProcess(final QpostChatMediaInfo qpostChatMediaInfo) {
        // The recording is moved by makeDirAndMoveFile, and msg becomes that saved path; sub_msg
        // and the multi-message image path get the server URL after voice_videoUrlCheck.
        String savedMediaPath = mediaUtil.makeDirAndMoveFile(messageInfo);
        String sendMessage;
        String sendSubMessage;
        String contentsUrl = qpostChatMediaInfo.data.get(0).contents_url;
        contentsUrl = PictureManager.voice_videoUrlCheck(contentsUrl);
        // The text made of a [Voice message] line and the URL is sent only in MULTI rooms, where
        // it replaces msg right before sendMultiMessage.
        sendMessage = "[Voice message]\n" + contentsUrl;
        sendSubMessage = contentsUrl;

        messageInfo.setSub_msg(sendSubMessage);
        messageInfo.setMsg(savedMediaPath);
        messageInfo.setImgPathForMultiMessage(sendSubMessage);
        messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.CONTENTS_TYPE.VOICE.getVal());
        messageInfo.setSucc_yn("Y");
        messageInfo.setMediaSendState("Y");

        if (!((ChatListener) mContext).getCurrentRoomInfo().isLiveTalk()) {
            MessageTable.updateSendMessageResult(messageInfo);
            MessageTable.updateSendImageResult(messageInfo);
        }
        mRoomManager.changeMessageData(messageInfo);

        final RoomInfo roomInfo = ((ChatListener) mContext).getCurrentRoomInfo();

        Veldaren application = (Veldaren) ((Activity) mContext).getApplication();
        QMessageManager messageManager = application.getMessageManager();

        // The order differs from imageCaseProcess here: MYSHOP_MULTI is checked before live talk
        // and promotion.
        if (MessageInfo.CASE_TYPE.MULTI.is(roomInfo.getChatCaseValue())) {
            messageInfo.setMsg(sendMessage);
            messageManager.sendMultiMessage(roomInfo, messageInfo);
        } else if (MessageInfo.CASE_TYPE.MYSHOP_MULTI.is(roomInfo.getChatCaseValue())) {
            mRoomManager.sendMyShopMultiMessage(messageInfo);
        } else if (roomInfo.isLiveTalk()) {
            ((LiveSquareActivity) mContext).sendLiveVeldarenMessage(messageInfo);
        } else if (roomInfo.isProMotion()) {
            mRoomManager.sendPromotionReplyMessage(messageInfo);
        } else {
            // Only a successful direct send switches the row to the success view; a failed
            // callback changes nothing here.
            messageManager.sendMessage(roomInfo, messageInfo, false, new SendMessageCallBack() {
                @Override
                public void onSendResult(MessageCallBackInfo callBackMsg) {
                    if (callBackMsg.isSuccess())
                        setStateSuccess();
                }
            });
        }
    }

    /**
     * Posts to the row's view, so it may be called from any thread, and a null wrapper makes it a
     * no-op. It hides the fail icon, cancel button and progress bar and shows the unread count.
     */
    public void setStateSuccess() {
        if (wrapper != null) {
            wrapper.getView().post(new Runnable() {
                public void run() {
                    if (wrapper.getChatSendFailImgView() != null)
                        wrapper.getChatSendFailImgView().setVisibility(View.GONE);
                    if (wrapper.getSendImgCancelButton() != null)
                        wrapper.getSendImgCancelButton().setVisibility(View.GONE);
                    if (wrapper.getSendNotReadCntText() != null)
                        wrapper.getSendNotReadCntText().setVisibility(View.VISIBLE);
                    if (wrapper.getSendImgProgressBar() != null)
                        wrapper.getSendImgProgressBar().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Hides the fail icon and unread count and shows the cancel button and progress bar, touching
     * each view only when its isShown state differs.
     */
    public void setStateSending() {
        if (wrapper != null) {
            wrapper.getView().post(new Runnable() {
                @Override
                public void run() {
                    if (wrapper.getChatSendFailImgView() != null && wrapper.getChatSendFailImgView().isShown())
                        wrapper.getChatSendFailImgView().setVisibility(View.GONE);
                    if (wrapper.getSendImgCancelButton() != null && !wrapper.getSendImgCancelButton().isShown())
                        wrapper.getSendImgCancelButton().setVisibility(View.VISIBLE);
                    if (wrapper.getSendNotReadCntText() != null && wrapper.getSendNotReadCntText().isShown())
                        wrapper.getSendNotReadCntText().setVisibility(View.GONE);
                    if (wrapper.getSendImgProgressBar() != null && !wrapper.getSendImgProgressBar().isShown())
                        wrapper.getSendImgProgressBar().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Shows only the fail icon and hides the cancel button, unread count and progress bar.
     */
    public void setStateFail() {
        if (wrapper != null) {
            wrapper.getView().post(new Runnable() {
                public void run() {
                    if (wrapper.getChatSendFailImgView() != null)
                        wrapper.getChatSendFailImgView().setVisibility(View.VISIBLE);
                    if (wrapper.getSendImgCancelButton() != null)
                        wrapper.getSendImgCancelButton().setVisibility(View.GONE);
                    if (wrapper.getSendNotReadCntText() != null)
                        wrapper.getSendNotReadCntText().setVisibility(View.GONE);
                    if (wrapper.getSendImgProgressBar() != null)
                        wrapper.getSendImgProgressBar().setVisibility(View.GONE);
                }
            });
        }
    }

}
