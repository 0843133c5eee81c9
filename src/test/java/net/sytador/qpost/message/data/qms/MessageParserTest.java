/*
 * Checks that MessageParser takes a packet's type from its "m" field, mapping "033" to CAST_QUIZ
 * and keeping the raw code, and returns null for an unknown code.
 */
package net.sytador.qpost.message.data.qms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MessageParserTest {

    @Test
    public void readsTheTypeCodeOfALiveCastPacket() {
        MessageParser parser = new MessageParser().message("{\"m\":\"033\",\"t\":\"quiz\"}");
        assertEquals(MessageParser.MessageType.CAST_QUIZ, parser.getMessageType());
        assertEquals("033", parser.getMval());
        assertNull(parser.getMessageType("999"));
    }
}
