/*
 * Robolectric tests of StartMain_Activity: each test builds the screen with setup() and lets its
 * startup work run. It then clicks a button, checks the intent that button starts, and feeds
 * picker or camera results back through the shadow's receiveResult. Startup is also where ad
 * settings are fetched into preferences and day counters are reset, so preferences written before
 * startHome() decide what that run sees. Utils.selectedImageUri is static state that the start
 * screen writes for the crop screen to read.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.ads.Constant;
import writes.hinditext.onphoto.ads.PrefUtils;
import writes.hinditext.onphoto.utils.Utils;

/** Home. */
public class HomeTest extends AppTest {
    private Context context;
    /**
     * Formatted with the date pattern the app stores under sCURRENT_DATE, in Locale.US, so the
     * stored date can be compared with it as a plain string.
     */
    private final String today = new SimpleDateFormat(Constant.DATE_FORMAT_GOOGLE_ADMOB, Locale.US).format(new Date());

    @Before
    public void setContext() {
        context = RuntimeEnvironment.getApplication();
    }

    private StartMain_Activity startHome() {
        StartMain_Activity home = Robolectric.buildActivity(StartMain_Activity.class).setup().get();
        // Gives startup work time to finish, so the preference checks after startHome() see what
        // it wrote.
        idle(1000);
        return home;
    }

    @Test
    public void galleryPhotoGoesToCropAndTheAdConfigIsFetched() throws Exception {
        // Set to a value the fetched settings differ from, so reading "100" afterwards proves that
        // startup replaced it.
        AdsUtils.StartApp_load_limit = "0";
        StartMain_Activity home = startHome();
        assertEquals("100", AdsUtils.StartApp_load_limit);
        assertTrue(PrefUtils.getPref(context, Constant.sADS_RESPONSE, "").contains("StartApp"));

        home.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.fromFile(photo("picked.png", 40, 30, Color.RED));
        // Feeding the picked file's Uri back as the result data is what makes the screen move on
        // to cropping.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(Crop_Activity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        assertEquals(picked, Utils.selectedImageUri);
    }

    @Test
    public void cameraPhotoGoesToCropAndMyCreationsOpens() {
        StartMain_Activity home = startHome();
        home.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // The result data is null because a camera app writes to EXTRA_OUTPUT, so the screen must
        // fall back to the Uri it put there, as checked just below.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Crop_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(output, Utils.selectedImageUri);

        home.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreation_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayCountersResetOnlyOnANewDay() {
        PrefUtils.setPref(context, Constant.sCURRENT_DATE, today);
        PrefUtils.setPref(context, Constant.sLOAD_LIMIT, "5");
        startHome();
        assertEquals("5", PrefUtils.getPref(context, Constant.sLOAD_LIMIT, null));

        // A stored date from another day makes the next startup zero the load limit and both click
        // counters, and store today's date; the run above, with today's date, left the limit of 5
        // alone.
        PrefUtils.setPref(context, Constant.sCURRENT_DATE, "01 01 2000");
        PrefUtils.setPref(context, Constant.sTODAYS_CLICK, "3");
        PrefUtils.setPref(context, Constant.sBANNER_TODAYS_CLICK, "4");
        startHome();
        assertEquals("0", PrefUtils.getPref(context, Constant.sLOAD_LIMIT, null));
        assertEquals("0", PrefUtils.getPref(context, Constant.sTODAYS_CLICK, null));
        assertEquals("0", PrefUtils.getPref(context, Constant.sBANNER_TODAYS_CLICK, null));
        assertEquals(today, PrefUtils.getPref(context, Constant.sCURRENT_DATE, null));
    }
}
