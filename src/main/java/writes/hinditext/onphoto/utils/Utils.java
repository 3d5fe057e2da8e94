/*
 * Static helpers shared by the screens, whose static bitmap and Uri fields carry pictures between
 * them. The methods turn drawables into bitmaps, trim transparent edges, lay one bitmap over
 * another and save a PNG to private storage. They also hide the soft keyboard, check connectivity,
 * and on Android 11 and later ask the user to delete a media file. Apart from the saved file,
 * whose fixed name is shared across calls, the methods keep no state of their own.
 */
package writes.hinditext.onphoto.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    // pictures the screens hand each other
    public static Uri selectedImageUri;
    public static Bitmap bmp, bgbmp, Framebmp, Overlaybmp, Stickerbmp, tempbitmap;

    // saves the bitmap as a PNG in the app's own folder (not in the gallery) and returns the file
    public static File saveBitmapImage(Bitmap bitmap, Context context) {
        // One fixed file name, so each call replaces the previous image; the File is returned even
        // when writing failed, since the IOException is only printed.
        File file = new File(context.getFilesDir(), "crop_image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back the bitmap it holds, so drawing on the result changes the
        // drawable's picture.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes can be -1 or 0 for drawables with no size of their own, so each side is
        // at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a fresh View stands in so the call has a view to take a window
            // token from.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // cuts the fully transparent borders off
    public static Bitmap TrimBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The top byte of an ARGB pixel is its alpha, and any non-zero alpha counts as
                // content. For a 4x3 bitmap whose only visible pixels are (1,1) and (2,1), the
                // bounds end as left 1, right 2, top 1, bottom 1, so the result is 2x1.
                if ((pixels[y * w + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    // Rows are scanned top to bottom, so the last row that has content is always
                    // the bottom.
                    bottom = y;
                }
            }
        }
        // right stays -1 only when no pixel is visible, and the input bitmap itself is returned
        // then.
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    // the second bitmap laid over the first, at the size of the first
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap result = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bmp1, 0, 0, null);
        // A null source rect takes all of bmp2, stretched to bmp1's size.
        canvas.drawBitmap(bmp2, null, new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight()), null);
        return result;
    }

    // Android 11+: asks the system to delete the picture at path; the result comes back to the
    // activity's onActivityResult with the request code
    public static void requestDeletePermission(Activity activity, int position, int request, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver contentResolver = activity.getContentResolver();
            long id = 0;
            // Looks the file up by its DATA path to get the media _ID that the delete request
            // needs.
            Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
                cursor.close();
            }
            List<Uri> uriList = new ArrayList<>();
            uriList.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id));
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
            try {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), request, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
