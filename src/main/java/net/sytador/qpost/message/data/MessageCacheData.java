/*
 * Loads a page of chat messages for a room and hands it to a MessageListener: live-talk rooms are
 * fetched from the server through ChattingAPI, and all other rooms are read from MessageTable. For
 * live-talk rooms, a static map keyed by room number caches messages sorted by msg_seq. Successful
 * fetches are merged into that map on a separate thread, and getCacheMessageList serves from it
 * when a fetch fails. getChatList loads messages from a given sequence with direction "B", while
 * getNotReadMessageList uses "F" and keeps only messages newer than the sequence. The single
 * instance comes from getInstance.
 */
package net.sytador.qpost.message.data;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareMessage;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;

/**
 캐시 관련 데이터 (라이브채팅방 메세지 보관용)
 */
public class MessageCacheData {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile MessageCacheData sInstance;
    /**
     * Room number to cached messages in ascending msg_seq order; it is static, so every caller
     * shares it, and it is recreated if found null.
     */
    private static ConcurrentHashMap<String, ArrayList<MessageInfo>> sChatMap;
    /**
     * Only assigned on the local-database branch of getChatList, so a live-talk call returns
     * whatever task was stored before, or null.
     */
    AsyncTask msgGetData = null;

    private MessageCacheData() {
        sChatMap = new ConcurrentHashMap<>(10);
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building one.
     */
    public static MessageCacheData getInstance() {
        if (sInstance == null) {
            synchronized (MessageCacheData.class) {
                if (sInstance == null) {
                    sInstance = new MessageCacheData();
                }
            }
        }

        return sInstance;
    }

    /**
     * The page size comes from roomInfo.getPageMessageSize(msgSeq); when isOnlyUseCache is true, a
     * successful live-talk fetch is cached and a failed one falls back to the cache.
     */
    public AsyncTask getChatList(Context context, final RoomInfo roomInfo, final long msgSeq, String qids, final boolean isOnlyUseCache, final MessageListener listener) {
        if (roomInfo.isLiveTalk()) {
            if (sChatMap == null) {
                sChatMap = new ConcurrentHashMap<>(10);
            }

            // Stays empty unless the room is an INQUIRY square opened from the goods chat list
            // view.
            String gdno = "";
            // 인쿼리에서 넘어온 라이브 채팅방은 gdno를 입력해줘야 함.
            if (RoomBuilder.SQUARE_TYPE.INQUIRY.is(roomInfo.getConnectInfo().getLivesquareType()) && roomInfo.getGoodsChatListView()) {
                gdno = roomInfo.getGdNo();
            }

            ChattingAPI.requestGetLiveChatMsg(context, roomInfo.getRoom_no(), msgSeq, roomInfo.getPageMessageSize(msgSeq), "B", qids, gdno, new APIListener<ArrayList<MessageInfo>>() {

                @Override
                protected ArrayList<MessageInfo> inBackground(APIModel response) {
                    ArrayList<MessageInfo> msgList = null;
                    // When not logged in, nothing is parsed and the listener receives null.
                    if (DeviceInfo.isLogin()) {
                        SquareMessage lfm = new SquareMessage().get(response.getResultStr());
                        if (lfm != null && lfm.isSuccessYN()) {
                            ArrayList<MessageInfo> apiMsgList = lfm.getMessageList();
                            msgList = apiMsgList;
                            msgList = sort(msgList);
                            if (isOnlyUseCache) {
                                final ArrayList<MessageInfo> finalMsgList = msgList;
                                // finalMsgList is the same list later passed to the listener, so
                                // the cache and the caller hold one list object.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            putCacheMessageList(roomInfo.getRoom_no(), finalMsgList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        } else {
                            // 에러시 캐시에서 검색.
                            if (isOnlyUseCache) {
                                // On a parse failure or a false success flag the result comes from
                                // the cache, which may be null or empty.
                                msgList = getCacheMessageList(roomInfo.getRoom_no(), msgSeq);
                            }
                        }
                    }

                    return msgList;
                }

                @Override
                protected void onPostExcute(ArrayList<MessageInfo> msgList) {
                    if (listener != null) {
                        listener.getData(msgList);
                    }
                }

            });
        } else {
            // Non-live rooms read the page from the local table on the AsyncTask background
            // thread, ordered by sequence.
            msgGetData = new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] objects) {
                    ArrayList<MessageInfo> loadMsgData = MessageTable.getChatAllMessageListOrderBySeq(roomInfo.getRoom_no(), roomInfo.getPageMessageSize(msgSeq), msgSeq, null);
                    return loadMsgData;
                }

                @Override
                protected void onPostExecute(Object loadMsgData) {
                    super.onPostExecute(loadMsgData);
                    // A null table result is not delivered, so in that case the listener is never
                    // called.
                    if (listener != null && loadMsgData != null) {
                        listener.getData((ArrayList<MessageInfo>) loadMsgData);
                    }
                }
            };
            msgGetData.execute();
        }
        return msgGetData;
    }

    /**
     * Sorts in place and returns the same list, ascending by msg_seq; a null or empty list is
     * returned untouched.
     */
    public ArrayList<MessageInfo> sort(ArrayList<MessageInfo> list) {
        if (list != null && list.size() > 0) {
            Comparator<MessageInfo> c1 = new Comparator<MessageInfo>() {
                @Override
                public int compare(MessageInfo lhs, MessageInfo rhs) {
                    // Compares instead of subtracting so long sequences never overflow an int; for
                    // 5 and 9 it returns -1.
                    return lhs.getMsg_seq() < rhs.getMsg_seq() ? -1 : lhs.getMsg_seq() > rhs.getMsg_seq() ? 1 : 0;
                }
            };
            Collections.sort(list, c1);
        }
        return list;
    }

    /**
     * With msgSeq 0, every cached message of the room is copied into a new list, which is empty if
     * the room has none. For any other msgSeq, the list is created only when the loop reaches a
     * message whose sequence equals msgSeq. After that, a message is added only if its sequence is
     * below msgSeq. The result is null if the room has no entry.
     */
    public ArrayList<MessageInfo> getCacheMessageList(final String roomNo, final long msgSeq) {
        ArrayList<MessageInfo> allMsgList = sChatMap.get(roomNo);
        ArrayList<MessageInfo> msgList = null;

        if (msgSeq == 0) {
            msgList = new ArrayList<>();
        }

        if (allMsgList != null && allMsgList.size() > 0) {
            for (MessageInfo msg : allMsgList) {
                long seq = msg.getMsg_seq();
                if (msgList != null && (msgSeq == 0 || msgSeq > seq)) {
                    msgList.add(msg);
                }

                if (msgSeq == seq && msgList == null) {
                    msgList = new ArrayList<>();
                }
            }

            msgList = sort(msgList);
        }
        return msgList;
    }

    /**
     * True only when the room has a non-empty cached list; an absent or empty entry gives false.
     */
    public boolean isExistMessage(final String roomNo) {
        boolean isExist = false;
        ArrayList<MessageInfo> allMsgList = sChatMap.get(roomNo);
        if (allMsgList != null && allMsgList.size() > 0) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Merges msgList into the room's cached list, skipping any message whose msg_seq is already
     * cached, then stores the list sorted; an empty or null msgList changes nothing.
     */
    private void putCacheMessageList(final String roomNo, final ArrayList<MessageInfo> msgList) throws Exception {
        if (sChatMap == null) {
            sChatMap = new ConcurrentHashMap<>(10);
        }

        if (msgList != null && msgList.size() > 0) {
            ArrayList<MessageInfo> allMsgList = sChatMap.get(roomNo);
            if (allMsgList == null) {
                allMsgList = new ArrayList<>(100);
            }
            // 추가 시 중복이 없도록 확인용
            HashMap<String, String> checkMsgSeqMap = new HashMap<>();
            if (allMsgList.size() > 0) {
                for (MessageInfo cacheMsg : allMsgList) {
                    checkMsgSeqMap.put(String.valueOf(cacheMsg.getMsg_seq()), roomNo);
                }
            }

            // Nothing is merged once the room holds 100000 messages, although the list is still
            // re-sorted and stored.
            if (allMsgList.size() < 100000) {
                // The cap is only checked when the combined size exceeds 100; for example, with
                // 99990 cached and 50 incoming, adding stops as soon as the list reaches 100000.
                boolean isSkip = msgList.size() + allMsgList.size() > 100;

                for (MessageInfo addMsg : msgList) {
                    if (!checkMsgSeqMap.containsKey(String.valueOf(addMsg.getMsg_seq()))) {
                        allMsgList.add(addMsg);
                    }

                    // Message cache limit
                    if (isSkip && allMsgList.size() == 100000) {
                        break;
                    }
                }
            }

            // Also creates the entry for a room seen for the first time.
            sChatMap.put(roomNo, sort(allMsgList));
        }
    }

    /**
     * Live-talk rooms with a positive messageSeq ask the server with direction "F". Every other
     * case reads unread messages from MessageTable synchronously on the calling thread. The
     * listener always gets the sorted result, which can be null.
     */
    public void getNotReadMessageList(final Context context, final RoomInfo roomInfo, final long messageSeq, String qids, final MessageListener listener) {
        if (roomInfo.isLiveTalk() && messageSeq > 0) {
            String gdno = "";
            // 인쿼리에서 넘어온 라이브 채팅방은 gdno를 입력해줘야 함.
            if (RoomBuilder.SQUARE_TYPE.INQUIRY.is(roomInfo.getConnectInfo().getLivesquareType()) && roomInfo.getGoodsChatListView()) {
                gdno = roomInfo.getGdNo();
            }

            ChattingAPI.requestGetLiveChatMsg(context, roomInfo.getRoom_no(), messageSeq, roomInfo.getPageMessageSize(messageSeq), "F", qids, gdno, new APIListener<ArrayList<MessageInfo>>() {

                @Override
                protected ArrayList<MessageInfo> inBackground(APIModel response) {
                    ArrayList<MessageInfo> msgList = null;
                    SquareMessage lfm = new SquareMessage().get(response.getResultStr());
                    if (lfm != null && lfm.isSuccessYN()) {
                        ArrayList<MessageInfo> apiMsgList = lfm.getMessageList();
                        if (apiMsgList != null) {
                            for (MessageInfo apiMsg : apiMsgList) {
                                // 해당하는 메세지번호보다 큰 데이터만
                                if (apiMsg.getMsg_seq() > messageSeq) {
                                    // Created lazily, so a response with nothing newer than
                                    // messageSeq yields null rather than an empty list.
                                    if (msgList == null) {
                                        msgList = new ArrayList<>();
                                    }
                                    msgList.add(apiMsg);
                                }
                            }
                        }
                    }
                    return msgList;
                }

                @Override
                protected void onPostExcute(final ArrayList<MessageInfo> msgList) {
                    if (msgList != null) {
                        // Unlike getChatList, the cache is updated here whatever the caller wants,
                        // as long as the list is non-null.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 캐쉬를 업데이트 해줘야 한다.
                                    putCacheMessageList(roomInfo.getRoom_no(), msgList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    if (listener != null) {
                        // 반드시 sort (순서대로)
                        listener.getData(sort(msgList));
                    }
                }

            });
        } else {
            ArrayList<MessageInfo> loadMsgData = MessageTable.getNotReadMessageList(roomInfo.getRoom_no(), String.valueOf(messageSeq));
            if (listener != null) {
                listener.getData(sort(loadMsgData));
            }
        }
    }

    /**
     * Single callback for both paths; implementations must accept null.
     */
    public interface MessageListener {
        void getData(ArrayList<MessageInfo> msgList);
    }

}
