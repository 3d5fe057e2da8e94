/*
 * Start screen. It resets the per-day ad counters in shared preferences when the date changes, and
 * loads the ad configuration: the cached copy first, then a fresh copy from the server. It also
 * offers camera, gallery and my-creation buttons. Camera and gallery go through
 * startActivityForResult. onActivityResult puts the chosen image Uri into the static
 * Utils.selectedImageUri and opens Crop_Activity with isFromMain set to true. The camera path
 * first creates a MediaStore entry and keeps its Uri in cameraImageUri until the result comes
 * back.
 */
package writes.hinditext.onphoto;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.ads.Constant;
import writes.hinditext.onphoto.ads.PrefUtils;
import writes.hinditext.onphoto.utils.Utils;

public class StartMain_Activity extends AppCompatActivity {

    /**
     * Despite the RESULT_ prefix these two are request codes; onActivityResult compares
     * requestCode against them.
     */
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;
    private Uri cameraImageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main);
        resetDailyCounters();
        loadAdsConfig();

        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                // insert returns the content Uri of a new empty image row, or null if the insert
                // fails. It is passed as EXTRA_OUTPUT so the camera app writes the full picture
                // there.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, RESULT_FROM_CAMERA);
            }
        });

        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, RESULT_FROM_GALLERY);
            }
        });

        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartMain_Activity.this, MyCreation_Activity.class));
            }
        });
    }

    private void resetDailyCounters() {
        // Locale.US keeps the formatted date independent of the device language. On first run the
        // stored date is "", which never matches, so the counters start at "0".
        String today = new SimpleDateFormat(Constant.DATE_FORMAT_GOOGLE_ADMOB, Locale.US).format(new Date());
        if (!today.equals(PrefUtils.getPref(this, Constant.sCURRENT_DATE, ""))) {
            PrefUtils.setPref(this, Constant.sTODAYS_CLICK, "0");
            PrefUtils.setPref(this, Constant.sBANNER_TODAYS_CLICK, "0");
            PrefUtils.setPref(this, Constant.sLOAD_LIMIT, "0");
            // The date is written after the counters are reset, marking that today's reset is
            // done.
            PrefUtils.setPref(this, Constant.sCURRENT_DATE, today);
        }
    }

    private void loadAdsConfig() {
        String stored = PrefUtils.getPref(this, Constant.sADS_RESPONSE, "");
        // Applying the cached response first makes an ad configuration available before the
        // network call returns.
        if (stored.length() > 0) {
            AdsUtils.addAdsData(stored);
        }
        RequestParams params = new RequestParams();
        params.put(Constant.pDEVICE_ID, AdsUtils.getDeviceId(this));
        params.put(Constant.pTOKEN, Constant.TOKEN);
        params.put(Constant.pAPPLICATION_NAME, Constant.APPLICATION_NAME);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The call is asynchronous. On success the response is cached and applied again; on
        // failure it is only logged, so the cached copy (if any) stays in effect.
        httpClient.post(AdsUtils.adsURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // A null or empty response is neither stored nor applied, so it cannot overwrite a
                // good cached one.
                if (response != null && response.length() > 0) {
                    PrefUtils.setPref(StartMain_Activity.this, Constant.sADS_RESPONSE, response);
                    AdsUtils.addAdsData(response);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Log.e("ads API Response", "onFailure " + error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RESULT_FROM_CAMERA) {
            // The camera's result intent is not read; the picture is at the Uri created before
            // launching.
            Utils.selectedImageUri = cameraImageUri;
        } else if (requestCode == RESULT_FROM_GALLERY && data != null) {
            Utils.selectedImageUri = data.getData();
        } else {
            // Other request codes, and a gallery result without data, stop here without opening
            // the crop screen.
            return;
        }
        // The image Uri travels through the static Utils.selectedImageUri; only the isFromMain
        // flag goes in the intent.
        Intent intent = new Intent(StartMain_Activity.this, Crop_Activity.class);
        intent.putExtra("isFromMain", true);
        startActivity(intent);
    }
}
