package com.obtador.tax.core.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obtador.tax.R;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.util.PreferenceStore;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static Intent page(boolean reported) {
        return new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("bid_info", Bid.fromAppInfo("app-1", "tag-1")).putExtra("status", reported);
    }

    @Test
    public void aChosenReasonIsReportedForTheBidAndTheCallerIsTold() throws Exception {
        // the dislike server, on this machine; nothing in the app stores its address, so the test does
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/dislike", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.defaultPrefsName, Context.MODE_PRIVATE)
                .edit().putString("dislike_url", "http://localhost:" + server.getAddress().getPort() + "/dislike").commit();
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, page(false)).setup().get();
            ListView list = activity.findViewById(R.id.nath_tax_feedback_list);
            assertEquals(3, list.getCount());

            // the third reason has sub-options: they replace the list, and the second is chosen
            shadowOf(list).performItemClick(2);
            assertEquals(2, list.getCount());
            shadowOf(list).performItemClick(1);

            String request = requests.poll(10, TimeUnit.SECONDS);
            assertTrue(request, request.startsWith("GET "));
            assertTrue(request, request.contains("filter_id=1") && request.contains("appid=app-1") && request.contains("tagid=tag-1"));
            assertEquals(FeedbackActivity.RESULT_REPORTED, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anAdAlreadyReportedShowsThanksAndNoReasons() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, page(true)).setup().get();

        assertEquals(activity.getString(R.string.nath_tax_feedback_done),
                ((TextView) activity.findViewById(R.id.nath_tax_feedback_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.nath_tax_feedback_list).getVisibility());
    }
}
