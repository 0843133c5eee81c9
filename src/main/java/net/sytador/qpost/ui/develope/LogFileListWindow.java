/*
 * Shows a centered popup where the user picks one log folder, or an "All" entry, and then sends it
 * to the server, mails it or deletes it, depending on the type fixed at construction. The
 * constructor inflates the popup layout, fills the list from Logger and wires the buttons;
 * showLogFileList and hideLogFileList only attach the view to a PopupWindow or detach it. The list
 * adapter holds the selection that every action reads when OK is pressed. The static getLogZipFile
 * zips a log directory through LogDirectory, and sendToServerAUTO uses it to upload all logs
 * without any user choice.
 */
package net.sytador.qpost.ui.develope;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.OtherConstants;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.lib.LogDirectory;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.message.thread.MediaSendTask;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

/**
 * 로그 파일 목록 화면
 */
public class LogFileListWindow {
    private static final String TAG = "LogFileListWindow";

    //현재 액티비티
    private Context mContext;
    //팝업 화면
    private PopupWindow popupWindow;
    //팝업 화면 영역
    private View parentView;
    //어댑터
    private LogFileListAdapter logFileListAdapter;

    //현재 타입값
    private int mCurrentType;
    //서버 전송
    public static final int TYPE_SERVER = 0;
    //이메일 전송
    public static final int TYPE_DB = 1;
    //삭제
    public static final int TYPE_DELETE = 2;

    /**
     * The type picks the title text and the action the OK button runs; a value other than
     * TYPE_SERVER, TYPE_DB or TYPE_DELETE leaves the title unchanged and makes OK do nothing.
     */
    public LogFileListWindow(Context context, int type) {
        initLogFileListWindow(context, type);
    }

    /**
     * 생성자 초기화
     */
    private void initLogFileListWindow(Context context, int type) {
        mContext = context;
        mCurrentType = type;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated before the other init steps because each of them looks up child
        // views in parentView.
        parentView = mInflater.inflate(R.layout.log_file_list_layout, null);
        initLogFileListView(type);
        initHideLogFileListTextClickListener(parentView);
        initLogSendButtonClickListener();
    }

