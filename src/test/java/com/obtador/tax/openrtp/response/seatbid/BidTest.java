package com.obtador.tax.openrtp.response.seatbid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidTest {

    @Test
    public void nativeBidWithEveryPartReadsThemAll() throws Exception {
        Bid bid = Bid.fromJsonTax(new JSONObject("{\"price\":1.5,\"bundle\":\"com.example\","
                + "\"trackers\":{\"IMP\":[\"i1\"],\"CLICK\":[\"c1\",\"c2\"],\"BILL\":[\"b1\"]},"
                + "\"adm\":{\"type\":\"native\",\"deeplink\":\"app://open\",\"fallback\":\"https://f\","
                + "\"native\":{\"icon\":\"icon.png\",\"cta\":\"Install\",\"image\":\"big.png\",\"link\":\"https://l\"}}}"));

        assertEquals(1.5f, bid.getPrice(), 0f);
        assertEquals("com.example", bid.getBundle());
        assertEquals(List.of("i1"), bid.getImpTracker());
        assertEquals(List.of("c1", "c2"), bid.getClickTracker());
        assertEquals(List.of("b1"), bid.getBillTracker());
        assertEquals("icon.png", bid.getIconUrl());
        assertEquals("Install", bid.getCTA());
        assertEquals("https://l", bid.getLinkUrl());
        assertEquals("app://open", bid.getDeepLinkUrl());
        assertNotNull(bid.getNativeResponse());
    }

    @Test
    public void optionalPartsMayBeAbsentButTheAdMayNot() throws Exception {
        Bid bid = Bid.fromJsonTax(new JSONObject("{\"trackers\":{},\"adm\":{\"type\":\"html\",\"html\":\"<p>ad</p>\"}}"));

        assertTrue(bid.getImpTracker().isEmpty());
        assertTrue(bid.getClickTracker().isEmpty());
        assertEquals("<p>ad</p>", bid.getRichTextResponse().getHtml());
        assertTrue(Bid.fromJsonTax(new JSONObject("{\"adm\":{\"type\":\"html\"}}")).getBillTracker().isEmpty());
        assertNull(Bid.fromJsonTax(new JSONObject("{\"price\":2}")));
    }
}
