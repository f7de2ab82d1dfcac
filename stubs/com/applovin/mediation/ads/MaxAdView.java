package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for AppLovin MAX's banner view. No ad network is reached: it stays an empty view and
 * loadAd fills nothing.
 */
public class MaxAdView extends View {
    /**
     * The ad unit id is dropped here, unlike MAX, which loads ads for it.
     */
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    /**
     * No ad is filled, so the view takes no height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void loadAd() {
    }
}
