/*
 * Asks the user to confirm deleting friends, then removes them from the local address book,
 * optionally after a server request. The Builder fills in the pid and seq lists, the server flag
 * and a finishing Runnable, and build() shows the confirmation at once with this object as the
 * positive click handler. onClick either sends the joined seqs to the server and deletes locally
 * only on a successful response, or deletes locally straight away. Both paths then hide the
 * progress dialog and run the finishing action.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpostSetMyFriendsAddressInfo;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;

/**
 * 주소록 친구 삭제 다이얼로그
 */
public class FriendsDeleteDialog implements View.OnClickListener {

    private Activity activity;
    /**
     * Runs after deletion ends, whether or not it succeeded; may be null.
     */
    private Runnable action;
    /**
     * Server-side person seqs, while pids holds the local ids. Both are split from comma-separated
     * strings.
     */
    private String[] arrSeq;
    private String[] pids;
    private boolean isDeleteToServer = false; //true이면 서버에서도 삭제

    private FriendsDeleteDialog() {
    }

    public void init() {
        // The count shown is the number of comma-separated parts in pids, so setPids must be
        // called before build().
        CustomDialog.getInstance(activity).Type(CustomDialog.TYPE.CHECK).Message(String.format(activity.getResources().getString(R.string.n_person_delete, pids.length))).PositiveClick(this).show();
    }

    /**
     * For each non-empty pid, the person is removed from the favorite group, the new-friend list
     * and every local group, then collected if still found. The collected people are deleted at
     * the end.
     */
    public void deleteProfileFromLocal() {
        final ArrayList<FriendInfo> deletePersonList = new ArrayList<FriendInfo>();
        Contacts addressBook = Contacts.getInstance();
        for (String pidStr : pids) {
            if (!TextUtils.isEmpty(pidStr)) {
                GroupInfo favoriteGroup = addressBook.getFavoriteGroup();
                if (favoriteGroup != null && favoriteGroup.getPersonList() != null && favoriteGroup.getPersonList().size() > 0) {
                    // The loop runs over a clone, so the favorite group's own list is not being
                    // iterated while members are deleted from it.
                    ArrayList<FriendInfo> cloneFavoritePersonList = (ArrayList<FriendInfo>) favoriteGroup.getPersonList().clone();
                    for (FriendInfo friendInfo : cloneFavoritePersonList) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric part, and
                        // this call is outside the try.
                        int pid = Integer.valueOf(pidStr);
                        if (friendInfo != null && friendInfo.getPid() > 0L && friendInfo.getPid() == pid) {
                            try {
                                addressBook.deleteGroupMember(favoriteGroup.getGid(), pid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                //신규 친구 목록에서도 삭제
                ArrayList<FriendInfo> newPersonList = addressBook.getNewFriendList(false);
                int pid = Integer.valueOf(pidStr);
                for (FriendInfo friendInfo : newPersonList) {
                    if (friendInfo != null && friendInfo.getPid() > 0L && friendInfo.getPid() == pid) {
                        try {
                            // A new friend is removed through the favorite group's gid, and its
                            // pid is also dropped from the stored new-friend set.
                            addressBook.deleteGroupMember(favoriteGroup.getGid(), pid);
                            SharedPreferenceManager.getInstance().removeNewFriendPid(String.valueOf(pid));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                ArrayList<GroupInfo> groupInfos = addressBook.getLocalGroupList(true);
                for (GroupInfo groupInfo : groupInfos) {
                    for (FriendInfo friendInfo : groupInfo.getPersonList()) {
                        if (friendInfo != null && friendInfo.getPid() > 0L && friendInfo.getPid() == pid) {
                            try {
                                addressBook.deleteGroupMember(groupInfo.getGid(), pid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Only people still found after the group removals are added for deletion.
                FriendInfo friendInfo = addressBook.findPerson(pid);
                if (friendInfo != null) {
                    deletePersonList.add(friendInfo);
                }
            }
        }

        //한 명이면 delPerson, 그외는 pid를 쉼표로 합쳐서 한번에 삭제
        if (deletePersonList.size() == 1) {
            for (FriendInfo friendInfo : deletePersonList) {
                try {
                    addressBook.delPerson(friendInfo.getPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Example: pids "12,34" with both people found builds "12,34" for
            // FriendTable.deletePersonInfo, then loadAddressBook() runs. The single-person branch
            // above does not call loadAddressBook().
            StringBuilder builder = new StringBuilder();
            for (FriendInfo friendInfo : deletePersonList) {
                try {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(friendInfo.getPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FriendTable.deletePersonInfo(builder.toString());
            addressBook.loadAddressBook();
        }
    }

    @Override
    public void onClick(View v) {
        // Server deletion needs the flag and at least one seq part, so setSeqs must have been
        // called whenever the flag is set.
        if (isDeleteToServer && arrSeq.length > 0) {
            QProgressDialog.getInstance().show(activity, activity.getString(R.string.deleting));
            StringBuilder removeStr = new StringBuilder();
            // Empty parts are skipped: seqs "5,,7" yields "5,7".
            for (String personSeq : arrSeq) {
                if (!TextUtils.isEmpty(personSeq)) {
                    if (removeStr.length() > 0) {
                        removeStr.append(",");
                    }
                    removeStr.append(personSeq);
                }
            }

            if (removeStr.length() > 0) {
                VeldarenAddrAPI.requestToServerDelProfile(activity, removeStr.toString(), new APIListener<Void>() {
                    @Override
                    protected Void inBackground(APIModel response) {
                        Gson gson = new Gson();
                        QpostSetMyFriendsAddressInfo info = gson.fromJson(response.getResultData(), QpostSetMyFriendsAddressInfo.class);
                        if (response != null && response.getSuccessYN().equals("Y") && info.data != null) {
                            deleteProfileFromLocal();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExcute(Void aVoid) {
                        QProgressDialog.getInstance().hideProgressDialog();
                        if (action != null)
                            action.run();
                    }
                });
            } else {
                deleteProfileFromLocal();
                QProgressDialog.getInstance().hideProgressDialog();
                if (action != null)
                    action.run();
            }
        } else {
            deleteProfileFromLocal();
            QProgressDialog.getInstance().hideProgressDialog();
            if (action != null)
                action.run();
        }
        // The confirmation closes right away, even while a server request may still be running.
        CustomDialog.getInstance(activity).dismissDialog();
    }

    /**
     * build() shows the dialog immediately, so every setter must be called before it.
     */
    public static class Builder {
        private FriendsDeleteDialog dialog;

        public Builder(Activity activity) { dialog = new FriendsDeleteDialog(); dialog.activity = activity; }

        public Builder setSeqs(String seqs) {
            dialog.arrSeq = seqs.split(",");
            return this;
        }

        public Builder setPids(String pids) {
            dialog.pids = pids.split(",");
            return this;
        }

        public Builder isDeleteToServer(Boolean val) {
            dialog.isDeleteToServer = val;
            return this;
        }

        public Builder onFinishedAction(Runnable action) {
            dialog.action = action;
            return this;
        }

        public FriendsDeleteDialog build() {
            dialog.init();
            return dialog;
        }
    }
}
