/*
 * Part of the MoPub ad service stand-in (com.mopub.*): the banner view, a plain solid strip that
 * reports a click on it to its listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.common.AdServer;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBannerClicked(MoPubView.this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        // Nothing refreshes here: a banner loads again only when loadAd is called.
    }

    public void setTesting(boolean testing) {
        // Test requests are served like any other here.
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.deliver(new Runnable() {
            @Override
            public void run() {
                if (AdServer.fill(getContext())) {
                    listener.onBannerLoaded(MoPubView.this);
                    ImpressionsEmitter.send(adUnitId, new ImpressionData(adUnitId, "Banner", null));
                } else {
                    listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_CONNECTION);
                }
            }
        });
    }

    public void destroy() {
        // Only the click listener is cleared in this stub; the real destroy also releases the
        // banner's loaded ad.
        setOnClickListener(null);
    }
}
