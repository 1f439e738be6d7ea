package com.obtador.tax.core.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtador.tax.R;

/**
 * Lets the user report the ad shown by a video ad activity. Started for result with extras
 * "bid_info" (the Bid, not read yet) and "status" (true when the ad was already reported); a
 * report returns RESULT_REPORTED.
 */
public class FeedbackActivity extends Activity {
    public static final int RESULT_REPORTED = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nath_tax_activity_feedback);
        boolean reported = getIntent().getBooleanExtra("status", false);
        TextView submit = findViewById(R.id.nath_tax_feedback_submit);
        if (reported) {
            ((TextView) findViewById(R.id.nath_tax_feedback_title)).setText(R.string.nath_tax_feedback_done);
            submit.setVisibility(View.GONE);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
