/*
 * A LinearLayout that shows an end-of-video card with an icon, a title, a description and a
 * call-to-action label. The constructor inflates the layout and looks up the four views. initData
 * then stores the seven inputs in public fields and calls updateContent, which sets visibility and
 * text from them. Because updateContent touches views, initData and updateContent belong on the
 * main thread; only the icon download runs elsewhere.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtador.tax.R;
import com.prirato.sdk.core.util.ImageLoader;
import com.prirato.sdk.core.util.PackageUtil;

public class EndCoverView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView ctaView;

    public String imageUrl;
    public String title;
    public String desc;
    public String altTitle;
    public String packageName;
    public String ctaText;
    public int ctaType;

    public EndCoverView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Must run before updateContent, which dereferences all four view fields; the constructor
     * handles this.
     */
    public final void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_video_end_view, this);
        iconView = findViewById(R.id.nath_tax_endcover_icon);
        titleView = findViewById(R.id.nath_tax_endcover_title);
        descView = findViewById(R.id.nath_tax_endcover_desc);
        ctaView = findViewById(R.id.nath_tax_endcover_call_action);
    }

    public final void updateContent(){
        if( TextUtils.isEmpty( imageUrl) ){
            iconView.setVisibility(GONE);
        } else {
            // Each call starts a new thread to download the bitmap off the main thread.
            // iconView.post hands the result back to the main thread, where the icon is made
            // visible only after the download returns.
            Thread t = new Thread( new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageLoader.downloadBitmap(imageUrl);
                    iconView.post(new Runnable() {
                        @Override
                        public void run() {
                            iconView.setVisibility(VISIBLE);
                            iconView.setImageBitmap(bitmap);
                        }
                    });
                }
            });
            t.start();
        }

        // With desc present, title or altTitle goes into titleView and desc into descView, at
        // 18sp when neither of them exists.
        if( !TextUtils.isEmpty(desc) ){
            titleView.setVisibility(VISIBLE);

            if( !TextUtils.isEmpty(title) ){
                titleView.setText(title);
            } else if( !TextUtils.isEmpty(altTitle) ){
                titleView.setText(altTitle);
            } else {
                titleView.setVisibility(GONE);
            }

            if( titleView.getVisibility() == GONE ){
                descView.setTextSize( 18f );
            }
            descView.setText(desc);

        } else {
            // Without desc, the title or altTitle moves into descView at 18sp. When both are
            // empty, descView is not written and keeps its previous text.
            titleView.setVisibility(GONE);

            descView.setTextSize( 18f );
            if( !TextUtils.isEmpty(title) ){
                descView.setText(title);
            } else if( !TextUtils.isEmpty(altTitle) ){
                descView.setText(altTitle);
            }
        }

        // The CTA label depends on the type. Type 0 uses ctaText or the open string. Type 1 shows
        // the open string whenever packageName is launchable, and otherwise ctaText or the
        // download string. Any other type uses ctaText or the know-more string. Example: type 1
        // with ctaText "Install" and a launchable package shows the open string, ignoring ctaText.
        if( !TextUtils.isEmpty(ctaText) ){
            if( ctaType == 0 ) {
                ctaView.setText(ctaText);
            } else if( ctaType == 1 ) {
                if (PackageUtil.isPackageLaunchable(getContext(), packageName)) {
                    ctaView.setText(R.string.nath_tax_ads_open_direct);
                } else {
                    ctaView.setText(ctaText);
                }
            } else {
                ctaView.setText(ctaText);
            }
        } else {
            if( ctaType == 0 ) {
                ctaView.setText(R.string.nath_tax_ads_open_direct);
            } else if( ctaType == 1 ) {
                if (PackageUtil.isPackageLaunchable(getContext(), packageName)) {
                    ctaView.setText(R.string.nath_tax_ads_open_direct);
                } else {
                    ctaView.setText(R.string.nath_tax_ads_download_direct);
                }
            } else {
                ctaView.setText(R.string.nath_tax_ads_know_more);
            }
        }
    }

    public void initData(String imageUrl, String title, String desc, String altTitle, String packageName, String ctaText, int ctaType){
        this.imageUrl = imageUrl;
        this.title = title;
        this.desc = desc;
        this.altTitle = altTitle;
        this.packageName = packageName;
        this.ctaText = ctaText;
        this.ctaType = ctaType;

        updateContent();
    }
}
