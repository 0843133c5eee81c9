/*
 * Keeps an escaped copy of an edit box's text in which each literal '{' and '}' becomes the
 * four-character sequence \x7b or \x7d, and returns it with <emo> and </emo> tags turned into real
 * braces. The caller passes the pre-change state to setBeforeTextChangeModel and then the
 * post-change state to setAfterTextChangeModel. The second call first cuts escapes for deleted
 * braces out of the buffer, then rebuilds the buffer from the full new text. SavedTextInfo entries
 * map each brace's plain-text position to its position in the escaped buffer, and TextChangeInfo
 * holds one callback's arguments.
 */
package net.sytador.qpost.message.ui.custom_layout;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 원본: {aaaaaaaaaaaaaaaaaaaaaaa}
 * 각각 아래와 같이 +3걸린다고 보면 되고
 *  <emo>a</emo>
 *  <emo>
 */

public class EditTextChangeController {
    private static final String TAG = "EditTextChangeController";

    /**
     * Escaped form of the latest text. It is null before the first rebuild and after
     * clearEscapedString, and in both cases getEscapedString returns an empty string.
     */
    private StringBuilder mEscapedNewInputMessage;

    private TextChangeInfo mBeforeTextChangeModel;
    private TextChangeInfo mAfterTextChangeModel;

    /**
     * Holds one entry per brace found in the last rebuild, in text order; each addProcess run
     * replaces the whole list.
     */
    private ArrayList<SavedTextInfo> savedTextInfoList;


    /**
     * Must be called before setAfterTextChangeModel, because the delete and add steps read this
     * snapshot and throw NullPointerException if it was never set.
     */
    public void setBeforeTextChangeModel(String s, int start, int after, int count) {
        mBeforeTextChangeModel = new TextChangeInfo();

        mBeforeTextChangeModel.setText(s);
        mBeforeTextChangeModel.setStart(start);
        mBeforeTextChangeModel.setCount(count);
        mBeforeTextChangeModel.setAfter(after);
    }

    public void setAfterTextChangeModel(String s, int start, int before, int count) {
        mAfterTextChangeModel = new TextChangeInfo();

        mAfterTextChangeModel.setText(s);
        mAfterTextChangeModel.setStart(start);
        mAfterTextChangeModel.setCount(count);
        mAfterTextChangeModel.setBefore(before);

        setEscapedNewInputMessage();
    }

    private void setEscapedNewInputMessage() {
        // A failure while deleting is printed and swallowed so that the rebuild in addProcess
        // still runs; an exception from addProcess reaches the caller instead.
        try {
            // delete 는 add 전에 일어난다.
            deleteProcess();
        } catch (Exception e) {
            e.printStackTrace();
        }

        addProcess();
    }

    private void addProcess() {
        // Skipped only when the before snapshot has both start and after equal to zero; the buffer
        // and saved positions then keep their previous values.
        if (!(mBeforeTextChangeModel.getAfter() == 0 && mBeforeTextChangeModel.getStart() == 0)) {
            int escapedKorIndex = 0;

            String afterText = mAfterTextChangeModel.getText().toString();
            char[] arrAfterTextChar = afterText.toCharArray();

            savedTextInfoList = new ArrayList<SavedTextInfo>();

            StringBuilder strEscapedTextChat = new StringBuilder();

            for (int i = 0; i < arrAfterTextChar.length; i++) {
                String escapedChar = "";
                if (arrAfterTextChar[i] == '{') {
                    escapedChar = "\\x7b";
                    // The entry is recorded before the counter is incremented, so the count covers
                    // only the braces to the left of this one.
                    addSavedTextInfo(arrAfterTextChar, i, escapedKorIndex);

                    escapedKorIndex++;
                } else if (arrAfterTextChar[i] == '}') {
                    escapedChar = "\\x7d";
                    addSavedTextInfo(arrAfterTextChar, i, escapedKorIndex);

                    escapedKorIndex++;
                } else {
                    escapedChar = String.valueOf(arrAfterTextChar[i]);
                }
                strEscapedTextChat.append(escapedChar);
            }
            mEscapedNewInputMessage = strEscapedTextChat;
        }
    }

