/*
 * Backs a gallery of saved image files, given as file paths, and shows each as a square thumbnail
 * with delete and share buttons. Tapping a thumbnail opens CreationPreviewActivity for that path
 * and finishes the host, so the Context must be a MyCreation_Activity. Delete asks for
 * confirmation, then removes the file, its MediaStore row and the list entry. It reopens
 * MyCreation_Activity once the list is empty. Share sends the file through a FileProvider content
 * URI so other apps can read it.
 */
package writes.hinditext.onphoto.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import writes.hinditext.onphoto.CreationPreviewActivity;
import writes.hinditext.onphoto.MyCreation_Activity;
import writes.hinditext.onphoto.R;

public class SlicingGAllery_Adapter extends BaseAdapter {

    ImageLoader imageLoader;
    /**
     * The adapter's own copy, filled with addAll in the constructor, so later changes to the
     * caller's list do not reach the gallery.
     */
    ArrayList<String> data = new ArrayList<>();
    /**
     * Set to half the screen width, e.g. 1080px wide gives width 540 and height 630.
     */
    int width = 0;
    int height;
    String bucket;
    String id;
    private final Context mContext;
    private LayoutInflater infalter;

    public SlicingGAllery_Adapter(Context context, ArrayList<String> data, ImageLoader imageLoader) {

        mContext = context;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data.addAll(data);
        this.imageLoader = imageLoader;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        this.width = width / 2;
        this.height = this.width + 90;


    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Removes by index only, so the caller must call notifyDataSetChanged afterwards, as
     * deleteImage does.
     */
    void remove(int position) {
        data.remove(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once, with the holder stored as the tag,
        // and a recycled row just reads the tag back.
        if (convertView == null) {
            // With a null parent the root's layout_ attributes are not applied, which is why the
            // thumbnail size is set in code below.
            convertView = infalter.inflate(R.layout.row_mycreationgallery, null);
            holder = new ViewHolder();
            holder.ivThumb = (ImageView) convertView.findViewById(R.id.rowimage_Iv);
            holder.rowtemp_Iv = (ImageView) convertView.findViewById(R.id.rowtemp_Iv);

            holder.btnDel = (Button) convertView.findViewById(R.id.btndelete);
            holder.btnshare = (Button) convertView.findViewById(R.id.btnshare);

            // The thumbnail is forced to a square of width pixels, e.g. 540x540 on a 1080px
            // screen.
            holder.ivThumb.setLayoutParams(new FrameLayout.LayoutParams(width, width));


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.color.trans)                    // shown while loading
                .showImageForEmptyUri(R.color.trans)            // shown for an empty URI
                .cacheInMemory()                            // Caching image/video in memory
                .cacheOnDisc()                                // Caching image/video on disc
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)  // decoding type-width/height
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .delayBeforeLoading(100)                    // delay for Image/Video loading
                .displayer(new SimpleBitmapDisplayer())        // Image/Video-display
                .build();

        Uri uri = Uri.parse("file://" + data.get(position));
        imageLoader.displayImage(uri.toString(), holder.ivThumb);

        // All three listeners are set again on each getView because a recycled row now stands for
        // a different position.
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, CreationPreviewActivity.class);
                intent.putExtra("imgPath", "" + data.get(position));
                intent.putExtra("isfromcreation", true);
                intent.putExtra("position", position);
                Log.i(">>>Path>>", "  " + data.get(position));
                // After starting the preview the context is cast to MyCreation_Activity and
                // finished, and any other context type throws ClassCastException here.
                mContext.startActivity(intent);
                ((MyCreation_Activity) mContext).finish();
            }
        });

        holder.btnDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the Yes button deletes, while No or dismissing the dialog leaves the file
                // and list unchanged.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteImage(position);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });

        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is read from the current list entry when tapped, and not when the row
                // was bound.
                File selectedFile = new File(data.get(position));
                String subject = mContext.getResources().getString(R.string.app_name);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The authority is the package name plus .provider and must match a FileProvider
                // declared in the manifest, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", selectedFile);
                // Grants the receiving app read access to the content URI, without which it could
                // not open the shared image.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setType("image/jpg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                mContext.startActivity(Intent.createChooser(sendIntent, "Share Image"));
            }
        });

        return convertView;
    }

    /**
     * Reads the path before anything is removed, deletes the file first, and changes the list and
     * MediaStore only when the delete succeeded.
     */
    public void deleteImage(int position) {
        String path = (String) getItem(position);
        File file = new File(path);

        // Short-circuit: a file that no longer exists counts as not deleted, and the list entry
        // then stays.
        boolean deleted = file.exists() && file.delete();
        if (deleted) {
            deleteFileFromMediaStore(mContext.getContentResolver(), file);
            remove(position);
            notifyDataSetChanged();

            // When the last photo is gone, MyCreation_Activity is restarted with CLEAR_TOP and the
            // current context is finished, which again requires a MyCreation_Activity context.
            if (data.size() <= 0) {
                Intent intent = new Intent(mContext, MyCreation_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                ((MyCreation_Activity) mContext).finish();
            }
        }
        // The toast reports either outcome, so a failed delete is only shown and not raised.
        Toast.makeText(mContext, deleted ? "Delete Successfully.." : "File not Deleted", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes rows in the external Files collection whose DATA column equals the file's canonical
     * path. If resolving that path throws, the absolute path is used instead. If nothing matched
     * and the absolute path differs, e.g. through a symbolic link, it retries with the absolute
     * path. The result of the retry is ignored.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver,
                                                final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


    private class ViewHolder {
        ImageView ivThumb;
        ImageView rowtemp_Iv;
        Button btnDel;
        Button btnshare;

    }
}
