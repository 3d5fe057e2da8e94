/*
 * Shows one saved image whose file path arrives in the "imgPath" extra, and lets the user share
 * it, delete it or jump to the creations list. Sharing wraps the file in a FileProvider content
 * Uri and sends it through a chooser. Deletion splits by platform: from Android 11 it goes through
 * Utils.requestDeletePermission and completes in onActivityResult, while older versions confirm in
 * a dialog and then call deleteImage, which removes the file and its MediaStore row. After a
 * delete or on back, the "isfromcreation" extra decides whether the user lands on
 * MyCreation_Activity or StartMain_Activity.
 */
package writes.hinditext.onphoto;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.utils.Utils;

public class ViewImage_Activity extends AppCompatActivity
{

    private ImageView nav_back;
    private ImageView ViewImage_Iv;
    private ImageView Delete_Iv;
    private ImageView Share_Iv;
    Button MYCreation_Iv;
    /**
     * Path read from the "imgPath" extra; it is used for display and deletion, and it is passed to
     * the Android 11+ delete request.
     */
    private String imgPath;
    /**
     * File built from the same path; only the share action uses it, to obtain a FileProvider Uri.
     */
    private File destFile;
    /**
     * Chooses where back, delete and a successful delete result return to: MyCreation_Activity
     * when true, StartMain_Activity otherwise; it stays false when the extra is absent.
     */
    boolean isfromcreation=false;
    /**
     * Request code passed to the Android 11+ delete request and matched again in onActivityResult.
     */
    private final int REQUEST_IMAGE_DELETE = 1010;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image_);
        // Keeps the display awake while the image is on screen; onStop and onDestroy clear the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }

        Initializations();
        OnClickListenerS();
        AdsUtils.loadStartAppInterstitialAds(this);

        RelativeLayout ad_sample = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(),ad_sample);


        imgPath = getIntent().getExtras().getString("imgPath");
        destFile = new File(imgPath);
        if(imgPath!=null)
        {
            // The value is a plain path parsed as a Uri; with no content or file scheme, ImageView
            // loads it as a file path.
            ViewImage_Iv.setImageURI(Uri.parse(imgPath));
        }

        if (getIntent().getExtras() != null) {
            isfromcreation = getIntent().getBooleanExtra("isfromcreation", false);
        }

    }

    private void ShowAds()
    {
        AdsUtils.showStartAppInterstitial(this);
    }


    private void OnClickListenerS()
    {
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Delete_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // On API 30 and above no dialog is shown here; the screen only navigates away once
                // onActivityResult sees RESULT_OK for REQUEST_IMAGE_DELETE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    Utils.requestDeletePermission(ViewImage_Activity.this, 0, REQUEST_IMAGE_DELETE, imgPath);

                }
                else
                {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewImage_Activity.this,R.style.AlertDialogTheme);
                // Setting Dialog Title
                alertDialog.setTitle("Confirm Delete...");
                // Setting Dialog Message
                alertDialog.setMessage("Are you sure you want delete this file?");
                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteImage();
                        finish();
                    }
                });
                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog and leaves the file in place.
                        dialog.cancel();
                    }
                });
                // Showing Alert Message
                alertDialog.show();
                }
            }
        });
        Share_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
            String strId= getResources().getString(R.string.app_name);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, strId);
            // getUriForFile turns the file into a content Uri that the receiving app can read; the
            // authority must match a provider the app declares, and the call throws
            // IllegalArgumentException for a file outside that provider's configured paths.
            Uri imageUri = FileProvider.getUriForFile(ViewImage_Activity.this, "writes.hinditext.onphoto.provider", destFile);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
        MYCreation_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ViewImage_Activity.this, MyCreation_Activity.class);
                // CLEAR_TOP reuses an existing MyCreation_Activity in the task and removes the
                // activities above it; finish then drops this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void Initializations()
    {
        nav_back= findViewById(R.id.ImgBack);
        ViewImage_Iv= findViewById(R.id.Image_Iv);
        Delete_Iv= findViewById(R.id.ImgDelete);
        Share_Iv= findViewById(R.id.ImgShare);
        MYCreation_Iv= findViewById(R.id.MyCreation_Iv);
    }

    /**
     * Deletes the file only if it exists, and removes the MediaStore entry only after a successful
     * delete so gallery listings drop it. A toast reports either outcome, and then the user is
     * sent to the creations list or the main screen according to isfromcreation, even when nothing
     * was deleted.
     */
    public void deleteImage() {
        File file = new File(imgPath);
        boolean deleted = file.exists() && file.delete();
        if (deleted) {
            deleteFileFromMediaStore(getApplicationContext().getContentResolver(), file);
        }
        Toast.makeText(getApplicationContext(),deleted ? "Delete Successfully.." : "File not Deleted",Toast.LENGTH_SHORT).show();
        if (isfromcreation)
        {
            Intent intent = new Intent(getApplicationContext(), MyCreation_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), StartMain_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Removes MediaStore.Files rows whose DATA column equals the file's path. It first tries the
     * canonical path and falls back to the absolute path if canonicalisation throws IOException.
     * If the first delete matched zero rows and the absolute path differs from the canonical one,
     * for example when the path runs through a symbolic link, it retries with the absolute form,
     * because the row may be indexed under either spelling.
     */
    public static void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] {absolutePath});
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called; each branch starts the return screen, shows the
        // interstitial and then finishes, so back always leads to one of the two screens.
        if (isfromcreation)
        {
            Intent intent = new Intent(getApplicationContext(), MyCreation_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ShowAds();
            finish();
        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), StartMain_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ShowAds();
            finish();
        }
    }
    @Override
    protected void onStop() {
        // The keep-screen-on flag added in onCreate is dropped as soon as the screen is hidden;
        // onDestroy repeats this.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Android 11+ delete request's result with RESULT_OK leads away from this screen;
        // any other code or result leaves the image shown. Nothing is deleted here; the screen
        // only navigates to the target chosen by isfromcreation.
        if (requestCode == REQUEST_IMAGE_DELETE && resultCode == RESULT_OK)
        {

            Intent intent = new Intent(getApplicationContext(), isfromcreation ? MyCreation_Activity.class : StartMain_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }
}
