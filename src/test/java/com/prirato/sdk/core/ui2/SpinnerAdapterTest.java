package com.prirato.sdk.core.ui2;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.prirato.sdk.core.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpinnerAdapterTest {

    private PrizeWheelView wheel;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new PrizeWheelView(activity);
        activity.setContentView(wheel);
    }

    // the text view of one cell of the 3x3 wheel, once the wheel is laid out again
    private TextView cell(int position) {
        ShadowLooper.idleMainLooper();
        return wheel.getLayoutManager().findViewByPosition(position).findViewById(R.id.spintitle);
    }

    @Test
    public void aShorterPrizeListLeavesNoPrizeOfTheLongerOne() {
        // eight prizes fill cells 3 and 5; four prizes use only the corners
        wheel.setPrizeList(List.of("a0", "a1", "a2", "a3", "a4", "a5", "a6", "a7"));
        wheel.setPrizeList(List.of("b0", "b1", "b2", "b3"));

        assertEquals("b0", cell(0).getText().toString());
        assertEquals("", cell(3).getText().toString());
        assertEquals("", cell(5).getText().toString());
    }

    @Test
    public void aSpinForAnUnlistedPrizeStopsOnTheGiftCell() {
        // the first spin stops on the listed prize's corner, the second, for no listed prize, on the gift
        wheel.setPrizeList(List.of("10", "20", "30", "40"));
        wheel.setWin("40");
        ShadowLooper.idleMainLooper(7, SECONDS);
        wheel.setWin("99");
        ShadowLooper.idleMainLooper(7, SECONDS);

        assertEquals("the gift cell is highlighted", R.drawable.roulette_highlighted, shadowOf(cell(1).getBackground()).getCreatedFromResId());
        assertEquals("the first prize's cell is not", R.drawable.roulette_inactive, shadowOf(cell(8).getBackground()).getCreatedFromResId());
    }
}
