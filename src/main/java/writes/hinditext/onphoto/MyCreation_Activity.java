/*
 * Shows a grid of the PNG images in the folder named after app_name under the public Pictures
 * directory, newest first, or a no-creation message when there are none. getImageFromFolder fills
 * imgList, and onCreate turns that list into the plain path list that SlicingGAllery_Adapter gets,
 * together with the ImageLoader set up by initImageLoader. Back always returns to
 * StartMain_Activity rather than to whatever screen came before.
 */
package writes.hinditext.onphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import writes.hinditext.onphoto.adapter.SlicingGAllery_Adapter;
import writes.hinditext.onphoto.model.MyCreationItems;

public class MyCreation_Activity extends AppCompatActivity {

    private ImageLoader imageLoader;
    private GridView gridView;
    ArrayList<MyCreationItems> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Installs an empty VmPolicy, so from here on StrictMode checks no VM-wide rules for the
        // whole process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Must run before the adapter is built, because the adapter receives this loader.
        initImageLoader();

        gridView = findViewById(R.id.gridMyCreation);
        findViewById(R.id.ImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // For example this resolves to something like <Pictures>/<app_name>, read once per
        // onCreate.
        getImageFromFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator
                + getResources().getString(R.string.app_name));
        ArrayList<String> paths = new ArrayList<>();
        for (MyCreationItems item : imgList) {
            paths.add(item.getImagePath());
        }
        // The message shows only when no PNG was found, including when the folder does not exist.
        findViewById(R.id.txtNoCreation).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        gridView.setAdapter(new SlicingGAllery_Adapter(this, paths, imageLoader));
    }

    private void initImageLoader() {
        // getInstance returns a process-wide singleton, so this configuration affects every user
        // of the loader.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions optsThumb = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(optsThumb)
                .build();
        imageLoader.init(configuration);
    }

    // same files and order as CreationPreviewActivity, which opens at the tapped position
    private void getImageFromFolder(String path) {
        // Starts a fresh list, so calling this again does not append duplicates.
        imgList = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; len is then 0 and the
        // list stays empty.
        File[] listOfFiles = new File(path).listFiles();
        int len = listOfFiles != null ? listOfFiles.length : 0;
        for (int i = 0; i < len; i++) {
            // The check is case-sensitive, so a file ending in ".PNG" is skipped.
            if (listOfFiles[i].getName().endsWith(".png")) {
                // The id is the file's index in the raw listing, not its position after sorting;
                // selected always starts false.
                imgList.add(new MyCreationItems("" + i, listOfFiles[i].getPath(), listOfFiles[i].getName(), listOfFiles[i].lastModified(), false));
            }
        }
        Collections.sort(imgList, new Comparator<MyCreationItems>() {
            @Override
            public int compare(MyCreationItems x, MyCreationItems y) {
                // The arguments are swapped to sort by lastModified in descending order: times
                // 2000 and 1000 put the 2000 file first.
                return Long.compare(y.getDateTime(), x.getDateTime());
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), StartMain_Activity.class);
        // With CLEAR_TOP, an existing StartMain_Activity in the task is brought forward and the
        // activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