    /**
     * 닫기 버튼 클릭 이벤트
     */
    private void initHideLogFileListTextClickListener(View popupView) {
        TextView hideLogFileListTextView = popupView.findViewById(R.id.log_file_list_close_textview);

        // The same text view also shows the title set in initLogFileListView, so tapping the title
        // closes the popup.
        hideLogFileListTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLogFileList();
            }
        });
    }

    /**
     * 로그 선택 화면 보이기
     */
    public void showLogFileList() {
        // The PopupWindow is created on the first show only and reused afterwards, so hiding and
        // showing again keeps the current list and selection.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The cast means this window only works when the context passed in is a
        // DeveloperOptionActivity, whose anchor view centers the popup.
        popupWindow.showAtLocation(((DeveloperOptionActivity) mContext).binding.popupAnchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * 로그 선택 화면 닫기
     */
    public void hideLogFileList() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 로그 선택 화면 보이는지 여부 체크
     */
    public boolean isShowingLogFileList() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 파일 목록 초기화
     */
    private void initLogFileListView(int type) {
        TextView titleTextView = parentView.findViewById(R.id.log_file_list_close_textview);

        if (type == TYPE_SERVER)
            titleTextView.setText("Send to server");
        else if (type == TYPE_DB)
            titleTextView.setText("Send to mail");
        else if (type == TYPE_DELETE)
            titleTextView.setText("Delete log");


        ListView logFileListView = parentView.findViewById(R.id.log_file_listview);

        logFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is single-choice: tapping the checked row unchecks it, and tapping any
                // other row clears all marks before checking that row.
                if (logFileListAdapter.isCheckedDirectoryPosition(position)) {
                    logFileListAdapter.checkedPositionMap.remove(position);
                } else {
                    logFileListAdapter.clearCheckedMap();
                    logFileListAdapter.checkedPositionMap.put(position, true);
                }
                logFileListAdapter.notifyDataSetChanged();
            }
        });

        ArrayList<String> tempLogDir = Logger.getInstance().getLogDirList();

        // The "All" entry is put at position 0 only when at least one log directory exists, so an
        // empty list stays empty.
        if (tempLogDir != null && tempLogDir.size() > 0)
            tempLogDir.add(0, "All");

        logFileListAdapter = new LogFileListAdapter(mContext, tempLogDir);
        logFileListAdapter.clearCheckedMap();
        logFileListView.setAdapter(logFileListAdapter);
    }

    /**
     * 보내기, 취소 버튼 클릭 이벤트
     */
    private void initLogSendButtonClickListener() {
        Button logOkButton = parentView.findViewById(R.id.log_ok_button);
        Button logCancelButton = parentView.findViewById(R.id.log_cancel_button);

        logOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs on the type stored at construction, not on anything chosen in
                // the popup.
                if (mCurrentType == TYPE_SERVER) {              //서버 전송
                    sendToServer();
                } else if (mCurrentType == TYPE_DB) {           //이메일 전송
                    sendToMail();
                } else if (mCurrentType == TYPE_DELETE) {       //삭제
                    deleteLog();
                }
            }
        });

        logCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLogFileList();
            }
        });
    }

    /**
     * 로그 파일 서버 전송
     */
    private void sendToServer() {
        // The method stops with a toast when nothing is selected, before any zip file is built.
        if (TextUtils.isEmpty(logFileListAdapter.getCheckedDirectory())) {
            ToastUtil.Companion.showToastCenter("보내실 폴더를 선택하세요.");
            return;
        }

        File tempLogFile = null;

        try {
            boolean isAll = false;
            String tempDir = "";

            if (logFileListAdapter.isAllCheck()) {
                isAll = true;
                // In the all case this text is only passed along; getLogZipFile ignores the folder
                // name when isAll is true.
                tempDir = "All log file";
            } else
                tempDir = logFileListAdapter.getCheckedDirectory();

            // The zip is built on the calling thread before the confirmation dialog appears, so
            // cancelling the dialog still leaves the zip file made.
            tempLogFile = getLogZipFile(tempDir, isAll);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final File finalLogFile = tempLogFile;
        CustomDialog.Builder logSendDialogBuilder = new CustomDialog.Builder();

        logSendDialogBuilder.Type(CustomDialog.TYPE.CHECK).Message("Send Log File").
                PositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The upload runs in WorkInBack off the caller's path, and the popup is
                        // hidden right away without waiting for the upload to finish.
                        new WorkInBack<Void>() {
                            @Override
                            protected void backProcess(Void aVoid) {
                                MediaSendTask mediaSendTask = new MediaSendTask(mContext);
                                mediaSendTask.runnable(finalLogFile, "LOG");
                            }
                        }.run();

                        hideLogFileList();
                    }
                });

        BaseViewModel viewModel = null;
        // The confirmation dialog is shown only when the context is a ViewModelActivity with a
        // non-null viewModel; otherwise nothing happens after the zip is built.
        if (mContext instanceof ViewModelActivity)
            viewModel = ((ViewModelActivity) mContext).viewModel;

        if (viewModel != null)
            viewModel.showCustomDialog(logSendDialogBuilder);
    }

    /**
     * Zips every log with the all flag and uploads it at once, with no selection, dialog or popup
     * involved, using its own upload label.
     */
    public void sendToServerAUTO() {
        File tempLogFile = null;

        try {
            tempLogFile = getLogZipFile("All log file", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final File logFile = tempLogFile;

        new WorkInBack<Void>() {
            @Override
            protected void backProcess(Void aVoid) {
                MediaSendTask mediaSendTask = new MediaSendTask(mContext);
                mediaSendTask.runnable(logFile, "CALL LOG AUTO");
            }
        }.run();
    }

    /**
     * When isAll is true, folderName is ignored and LogDirectory is built with an empty folder
     * name instead; otherwise the named folder is used.
     */
    public static File getLogZipFile(String folderName, boolean isAll) throws Exception {
        LogDirectory ld = null;
        if (isAll) {
            ld = LogDirectory.newInstance(Veldaren.instance, "");
        } else {
            ld = LogDirectory.newInstance(Veldaren.instance, folderName);
        }
        ld.make();
        String zipFilePath = ld.zip();
        File retFile = null;
        // An empty path from zip() gives null rather than a File, so callers must allow for a null
        // result.
        if (!TextUtils.isEmpty(zipFilePath)) {
            retFile = new File(zipFilePath);
        }
        return retFile;
    }

    /**
     * 로그 파일 이메일 전송
     */
    private void sendToMail() {
        if (TextUtils.isEmpty(logFileListAdapter.getCheckedDirectory())) {
            ToastUtil.Companion.showToastCenter("보내실 폴더를 선택하세요.");
            return;
        }

        boolean isAll = false;
        String dirName = "";

        // For the all case dirName stays empty and the choice is passed only through the isAll
        // flag.
        if (logFileListAdapter.isAllCheck()) {
            isAll = true;
        } else {
            dirName = logFileListAdapter.getCheckedDirectory();
        }

        File tempLogFile = null;

        try {
            // This uses Logger's own zip method, not the static getLogZipFile in this class.
            tempLogFile = Logger.getInstance().getLogZipFile(dirName, isAll);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed or empty zip means no mail is started, and the user gets no message.
        if (tempLogFile != null) {
            ArrayList<Uri> fileList = new ArrayList<>();
            Uri file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                file = FileProvider.getUriForFile(mContext, OtherConstants.FileProvier, tempLogFile);
            } else {
                file = Uri.fromFile(tempLogFile);
            }
            fileList.add(file);
            // The mail text comes from the hosting DeveloperOptionActivity, so the same context
            // cast rule applies here as in showLogFileList.
            Logger.getInstance().sendMail(mContext, DeveloperOptionActivity.Companion.getMAIL_RECEIVER(), "[Push Infomation]",
                    ((DeveloperOptionActivity) mContext).getEmailMessage(), fileList);
        }
    }

    /**
     * 로그 삭제
     */
    private void deleteLog() {
        if (TextUtils.isEmpty(logFileListAdapter.getCheckedDirectory())) {
            ToastUtil.Companion.showToastCenter("보내실 폴더를 선택하세요.");
            return;
        }

        // Deleting all logs closes the popup, while deleting one folder keeps it open and
        // refreshes the list.
        if (logFileListAdapter.isAllCheck()) {
            Logger.getInstance().deleteAll();
            hideLogFileList();
        } else {
            if (logFileListAdapter != null) {
                String dir = logFileListAdapter.getCheckedDirectory();
                if (!TextUtils.isEmpty(dir)) {
                    Logger.getInstance().delete(dir);
                    // The selection is cleared before the list is reloaded from Logger, so no mark
                    // is left on a position that now points at a different folder.
                    logFileListAdapter.clearCheckedMap();
                    logFileListAdapter.changeFileNameList(Logger.getInstance().getLogDirList());
                    logFileListAdapter.notifyDataSetChanged();
                }
            }
        }

        // This toast is shown after both the all and the single-folder delete.
        ToastUtil.Companion.showToastCenter("삭제되었습니다");
    }
}
