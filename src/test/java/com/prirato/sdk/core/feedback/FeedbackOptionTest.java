package com.prirato.sdk.core.feedback;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackOptionTest {

    @Test
    public void anOptionKeepsItsValueBesideItsName() {
        // each option's "value" is read along with its "name"
        List<FeedbackOption> options = FeedbackOption.parseOptions(
                "[{\"name\":\"Not interested\",\"value\":\"not_interested\"},{\"name\":\"Seen it too often\",\"value\":\"too_often\"}]");

        assertEquals("Not interested", options.get(0).name);
        assertEquals("not_interested", options.get(0).value);
        assertEquals("too_often", options.get(1).value);
    }
}
