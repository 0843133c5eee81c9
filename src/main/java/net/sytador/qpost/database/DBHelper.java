/*
 * Lists the kinds of stored content, each tied to a lowercase name, with its ids and directory
 * name derived from that name and its declaration position.
 */
package net.sytador.qpost.database;

/**
 * 저장할 데이터의 타입은 여기서 추가한다.
 */
public class DBHelper {

    public enum CONTENTS
    {
        USER("user")
        , FRIEND_GROUP("friendgroup")
        , FRIEND("friend")
        , CHATTING("chatting")
        , ACK_MESSAGE("ackmessage")
        , SQUARE("square")
        , SQUARE_PANEL("squarepanel")
        , CALL_LOG("calllog")
        , EMOTICON("emoticon")
        , SECRETCON("secretcon")
        , WHITEBOARD("whiteboard")
        , WHITEBOARD_CANVAS("whiteboardcanvas")
        ;

        private String name;
        CONTENTS(String name)
        {
            this.name = name;
        }

        /**
         * FRIEND has ordinal 2, so its id is 2, its dir id 102 and its dir "friends"; inserting or
         * reordering constants shifts the ids of every later one.
         */
        public int getDirId() { return ordinal() + 100; }
        public int getId() { return ordinal(); }
        public String getDir() { return name + "s"; }
        public String getName() { return name; }
    }
}
