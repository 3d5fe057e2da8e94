/*
 * Lets the user crop a picture to a square before editing it. The source bitmap comes from the
 * shared Utils.selectedImageUri when it is set; otherwise it comes from a fixed temp JPEG in
 * public Pictures, or in app files when external storage isn't mounted. The bitmap is scaled so
 * its longer side is 750 px. Done saves the cropped region and Skip saves the whole scaled bitmap.
 * Both put the saved file's URI into Utils.selectedImageUri, then either open EditorActivity when
 * launched with isFromMain or return RESULT_OK.
 */
package writes.hinditext.onphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.bitmap.AdjustBitmap;
import writes.hinditext.onphoto.utils.Utils;
import writes.main.cropper.view.ImageCropView;

public class Crop_Activity extends AppCompatActivity {

    Bitmap bmp;
    ImageView btnDone;
    String ImagePath;
    TextView iv_Skip;
    ImageCropView cropImageView;
    private File mFileTemp;
    ImageView imageViewBack;
    TextView textViewTitle;
    Uri selectedImageUri;
    Boolean isFromMain = false;
    int screenHeight, screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while cropping; onPause, onStop and onDestroy clear the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_crop_);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }

        RelativeLayout container = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), container);

        // Must run before setImageBitmap below, since it assigns cropImageView and wires the
        // buttons.
        findById();
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        if (Utils.selectedImageUri != null) {
            selectedImageUri = Utils.selectedImageUri;
            try {
                bmp = AdjustBitmap.getBitmapFromContentUri(getContentResolver(), selectedImageUri);
                // Copies into a mutable ARGB_8888 bitmap so later steps can work on it.
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                // Finishing and returning here stops onCreate from resizing a bitmap that never
                // loaded.
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tempBackgroung.jpg");
            } else {
                mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");
            }
            // Decoding is bounded by the screen size, and the next step corrects the orientation
            // of the decoded image.
            bmp = AdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
            bmp = AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Normalises every source, including small ones that get scaled up, so the longer side is
        // 750 px before cropping.
        bmp = getResizedBitmapp(bmp, 750);
        cropImageView.setImageBitmap(bmp);
    }

    /**
     * Fixes the longer side at newWidth and derives the other side from the aspect ratio,
     * truncating to int. Example: 3000x2000 has ratio 1.5, so it becomes 750x500; 1000x2000 has
     * ratio 0.5 and becomes 375x750; a square image becomes 750x750.
     */
    public Bitmap getResizedBitmapp(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float aspectRatio = (float) width / height;

        int newHeight = newWidth;
        if (aspectRatio > 1) {
            newHeight = (int) (newWidth / aspectRatio);
        } else {
            newWidth = (int) (newHeight * aspectRatio);
        }

        bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        return bm;
    }

    @Override
    public void onBackPressed() {
        // From the main flow, back restarts StartMain_Activity with CLEAR_TOP. Otherwise finish()
        // sets no result, so the caller receives RESULT_CANCELED.
        if (isFromMain) {
            Intent intent = new Intent(Crop_Activity.this, StartMain_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    void findById() {
        cropImageView = (ImageCropView) findViewById(R.id.cropImageView);
        // Locks the crop frame to a 1:1 square.
        cropImageView.setAspectRatio(1, 1);

        btnDone = (ImageView) findViewById(R.id.done);
        iv_Skip = (TextView) findViewById(R.id.skip);
        imageViewBack = (ImageView) findViewById(R.id.back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromMain) {
                    Intent intent = new Intent(Crop_Activity.this, StartMain_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        iv_Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip saves the whole resized bitmap without applying the crop frame.
                File saveOnGallery = Utils.saveBitmapImage(bmp, Crop_Activity.this);
                if (isFromMain) {
                    // The static Utils.selectedImageUri is how EditorActivity and any caller
                    // receive the saved image.
                    Utils.selectedImageUri = Uri.fromFile(saveOnGallery);
                    Intent intent = new Intent(Crop_Activity.this, EditorActivity.class);
                    intent.putExtra("isFromMain", true);
                    startActivity(intent);
                    finish();
                } else {
                    Utils.selectedImageUri = Uri.fromFile(saveOnGallery);
                    // The result intent carries no data; the image travels only through
                    // Utils.selectedImageUri.
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the region inside the square crop frame is saved.
                File saveOnGallery = Utils.saveBitmapImage(cropImageView.getCroppedImage(), Crop_Activity.this);
                if (isFromMain) {
                    Utils.selectedImageUri = Uri.fromFile(saveOnGallery);
                    Intent intent = new Intent(Crop_Activity.this, EditorActivity.class);
                    intent.putExtra("isFromMain", true);
                    startActivity(intent);
                    finish();
                } else {
                    Utils.selectedImageUri = Uri.fromFile(saveOnGallery);
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-awake flag again in case the activity is destroyed without the earlier
        // callbacks having cleared it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
