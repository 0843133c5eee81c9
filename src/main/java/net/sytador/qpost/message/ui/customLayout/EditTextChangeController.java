/*
 * Keeps an escaped copy of an edit field's text in which every '{' becomes the four characters
 * \x7b and every '}' becomes \x7d, driven by text-watcher style callbacks.
 * setBeforeTextChangeModel must be called first with the old text, then setAfterTextChangeModel
 * with the new text, which runs deleteProcess and then addProcess. deleteProcess cuts the escapes
 * of braces removed from the old text, using positions recorded in savedTextInfoList. addProcess
 * rebuilds both the escaped string and that list from the new text. getEscapedString returns the
 * result with <emo> tags turned back into braces.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.text.TextUtils;

import java.util.ArrayList;

public class EditTextChangeController {
    private static final String TAG = "EditTextChangeController";

    /**
     * beforeTextChange 객체
     */
    private TextChangeInfo mBeforeTextChangeModel;
    /**
     * afterTextChange 객체
     */
    private TextChangeInfo mAfterTextChangeModel;
    /**
     * 이스케이프 된 문자열을 미리 가지고 있어, 이스케이프 문자를 처리할때 사용
     */
    private StringBuilder mEscapedNewInputMessage;

    /**
     * 이스케이프 될 문자 정보 리스트를 저장하고 있는 곳( 추가 / 삭제등의 연산이 일어날 때마다 위치값을 동기화해 줘야 함에 따라)
     */
    private ArrayList<SavedTextInfo> savedTextInfoList;

    /**
     * beforeValue UiData
     *
     * @param text
     * @param start
     * @param after
     * @param count
     */
    public void setBeforeTextChangeModel(String text, int start, int after, int count) {
        // Only start, count and after are stored on the before model; its before value stays 0.
        // addProcess checks after together with start.
        mBeforeTextChangeModel = new TextChangeInfo();
        mBeforeTextChangeModel.setText(text);
        mBeforeTextChangeModel.setStart(start);
        mBeforeTextChangeModel.setCount(count);
        mBeforeTextChangeModel.setAfter(after);
    }

    /**
     * afterValue UiData AfterValue는 before + Afetr의 형태로 들어옴 ( 지우기, 추가 모두)
     *
     * @param text
     * @param start
     * @param before
     * @param count
     */
    public void setAfterTextChangeModel(String text, int start, int before, int count) {
        // Storing the new text immediately runs the escape update, so the matching before model
        // for this edit must already be set.
        mAfterTextChangeModel = new TextChangeInfo();
        mAfterTextChangeModel.setText(text);
        mAfterTextChangeModel.setStart(start);
        mAfterTextChangeModel.setCount(count);
        mAfterTextChangeModel.setBefore(before);

        setEscapedNewInputMessage();
    }

    /**
     * Deletion runs before the rebuild, so it works on the escaped string and positions left by
     * the previous edit. Any exception there, such as an out-of-range substring, is printed and
     * addProcess still runs.
     */
    private void setEscapedNewInputMessage() {
        //before 데이터를 afterValue에서 잘라낸 후
        try {
            deleteProcess();
        } catch (Exception e) {
            e.printStackTrace();
        }
        addProcess();
    }

    private void addProcess() {
        if (mBeforeTextChangeModel == null)
            return;
        // Returns without rebuilding when the before model has after 0 at start 0. In that case
        // the escaped string left by deleteProcess is kept.
        if (mBeforeTextChangeModel.getAfter() == 0 && mBeforeTextChangeModel.getStart() == 0)
            return;

        char[] arrAfterTextChar = mAfterTextChangeModel.getText().toString().toCharArray();
        // The position list is replaced on every rebuild, so its entries refer to the current
        // text.
        savedTextInfoList = new ArrayList<>();
        int escapeCnt = 0;
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < arrAfterTextChar.length; i++) {
            String textVal = "";

            switch (arrAfterTextChar[i]) {
                case '{':
                    // Each brace records its real index and its index in the escaped text, counted
                    // before this brace's own escape is added.
                    addSavedTextInfo(arrAfterTextChar, i, escapeCnt);
                    textVal = "\\x7b";
                    escapeCnt++;
                    break;
                case '}':
                    addSavedTextInfo(arrAfterTextChar, i, escapeCnt);
                    textVal = "\\x7d";
                    escapeCnt++;
                    break;
                default:
                    textVal = String.valueOf(arrAfterTextChar[i]);
                    break;
            }

            stringBuilder.append(textVal);
        }

        mEscapedNewInputMessage = stringBuilder;
    }

    private void deleteProcess() {
        // Returns when the old text was empty, since nothing could have been removed from it.
        if (mBeforeTextChangeModel != null && TextUtils.isEmpty(mBeforeTextChangeModel.getText().toString()))
            return;

        int index = mAfterTextChangeModel.getStart();
        int deletedCharCount = mAfterTextChangeModel.getBefore();

        // Nothing to undo when no characters were replaced or when no escaped string has been
        // built yet.
        if (deletedCharCount == 0 || TextUtils.isEmpty(mEscapedNewInputMessage))
            return;

        StringBuilder beforeTextChangeBuilder = new StringBuilder(mBeforeTextChangeModel.getText().toString());
        // Reads the removed characters from the old text, using the start and length reported by
        // the new-text callback.
        char[] arrDeletedCharSequence = getDeletedText(beforeTextChangeBuilder, index, deletedCharCount).toCharArray();

        for (int i = 0; i < arrDeletedCharSequence.length; i++) {
            char charVal = arrDeletedCharSequence[i];
            switch (charVal) {
                case '{':
                case '}':
                    for (int j = 0; j < savedTextInfoList.size(); j++) {
                        // A removed brace at old index index + i is matched to its saved entry.
                        // Its four escaped characters are then cut from the escaped string.
                        if (savedTextInfoList.get(j).getRealPosition() == (index + i)) {
                            mEscapedNewInputMessage.delete(savedTextInfoList.get(j).getEscapedPosition(), savedTextInfoList.get(j).getEscapedPosition() + 4);
                            savedTextInfoList.remove(savedTextInfoList.get(j));
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }

    private void addSavedTextInfo(char[] arrAfterTextChar, int i, int escapeCnt) {
        SavedTextInfo savedTextInfo = new SavedTextInfo();
        savedTextInfo.setCharVal(arrAfterTextChar[i]);
        savedTextInfo.setEscaped(true);
        savedTextInfo.setRealPosition(i);
        // Each earlier escape lengthens the text by three characters, so escapedPosition = i + 3 *
        // escapeCnt. Example: in "a{b}", '{' sits at 1 with no earlier escapes and maps to 1. '}'
        // sits at 3 after one escape and maps to 6, which is where its \x7d starts in
        // "a\x7bb\x7d".
        savedTextInfo.setEscapedPosition((i + (escapeCnt * 3)));
        savedTextInfoList.add(savedTextInfo);
    }

    /**
     * Throws StringIndexOutOfBoundsException when index plus removedCharCount exceeds the text
     * length.
     */
    public String getDeletedText(StringBuilder value, int index, int removedCharCount) {
        return value.substring(index, (removedCharCount + index));
    }

    public static class TextChangeInfo {
        private int start;
        private int count;
        private int before;
        private int after;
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
     * Yields text only when the escaped string contains "<emo>". Each <emo> then becomes '{' and
     * each </emo> becomes '}'. Without that tag, or before any rebuild, the result is empty.
     */
    public String getEscapedString() {
        if (mEscapedNewInputMessage == null)
            return "";

        if (mEscapedNewInputMessage.toString().contains("<emo>")) {
            return mEscapedNewInputMessage.toString().replace("<emo>", "{")
                    .replace("</emo>", "}");
        } else
            return "";
    }

    /**
     * Drops the escaped string, so getEscapedString returns empty and deleteProcess skips until
     * addProcess builds a new one.
     */
    public void clearEscapedString() {
        if (mEscapedNewInputMessage != null)
            mEscapedNewInputMessage = null;
    }

    /**
     * Position record for one escaped brace, linking its index in the plain text to its index in
     * the escaped text.
     */
    public static class SavedTextInfo {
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
}
