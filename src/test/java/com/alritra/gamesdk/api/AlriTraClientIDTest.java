/*
 * Checks how a client id string splits. Underscores separate system, version and an SDK part. Dots
 * within the SDK part separate login types, pay types, special, main channel and sub channel, and
 * commas separate the types within each list.
 */
package com.alritra.gamesdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alritra.main.GameTestCase;

import org.junit.Test;

public class AlriTraClientIDTest extends GameTestCase {

    @Test
    public void parsesEachPartOfAClientId() {
        AlriTraClientID id = new AlriTraClientID("Android_5.2_tyAccount,ysdk.ysdk,weixinPay.NULL.tuyou.sub");

        assertEquals("Android", id.getSys());
        assertEquals("5.2", id.getVersion());
        assertArrayEquals(new String[] {"tyAccount", "ysdk"}, id.getLoginType());
        assertArrayEquals(new String[] {"ysdk", "weixinPay"}, id.getPayType());
        assertEquals("NULL", id.getSpecial());
        assertEquals("tuyou", id.getMainChannel());
        assertEquals("sub", id.getSubChannel());
    }

    @Test
    public void aMalformedClientIdLeavesItsUnparsedPartsNull() {
        // With fewer than three underscore parts, even the system and version stay null.
        AlriTraClientID twoParts = new AlriTraClientID("Android_5.2");
        assertNull(twoParts.getSys());
        assertNull(twoParts.getVersion());
        assertNull(twoParts.getLoginType());

        // Four dot parts instead of five leave every SDK field null, while system and version
        // still parse.
        AlriTraClientID fourSdkParts = new AlriTraClientID("Android_5.2_tyAccount.ysdk.NULL.tuyou");
        assertEquals("Android", fourSdkParts.getSys());
        assertEquals("5.2", fourSdkParts.getVersion());
        assertNull(fourSdkParts.getLoginType());
        assertNull(fourSdkParts.getPayType());
        assertNull(fourSdkParts.getSpecial());
        assertNull(fourSdkParts.getMainChannel());
        assertNull(fourSdkParts.getSubChannel());
    }
}
