/*
 * Callbacks that send a gift four ways: into a room as a contents message, to a friend, by email,
 * or by SMS.
 */
package net.sytador.qpost.message.listener;

import net.sytador.qpost.message.data.ContentsMsgInfo;

public interface GiftMessageListener {
    void sendGiftRoom(ContentsMsgInfo json);

    void sendGiftQfriends(String friendQid, String friendCustNm, String friendQphoneNo, String content, String mamemonId);

    void sendGiftEmail(String senderNm, String senderEmail, String sendMessage, String mamemonId);

    void sendGiftSms(String contents);
}
