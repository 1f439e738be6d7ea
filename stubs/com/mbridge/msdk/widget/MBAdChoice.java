// Stand-in for the Mintegral SDK (not served here): the ad-choices badge view for a Mintegral offer.
// It keeps the campaign it is given; there is no badge artwork here, so the view draws nothing.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends View {
    private Campaign campaign;

    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
}
