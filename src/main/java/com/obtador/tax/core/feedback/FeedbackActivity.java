package com.obtador.tax.core.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtador.tax.R;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.feedback.DislikeReportTask;
import com.prirato.sdk.core.feedback.FeedbackAdapter;
import com.prirato.sdk.core.feedback.FeedbackOption;
import com.prirato.sdk.core.util.ThreadUtils;

/**
 * The dislike page of a video ad activity, started for result with extras "bid_info" (the Bid) and "status"
 * (true when the ad was already reported). It lists the reasons; a reason with sub-options opens them, any
 * other is reported for the bid and returns RESULT_REPORTED.
 */
public class FeedbackActivity extends Activity {
    public static final int RESULT_REPORTED = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nath_tax_activity_feedback);
        final Bid bid = (Bid) getIntent().getSerializableExtra("bid_info");
        ListView list = findViewById(R.id.nath_tax_feedback_list);
        if (getIntent().getBooleanExtra("status", false)) {
            ((TextView) findViewById(R.id.nath_tax_feedback_title)).setText(R.string.nath_tax_feedback_done);
            list.setVisibility(View.GONE);
        }
        final FeedbackAdapter adapter = new FeedbackAdapter(this,
                FeedbackOption.parseOptions(getString(R.string.nath_tax_feedback_options)));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedbackOption option = adapter.getOption(position);
                if (option.options != null) {
                    adapter.setOptions(option.options);
                    return;
                }
                // The reason's place in its list is the filter id
                ThreadUtils.postToBackground(new DislikeReportTask(getApplicationContext(), position, bid));
                setResult(RESULT_REPORTED);
                finish();
            }
        });
        findViewById(R.id.nath_tax_feedback_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
