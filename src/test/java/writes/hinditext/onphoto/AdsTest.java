/*
 * Checks that the image viewer's banner and the interstitial are shown and counted in daily
 * counters kept in preferences, and that neither appears once a counter reaches its limit or the
 * device is below the configured minimum SDK. Before each test, the ad config is read from
 * stubs/webservice/ads.json and the static interstitial is cleared, so no ad loaded by an earlier
 * test is seen. The first test reads a counter through pref after each action. The second test
 * raises one limit at a time and resets it before the next case.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.ads.Constant;
import writes.hinditext.onphoto.ads.PrefUtils;

/** Banners and the interstitial, within the ad config's limits. */
public class AdsTest extends AppTest {
    private Context context;

    @Before
    public void applyConfig() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AdsUtils.addAdsData(new String(Files.readAllBytes(Paths.get("stubs/webservice/ads.json")), StandardCharsets.UTF_8));
        // Cleared so that a non-null value after loadStartAppInterstitialAds can only come from
        // this test's load.
        AdsUtils.startAppAd = null;
    }

    /**
     * Opens the viewer on a 20 x 20 photo and waits 300 ms for the ad work to finish; a child in
     * the returned container means a banner was added, none means it was withheld.
     */
    private ViewGroup bannerOfViewImage() throws Exception {
        Intent intent = new Intent(context, ViewImage_Activity.class).putExtra("imgPath", photo("shown.png", 20, 20, Color.BLUE).getPath());
        ViewImage_Activity screen = Robolectric.buildActivity(ViewImage_Activity.class, intent).setup().get();
        idle(300);
        return screen.findViewById(R.id.ad_container);
    }

    /**
     * Counters are stored as strings; "0" is the default when the key was never written.
     */
    private int pref(String key) {
        return Integer.parseInt(PrefUtils.getPref(context, key, "0"));
    }

    @Test
    public void bannerAndInterstitialShowAndCountLoadsAndClicks() throws Exception {
        ViewGroup container = bannerOfViewImage();
        assertEquals(1, container.getChildCount());
        // Loading the banner already counts against the load limit that the interstitial shares.
        int loads = pref(Constant.sLOAD_LIMIT);
        assertTrue(loads >= 1);
        container.getChildAt(0).performClick();
        assertEquals(1, pref(Constant.sBANNER_TODAYS_CLICK));

        AdsUtils.loadStartAppInterstitialAds(context);
        idle(200);
        // The interstitial load adds exactly one to the same counter, e.g. 1 becomes 2.
        assertEquals(loads + 1, pref(Constant.sLOAD_LIMIT));
        AdsUtils.showStartAppInterstitial(context);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad sits as the first child of the layout inside the dialog's content view; clicking
        // it must count one interstitial click.
        ViewGroup content = ad.getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, pref(Constant.sTODAYS_CLICK));
    }

    @Test
    public void noAdsPastTheDaysLimitsOrBelowTheMinimumSdk() throws Exception {
        // Case one: the load counter is at its limit, so neither the banner nor the interstitial
        // loads.
        PrefUtils.setPref(context, Constant.sLOAD_LIMIT, AdsUtils.StartApp_load_limit);
        assertEquals(0, bannerOfViewImage().getChildCount());
        AdsUtils.startAppAd = null;
        AdsUtils.loadStartAppInterstitialAds(context);
        assertNull(AdsUtils.startAppAd);

        // Case two: loads are allowed again, but both click counters are at their limits.
        PrefUtils.setPref(context, Constant.sLOAD_LIMIT, "0");
        PrefUtils.setPref(context, Constant.sBANNER_TODAYS_CLICK, AdsUtils.StartApp_banner_click_limit);
        PrefUtils.setPref(context, Constant.sTODAYS_CLICK, AdsUtils.StartApp_interstitial_click_limit);
        AdsUtils.startAppAd = null;
        assertEquals(0, bannerOfViewImage().getChildCount());
        assertNull(AdsUtils.startAppAd);

        PrefUtils.setPref(context, Constant.sBANNER_TODAYS_CLICK, "0");
        PrefUtils.setPref(context, Constant.sTODAYS_CLICK, "0");
        // Case three: the counters are cleared and the minimum SDK is raised to 99, which is above
        // the SDK the device runs.
        AdsUtils.StartApp_minimum_sdk = "99";
        AdsUtils.startAppAd = null;
        assertEquals(0, bannerOfViewImage().getChildCount());
        assertNull(AdsUtils.startAppAd);
    }
}
