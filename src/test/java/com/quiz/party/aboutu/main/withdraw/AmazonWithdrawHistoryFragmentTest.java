package com.quiz.party.aboutu.main.withdraw;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.strategy.StrategyClient;
import com.quiz.party.aboutu.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AmazonWithdrawHistoryFragmentTest {

    private HttpServer server;
    private FragmentActivity activity;


    @Before
    public void setUp() throws Exception {
        StrategyClient.forget();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        StrategyClient.forget();
    }

    private RecyclerView showHistory() {
        AmazonWithdrawHistoryFragment fragment = new AmazonWithdrawHistoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView().findViewById(R.id.rvRecords);
    }

    private static void assertRow(View row, String amount, int icon, int background) {
        assertEquals(amount, ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
        assertEquals(background, shadowOf(row.findViewById(R.id.statusBg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theRecordsAreListedWithTheMarksOfTheirStatus() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"\":{\"withdrawRecords\":["
                    + "{\"withdrawTaskId\":\"t-paid\",\"cashAmount\":1.5,\"status\":100},"
                    + "{\"withdrawTaskId\":\"t-five\",\"cashAmount\":2,\"status\":5},"
                    + "{\"withdrawTaskId\":\"t-wait\",\"cashAmount\":3,\"status\":1}]}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PriraToManager.getInstance().domain = "http://127.0.0.1:" + server.getAddress().getPort();

        RecyclerView list = showHistory();
        for (int i = 0; i < 300 && list.getChildCount() < 3; i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }

        assertRow(list.getChildAt(0), "1.50", R.drawable.record_status_icon_paid, R.drawable.record_status_bg_paid);
        assertRow(list.getChildAt(1), "2.00", R.drawable.record_status_icon_5, R.drawable.record_status_bg_5);
        assertRow(list.getChildAt(2), "3.00", R.drawable.record_status_icon_other, R.drawable.record_status_bg_other);

        // a tapped record opens its page outside the app
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getDataString().endsWith("t-five"));
    }

    @Test
    public void withoutTheServerTheListStaysEmptyAndTheFailureIsShown() throws Exception {
        // as in this build: the server address is one of the hidden strings
        PriraToManager.getInstance().domain = "";

        RecyclerView list = showHistory();
        String expected = "5900" + com.prirato.base.roxhttp.JsonRequestHelper.ERROR_IO;
        for (int i = 0; i < 300 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
