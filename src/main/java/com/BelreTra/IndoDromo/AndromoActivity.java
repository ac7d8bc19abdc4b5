package com.BelreTra.IndoDromo;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens. A screen names its layout, title, screen name and ads, and calls
 * initializeActivity() from onCreate to set them up.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Decides whether ads of a given type are shown.
     */
    public static class AdSettings {

        /**
         * @return false for the ad type "none", which turns ads off
         */
        public boolean isEnabled(Context context, String adType) {
            return !"none".equals(adType);
        }
    }

    protected abstract boolean usesDefaultLayout();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdEnabled();

    protected abstract void setupContentView();

    /**
     * Sets the screen's own layout, its title, reports the screen and sets up its ads when they
     * are enabled.
     */
    protected void initializeActivity() {
        if (!usesDefaultLayout()) {
            setupContentView();
        }
        setTitle(getActivityTitle());
        Analytics.trackEvent("Screen", getScreenName());
        if (isAdEnabled()) {
            setupAds();
        }
    }

    /**
     * The base's part of the ad setup, which has nothing to place; a screen places its own ads
     * after calling it.
     */
    public void setupAds() {
    }
}
