/*
 * Holds ad-network settings in static string fields with built-in defaults, which addAdsData
 * overwrites from a JSON response. The StartApp loaders gate each request on the device API level,
 * a stored load count and stored daily click counts, compared against those settings. Their
 * listeners raise the counters through PrefUtils. loadStartAppInterstitialAds keeps the loaded ad
 * in the static startAppAd, so it must run before showStartAppInterstitial can show anything.
 */
package writes.hinditext.onphoto.ads;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsUtils {

    /**
     * Defaults apply until addAdsData overwrites them. Limits are kept as strings and parsed with
     * Integer.parseInt at each check, so a non-integer value throws NumberFormatException there.
     */
    public static String Google_ad_id = "";
    public static String Google_interstitial_id = "";
    public static String Google_banner_id = "";
    public static String Google_native_id = "";
    public static String Google_click_count = "0";
    public static String Google_load_limit = "0";
    public static String Google_minimum_sdk = "16";
    public static String Google_interstitial_click_limit = "0";
    public static String Google_banner_click_limit = "10";
    public static String Google_native_click_limit = "10";

    public static String Facebook_ad_id = "";
    public static String Facebook_interstitial_id = "";
    public static String Facebook_banner_id = "";
    public static String Facebook_native_id = "";
    public static String Facebook_click_count = "0";
    public static String Facebook_load_limit = "0";
    public static String Facebook_minimum_sdk = "16";
    public static String Facebook_interstitial_click_limit = "10";
    public static String Facebook_banner_click_limit = "10";
    public static String Facebook_native_click_limit = "";


    /**
     * These StartApp limits gate both loaders below. With the default load limit of "0" and a
     * stored load count starting at "0", the test 0 < 0 fails, so no StartApp ad loads until
     * addAdsData stores a higher limit.
     */
    public static String StartApp_ad_id = "";
    public static String StartApp_click_count = "0";
    public static String StartApp_load_limit = "0";
    public static String StartApp_minimum_sdk = "16";
    public static String StartApp_interstitial_click_limit = "10";
    public static String StartApp_banner_click_limit = "10";


    public static String adsURL = "http://ads.example/index.php/api/get_ads";

    /**
     * Returns the Settings.Secure ANDROID_ID, or the literal "No DeviceId" when that value is null
     * or empty, or when reading it throws.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (ANDROID_ID != null && ANDROID_ID.length() > 0) {
                deviceId = ANDROID_ID;
            } else {
                deviceId = "No DeviceId";
            }
        } catch (Exception e) {
            deviceId = "No DeviceId";
        }
        return deviceId;
    }


    /**
     * Parses the configuration JSON and overwrites the static fields section by section, in the
     * order google, facebook, StartApp. getJSONObject and getString throw JSONException on a
     * missing key, which is caught at the end. Fields assigned before the failing key keep their
     * new values and all later fields keep their old ones: a response without a "facebook" object
     * updates the Google fields but leaves every StartApp field unchanged.
     */
    public static void addAdsData(String result) {
        JSONObject adsObject;
        try {
            Log.e("ads API Response", "onSuccess" + result);
            adsObject = new JSONObject(result);

            JSONObject googleObject = adsObject.getJSONObject("google");
            Google_ad_id = googleObject.getString("ad_id");
            Google_interstitial_id = googleObject.getString("interstitial_id");
            Google_banner_id = googleObject.getString("banner_id");
            // native_id and native_click_limit are optional keys; when one is absent its previous
            // value stays.
            if (googleObject.has("native_id")) {
                Google_native_id = googleObject.getString("native_id");
            }
            Google_interstitial_click_limit = googleObject.getString("interstitial_click_limit");
            Google_banner_click_limit = googleObject.getString("banner_click_limit");
            if (googleObject.has("native_click_limit")) {
                Google_native_click_limit = googleObject.getString("native_click_limit");
            }
            Google_minimum_sdk = googleObject.getString("minimum_sdk");
            Google_click_count = googleObject.getString("click_count");
            Google_load_limit = googleObject.getString("load_limit");


            JSONObject facebookObject = adsObject.getJSONObject("facebook");

            // An empty ad_id skips this whole block, so every earlier Facebook value is kept,
            // including the limits.
            if (!facebookObject.getString("ad_id").equals("")) {
                Facebook_ad_id = facebookObject.getString("ad_id");
                Facebook_interstitial_id = facebookObject.getString("interstitial_id");
                Facebook_banner_id = facebookObject.getString("banner_id");
                if (facebookObject.has("native_id")) {
                    Facebook_native_id = facebookObject.getString("native_id");
                }
                Facebook_interstitial_click_limit = facebookObject.getString("interstitial_click_limit");
                Facebook_banner_click_limit = facebookObject.getString("banner_click_limit");
                if (facebookObject.has("native_click_limit")) {
                    Facebook_native_click_limit = facebookObject.getString("native_click_limit");
                }
                Facebook_minimum_sdk = facebookObject.getString("minimum_sdk");
                Facebook_click_count = facebookObject.getString("click_count");
                Facebook_load_limit = facebookObject.getString("load_limit");

                Log.e("Facebook_click_count=>", Facebook_click_count + "");
            }

            JSONObject startAppObject = adsObject.getJSONObject("StartApp");

            // The same rule applies to StartApp: an empty ad_id leaves all StartApp limits as they
            // were, so with the defaults the loaders stay blocked.
            if (!startAppObject.getString("ad_id").equals("")) {
                StartApp_ad_id = startAppObject.getString("ad_id");
                StartApp_interstitial_click_limit = startAppObject.getString("interstitial_click_limit");
                StartApp_banner_click_limit = startAppObject.getString("banner_click_limit");
                StartApp_minimum_sdk = startAppObject.getString("minimum_sdk");
                StartApp_click_count = startAppObject.getString("click_count");
                StartApp_load_limit = startAppObject.getString("load_limit");

                Log.e("StartApp_click_count=>", StartApp_click_count + "");
            }


        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * loadStartAppInterstitialAds sets this and showStartAppInterstitial reads it. Each load
     * replaces it, so only the latest loaded ad can be shown.
     */
    public static StartAppAd startAppAd;

    /**
     * Adds a StartApp banner only when three checks pass: the API level is at least
     * StartApp_minimum_sdk, the stored load count is below StartApp_load_limit, and stored banner
     * clicks are below StartApp_banner_click_limit. For example, with limits 5 and 10, stored
     * counts 4 and 9 pass, but the count becomes 5 after the ad is received, so the next call
     * fails.
     */
    public static void loadStartAppBannerAds(final Context context, RelativeLayout adContainer) {
        final int todaysClick = Integer.parseInt(PrefUtils.getPref(context, Constant.sBANNER_TODAYS_CLICK, "0"));
        final int loadLimit = Integer.parseInt(PrefUtils.getPref(context, Constant.sLOAD_LIMIT, "0"));
        Log.e("todaysClick", todaysClick + "");
        if (Build.VERSION.SDK_INT >= Integer.parseInt(StartApp_minimum_sdk) &&
                loadLimit < Integer.parseInt(StartApp_load_limit) &&
                todaysClick < Integer.parseInt(StartApp_banner_click_limit)) {
            Log.e("StartApp_ad_id", StartApp_ad_id);
            Banner banner = new Banner(context, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {

                    // Re-reads the preference instead of using the loadLimit captured above, so
                    // loads that interstitials or other banners recorded in between are not lost.
                    // This counter is shared with loadStartAppInterstitialAds through sLOAD_LIMIT.
                    int temLoadLimit = Integer.parseInt(PrefUtils.getPref(context, Constant.sLOAD_LIMIT, "0")) + 1;
                    PrefUtils.setPref(context, Constant.sLOAD_LIMIT, temLoadLimit + "");
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                }

                @Override
                public void onImpression(View view) {
                }

                @Override
                public void onClick(View view) {

                    // Banner clicks are counted under sBANNER_TODAYS_CLICK, separate from the
                    // interstitial click counter.
                    int TodaysClick = Integer.parseInt(PrefUtils.getPref(context, Constant.sBANNER_TODAYS_CLICK, "0")) + 1;
                    PrefUtils.setPref(context, Constant.sBANNER_TODAYS_CLICK, TodaysClick + "");

                }
            });
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Centers the banner horizontally and pins it to the bottom of the container.
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            adContainer.addView(banner, bannerParameters);


        }
    }

    /**
     * Starts loading an interstitial into startAppAd when the API level check passes, the shared
     * load count is below StartApp_load_limit, and the clicks in sTODAYS_CLICK are below
     * StartApp_interstitial_click_limit. Nothing is shown here.
     */
    public static void loadStartAppInterstitialAds(final Context context) {
        if (Build.VERSION.SDK_INT >= Integer.parseInt(StartApp_minimum_sdk)) {
            String todaysClick = PrefUtils.getPref(context, Constant.sTODAYS_CLICK, "0");
            final int loadLimit = Integer.parseInt(PrefUtils.getPref(context, Constant.sLOAD_LIMIT, "0"));
            if (loadLimit < Integer.parseInt(StartApp_load_limit) && Integer.parseInt(todaysClick) < Integer.parseInt(StartApp_interstitial_click_limit)) {
                Log.e("Load limit =>", StartApp_load_limit);
                // A new StartAppAd replaces any previous one, even one that was ready and not yet
                // shown.
                startAppAd = new StartAppAd(context);
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // A successful load raises the same sLOAD_LIMIT counter the banner uses.
                        int temLimit = Integer.parseInt(PrefUtils.getPref(context, Constant.sLOAD_LIMIT, "0")) + 1;
                        PrefUtils.setPref(context, Constant.sLOAD_LIMIT, temLimit + "");
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // Start-App Ad Request Failed
                        Log.d("onFailedToReceiveAd", "onFailedToReceiveAd");
                    }
                });


            }
        }
    }

    /**
     * Shows the last loaded interstitial if it exists and reports ready; otherwise it returns
     * without doing anything, so it can be called before loading finishes.
     */
    public static void showStartAppInterstitial(final Context context) {
        if (startAppAd != null) {
            if (startAppAd.isReady()) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad ad) {
                        Log.d("adHidden", "adHidden");
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        Log.d("adDisplayed", "adDisplayed");
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        // Interstitial clicks raise sTODAYS_CLICK, which
                        // loadStartAppInterstitialAds compares with
                        // StartApp_interstitial_click_limit before the next load.
                        int todaysClick = Integer.parseInt(PrefUtils.getPref(context, Constant.sTODAYS_CLICK, "0")) + 1;
                        PrefUtils.setPref(context, Constant.sTODAYS_CLICK, todaysClick + "");

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.d("adNotDisplayed", "adNotDisplayed");
                    }
                });
            }
        }

    }

    public static void loadStartAppCoverBannerAds(final Context context, RelativeLayout adContainer) {
    }
}