    private void deleteProcess() {
        if (!TextUtils.isEmpty(mBeforeTextChangeModel.getText().toString())) {
            // The removed range comes from the after snapshot: its start and before values give
            // where and how many characters were removed, and those characters are read out of the
            // before text.
            int editedPosition = mAfterTextChangeModel.getStart();

            int deletedCount = mAfterTextChangeModel.getBefore();

            // There is nothing to undo when no characters were removed or no escaped buffer exists
            // yet.
            if (deletedCount != 0 && !TextUtils.isEmpty(mEscapedNewInputMessage)) {

                StringBuilder beforeText = new StringBuilder(mBeforeTextChangeModel.getText().toString());
                String deletedText = getDeletedText(beforeText, editedPosition, deletedCount);
                char[] arrBeforeTextChar = deletedText.toCharArray();

                for (int i = 0; i < arrBeforeTextChar.length; i++) {
                    if (arrBeforeTextChar[i] == '{' || arrBeforeTextChar[i] == '}') {

                        for (int j = 0; j < savedTextInfoList.size(); j++) {
                            // A saved brace matches only if its plain-text position equals the
                            // deleted character's position; its four escaped characters are then
                            // cut out of the buffer.
                            if (savedTextInfoList.get(j).getRealPosition() == editedPosition + i) {
                                mEscapedNewInputMessage.delete(savedTextInfoList.get(j).getEscapedPosition(),
                                        savedTextInfoList.get(j).getEscapedPosition() + 4);

                                savedTextInfoList.remove(savedTextInfoList.get(j));
                            }
                        }
                    }
                }
            }
        }
    }


    private void addSavedTextInfo(char[] arrAfterTextChar, int realPosition, int escapedKorIndex) {
        SavedTextInfo savedTextInfo = new SavedTextInfo();
        savedTextInfo.setCharVal(arrAfterTextChar[realPosition]);
        savedTextInfo.setEscaped(true);
        savedTextInfo.setRealPosition(realPosition);
        // Each earlier brace grew from one to four characters, so it adds three. For "a{b}", '{'
        // at 1 has no earlier brace and maps to 1, while '}' at 3 has one earlier brace and maps
        // to 3 + 3 = 6.
        savedTextInfo.setEscapedPosition((escapedKorIndex * 3) + realPosition);

        savedTextInfoList.add(savedTextInfo);
    }

    private ArrayList<SavedTextInfo> getSavedTextInfoList() {
        return savedTextInfoList;
    }


    public class SavedTextInfo {
        private int realPosition;
        private int escapedPosition;
        private char charVal;
        private boolean isEscaped;

        public int getRealPosition() {
            return realPosition;
        }

        public void setRealPosition(int realPosition) {
            this.realPosition = realPosition;
        }

        public int getEscapedPosition() {
            return escapedPosition;
        }

        public void setEscapedPosition(int escapedPosition) {
            this.escapedPosition = escapedPosition;
        }

        public char getCharVal() {
            return charVal;
        }

        public void setCharVal(char charVal) {
            this.charVal = charVal;
        }

        public boolean isEscaped() {
            return isEscaped;
        }

        public void setEscaped(boolean escaped) {
            isEscaped = escaped;
        }
    }

    public class TextChangeInfo {

        private int start;
        private int after;
        private int before;
        private int count;
        private String text;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getAfter() {
            return after;
        }

        public void setAfter(int after) {
            this.after = after;
        }

        public int getBefore() {
            return before;
        }

        public void setBefore(int before) {
            this.before = before;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Returns the range [editedPosition, editedPosition + addedCount) and throws
     * StringIndexOutOfBoundsException if that range runs past the builder's length.
     */
    public String getInputText(StringBuilder afterText, int editedPosition, int addedCount) {
        return afterText.substring(editedPosition, editedPosition + addedCount);
    }

    /**
     * Uses the same range rule as getInputText, applied to the text as it was before the change.
     */
    public String getDeletedText(StringBuilder beforeText, int editedPosition, int deletedCount) {
        return beforeText.substring(editedPosition, editedPosition + deletedCount);
    }


    public String getEscapedString() {
        String escapedString = "";

        if (mEscapedNewInputMessage == null) {
           escapedString = "";
        } else if (!mEscapedNewInputMessage.toString().contains("<emo>")) {
            escapedString = "";
        } else{
            escapedString = mEscapedNewInputMessage.toString();
            // Tags become real braces only after the typed braces were escaped, so the only
            // unescaped braces in the result are the ones that came from tags.
            escapedString = escapedString.replace("<emo>", "{");
            escapedString = escapedString.replace("</emo>", "}");
        }
        return escapedString;
    }

    public void clearEscapedString() {
        if (mEscapedNewInputMessage != null) {
            mEscapedNewInputMessage = null;
        }
    }
}
