/*
 * Works out which kind of incoming message a JSON payload is by reading its m value and matching
 * it against the three-digit codes in MessageType. message() parses the payload and stores the
 * value. getMessageType() then compares it with each code and returns the matching constant or
 * null, while getMval() returns the raw stored text. The stored value is state shared by these
 * calls, so the type must be read after message() or the one-argument getMessageType() has set it.
 */
package net.sytador.qpost.message.data.qms;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class MessageParser {

    private String messageValue;
    private JsonParser mJsonParser = new JsonParser();

    public MessageParser message(String message) {
        // Parsing and getAsJsonObject sit outside the try, so malformed JSON or a top level that
        // is not an object throws to the caller.
        JsonElement qMessageElement = new JsonParser().parse(message).getAsJsonObject().get("m");
        // When m is absent, messageValue keeps its earlier value, so a reused parser reports the
        // previous message's type.
        if (qMessageElement != null) {
            try {
                // A JSON number such as 19 comes back as "19", which matches no code because the
                // constants are zero-padded, for example "019". A JSON null or an object throws
                // here; the exception is caught and the field stays unchanged.
                messageValue = qMessageElement.getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public MessageType getMessageType(String messageType) {
        // Overwrites the stored value, so getMval() afterwards returns this argument rather than
        // the value taken from a message.
        messageValue = messageType;
        return getMessageType();
    }

    public MessageType getMessageType() {
        // Each branch uses the enum's equals(String), so "027" yields CAST_GOODS and "023" yields
        // null because no constant has that code; a null stored value also yields null. A new
        // constant needs its own branch here or it is never returned.
        if (MessageType.CAST_OWNER_GIFT.equals(messageValue)) {
            return MessageType.CAST_OWNER_GIFT;
        } else if (MessageType.MESSAGE.equals(messageValue)) {
            return MessageType.MESSAGE;
        } else if (MessageType.ELD.equals(messageValue)) {
            return MessageType.ELD;
        } else if (MessageType.CAST_CNT.equals(messageValue)) {
            return MessageType.CAST_CNT;
        } else if (MessageType.CAST_ACTION.equals(messageValue)) {
            return MessageType.CAST_ACTION;
        } else if (MessageType.CAST_GOODS.equals(messageValue)) {
            return MessageType.CAST_GOODS;
        } else if (MessageType.CAST_LIKE_AGAIN.equals(messageValue)) {
            return MessageType.CAST_LIKE_AGAIN;
        } else if (MessageType.CAST_RECOM_GOODS_OPEN_POPUP.equals(messageValue)) {
            return MessageType.CAST_RECOM_GOODS_OPEN_POPUP;
        } else if (MessageType.CAST_GIFT.equals(messageValue)) {
            return MessageType.CAST_GIFT;
        } else if (MessageType.CAST_COUPON.equals(messageValue)) {
            return MessageType.CAST_COUPON;
        } else if (MessageType.CAST_QUIZ.equals(messageValue)) {
            return MessageType.CAST_QUIZ;
        } else if (MessageType.CAST_GOODS_POPUP.equals(messageValue)) {
            return MessageType.CAST_GOODS_POPUP;
        } else if (MessageType.CAST_QUIZ_CLOSE.equals(messageValue)) {
            return MessageType.CAST_QUIZ_CLOSE;
        } else if (MessageType.CAST_BANNER_CLOSE.equals(messageValue)) {
            return MessageType.CAST_BANNER_CLOSE;
        } else if (MessageType.CAST_QUIZ_HTML.equals(messageValue)) {
            return MessageType.CAST_QUIZ_HTML;
        } else if (MessageType.CAST_ALERT.equals(messageValue)) {
            return MessageType.CAST_ALERT;
        } else if (MessageType.CAST_GOAL_MSG.equals(messageValue)) {
            return MessageType.CAST_GOAL_MSG;
        } else if (MessageType.CAST_SEQ.equals(messageValue)) {
            return MessageType.CAST_SEQ;
        } else if (MessageType.CAST_QUIZ_END.equals(messageValue)) {
            return MessageType.CAST_QUIZ_END;
        } else if (MessageType.CAST_RANDOM_GIFT.equals(messageValue)) {
            return MessageType.CAST_RANDOM_GIFT;
        } else if (MessageType.CAST_RECEIVE_COUPON.equals(messageValue)) {
            return MessageType.CAST_RECEIVE_COUPON;
        } else if (MessageType.CAST_PIN_ON_MESSAGE.equals(messageValue)) {
            return MessageType.CAST_PIN_ON_MESSAGE;
        } else if (MessageType.CAST_PIN_OFF_MESSAGE.equals(messageValue)) {
            return MessageType.CAST_PIN_OFF_MESSAGE;
        } else {
            return null;
        }
    }

    public String getMval() {
        return messageValue;
    }

    public enum MessageType {
        CAST_OWNER_GIFT("018"),
        MESSAGE("019"),
        ELD("020"),
        CAST_CNT("025"),
        CAST_ACTION("026"),
        CAST_GOODS("027"),
        CAST_LIKE_AGAIN("028"),
        CAST_RECOM_GOODS_OPEN_POPUP("029"),
        CAST_GIFT("031"),
        CAST_COUPON("032"),
        CAST_QUIZ("033"),
        CAST_GOODS_POPUP("034"),
        CAST_QUIZ_CLOSE("035"),
        CAST_QUIZ_HTML("036"),
        CAST_ALERT("037"),
        CAST_GOAL_MSG("038"),
        CAST_SEQ("039"),
        CAST_QUIZ_END("040"),
        CAST_RANDOM_GIFT("042"),
        CAST_RECEIVE_COUPON("043"),
        CAST_BANNER_CLOSE("044"),

        CAST_PIN_ON_MESSAGE("045"),

        CAST_PIN_OFF_MESSAGE("046");

        private final String value;

        MessageType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the code rather than the constant name, so string concatenation gives "027"
            // for CAST_GOODS, while name() still gives the name.
            return String.valueOf(value);
        }

        /**
         * This overloads Object.equals rather than overriding it, so it is chosen only when the
         * argument's static type is String; an Object-typed argument falls back to identity
         * comparison.
         */
        public boolean equals(String value) {
            if (this.value.equals(value)) {
                return true;
            }
            return false;
        }

    }

}
