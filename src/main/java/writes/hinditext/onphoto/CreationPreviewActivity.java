/*
 * Shows the app's saved PNG images in a swipeable pager, newest first, with share and delete
 * actions. onCreate scans the app-named folder under the public Pictures directory into imgList,
 * sorts it by modification time and binds it to a SlideImageAdapter at the position passed in the
 * intent. On Android 11 and later, deletion goes through a MediaStore delete request that is
 * finished in onActivityResult; earlier versions use a confirm dialog and delete the file
 * directly. Both paths remove the current item and rebuild the adapter, and they return to
 * MyCreation_Activity once the list is empty.
 */
package writes.hinditext.onphoto;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import writes.hinditext.onphoto.adapter.SlideImageAdapter;
import writes.hinditext.onphoto.model.MyCreationItems;

public class CreationPreviewActivity extends AppCompatActivity {

    private ImageView ivBack, ivInsta, ivWhatsapp, ivFB, Delete_Iv, Share_Iv;
    private ViewPager vpFullImage;
    private SlideImageAdapter slideImageAdapter;
    /**
     * Current pager page: seeded from the "position" extra, updated on every page selection and
     * pulled back by one when a delete removes the last item.
     */
    private int position = 0;
    private ProgressDialog progressDialog;
    /**
     * Pager page i always shows imgList.get(i), so every removal from this list is followed by a
     * full adapter rebuild.
     */
    ArrayList<MyCreationItems> imgList = new ArrayList<>();
    /**
     * Request code for the MediaStore delete request; onActivityResult acts only when it sees this
     * code together with RESULT_OK.
     */
    private final int REQUEST_IMAGE_DELETE = 1010;
    /**
     * Counts page selections and wraps back to 0 once it has reached count, so it cycles through
     * the values 0 to 15.
     */
    private int showAdCount = 0;
    private static final int count = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_preview);

        // Fills imgList from Pictures/<app_name>. This must happen before the adapter is built,
        // because the adapter is handed the list as it stands.
        getImageFromFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator
                + getResources().getString(R.string.app_name));
        // Sorting before binding makes the page index from the intent refer to the newest-first
        // order.
        sortDateWiseImage(imgList);
        initializeWidget();
        clickEvents();

        slideImageAdapter = new SlideImageAdapter(CreationPreviewActivity.this);
        slideImageAdapter.setImagePath(imgList);
        vpFullImage.setAdapter(slideImageAdapter);

        vpFullImage.setCurrentItem(position);

        vpFullImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentPage) {
                position = currentPage;
                // Example: after 15 increments the counter equals 15, and the 16th selection
                // resets it to 0 instead of making it 16.
                if (showAdCount == count) {
                    showAdCount = 0;
                } else {
                    showAdCount++;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // This replaces the listener that clickEvents set just above, since a view keeps only one
        // OnClickListener. Back therefore goes through onBackPressed instead of a bare finish().
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Delete_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MediaStore.createDeleteRequest needs API 30; the system shows its own
                // confirmation, and the outcome arrives in onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    MyCreationItems myCreationItems = imgList.get(vpFullImage.getCurrentItem());
                    requestDeletePermission(0, REQUEST_IMAGE_DELETE, myCreationItems.getImagePath());
                } else {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(CreationPreviewActivity.this);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure to delete this image?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The item is read when Yes is tapped, so it is the page showing at
                            // that moment.
                            MyCreationItems items = imgList.get(vpFullImage.getCurrentItem());
                            File file = new File(items.getImagePath());
                            // If the path is not a regular file, nothing is removed and no toast
                            // appears.
                            if (file.isFile()) {
                                if (deleteImageFile(file)) {
                                    imgList.remove(items);

                                    // With the list empty, the activity jumps back to the
                                    // creations screen and finishes; the rebuild below still runs,
                                    // against the empty list.
                                    if (imgList.isEmpty()) {
                                        Intent intent1 = new Intent(getApplicationContext(), MyCreation_Activity.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent1);
                                        finish();
                                    } else {
                                        // Example: with 5 images, deleting page 4 leaves size 4,
                                        // so position becomes 3. Deleting a middle page keeps the
                                        // index, which now shows the next image.
                                        if (position >= imgList.size()) {
                                            position = position - 1;
                                        }
                                    }
                                    // A new adapter is set rather than notifying the old one, so
                                    // the pager drops all pages built from the old list.
                                    slideImageAdapter = new SlideImageAdapter(CreationPreviewActivity.this);
                                    slideImageAdapter.setImagePath(imgList);
                                    vpFullImage.setAdapter(slideImageAdapter);
                                    vpFullImage.setCurrentItem(position);
                                    // Tells the launching activity that at least one image was
                                    // deleted.
                                    setResult(RESULT_OK);

                                    Toast.makeText(CreationPreviewActivity.this, "Delete", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CreationPreviewActivity.this, "File not Deleted", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });

                    final AlertDialog alertDialog = builder.create();
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            // Button colours are set in onShow because AlertDialog creates its
                            // buttons only when the dialog is shown.
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(CreationPreviewActivity.this, R.color.black));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(CreationPreviewActivity.this, R.color.black));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    private void initializeWidget() {
        vpFullImage = findViewById(R.id.vpFullImage);
        Delete_Iv = (ImageView) findViewById(R.id.ImgDelete);
        Share_Iv = (ImageView) findViewById(R.id.ImgShare);
        ivBack = findViewById(R.id.ImgBack);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ad Loading...");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so the pager then opens on the newest
            // image.
            position = extras.getInt("position");
        }

    }

    /**
     * A missing or unreadable folder makes listFiles return null, which yields an empty list. Only
     * names ending in lowercase ".png" are kept. Each id is the file's index in the raw listing,
     * so ids can skip numbers. onCreate ignores the return value and uses the field.
     */
    private ArrayList<MyCreationItems> getImageFromFolder(String path) {
        imgList.clear();
        imgList = new ArrayList<>();
        File folder = new File(path);
        File[] listOfFiles = folder.listFiles();

        int len = 0;
        if (listOfFiles != null) {
            len = listOfFiles.length;
        }
        for (int i = 0; i < len; i++) {
            if (listOfFiles[i].getName().endsWith(".png")) {
                imgList.add(new MyCreationItems("" + i, listOfFiles[i].getPath(), listOfFiles[i].getName(), listOfFiles[i].lastModified(), false));
            }
        }
        return imgList;
    }

    private void clickEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds a content URI through FileProvider with the authority "<package>.provider";
        // getUriForFile throws if the file is outside that provider's configured paths.
        Share_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreationItems item = imgList.get(vpFullImage.getCurrentItem());
                String selectedPath = item.getImagePath();
                File file = new File(selectedPath);
                Uri uri = FileProvider.getUriForFile(CreationPreviewActivity.this, getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, getContentResolver().getType(uri));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
            }
        });
    }

    /**
     * Success is judged by whether the file still exists afterwards, not by delete()'s return
     * value, so a file that was already gone counts as deleted.
     */
    public static boolean deleteImageFile(File file) {

        if (file.exists()) {
            file.delete();
        }

        return !file.exists();
    }

    private void showAdmobInterstitial(boolean isDone) {
    }

    private void sortDateWiseImage(ArrayList<MyCreationItems> gArray) {
        Collections.sort(gArray, new Comparator<MyCreationItems>() {
            @Override
            public int compare(MyCreationItems x, MyCreationItems y) {
                // Arguments are reversed for descending order: a file modified at 200 sorts before
                // one modified at 100.
                return Long.compare(y.getDateTime(), x.getDateTime());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP drops any activities above an existing MyCreation_Activity, so back always
        // lands on the creations list.
        Intent intent = new Intent(getApplicationContext(), MyCreation_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Turns the file path into a MediaStore content URI via getFilePathToMediaID and launches the
     * system delete prompt. When the path isn't indexed, the id stays 0 and the URI ends in /0.
     */
    private void requestDeletePermission(int position, int request, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<Uri> uriList = new ArrayList<>();
            ContentResolver contentResolver = getContentResolver();
            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.getContentUri("external"), getFilePathToMediaID(path, this));

            uriList.add(contentUri);
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);

            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(), request, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the external Files table for rows whose DATA column equals the path. If several rows
     * match, the last one read wins; the result is 0 when none match or the query returns null.
     */
    public long getFilePathToMediaID(String imagePath, Context context) {
        long id = 0;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{
                imagePath
        };
        final Cursor cursor = cr.query(uri, new String[]{MediaStore.MediaColumns._ID}, where, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
            }
            cursor.close();
        }
        return id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // A declined or cancelled prompt arrives with another result code and changes nothing
        // here.
        if (requestCode == REQUEST_IMAGE_DELETE && resultCode == RESULT_OK) {

            // This takes the page showing now, which assumes the pager hasn't moved since the
            // delete request was sent.
            MyCreationItems items = imgList.get(vpFullImage.getCurrentItem());
            imgList.remove(items);

            if (imgList.isEmpty()) {
                Intent intent1 = new Intent(getApplicationContext(), MyCreation_Activity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
            } else {
                // Same reposition as the dialog path: removing the last of 3 images at index 2
                // moves position to 1.
                if (position >= imgList.size()) {
                    position = position - 1;
                }
            }
            slideImageAdapter = new SlideImageAdapter(CreationPreviewActivity.this);
            slideImageAdapter.setImagePath(imgList);
            vpFullImage.setAdapter(slideImageAdapter);
            vpFullImage.setCurrentItem(position);
            setResult(RESULT_OK);

            Toast.makeText(CreationPreviewActivity.this, "Delete", Toast.LENGTH_SHORT).show();
        }
    }

}
