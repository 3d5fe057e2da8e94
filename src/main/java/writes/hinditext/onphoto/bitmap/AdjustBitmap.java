/*
 * Decodes bitmaps and turns them upright according to their EXIF orientation.
 * getBitmapFromContentUri and adjustImageOrientation both go through rotate; decodeFile only
 * subsamples and does not rotate.
 */
package writes.hinditext.onphoto.bitmap;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AdjustBitmap {

    // the picture behind a content:// or file:// Uri, turned upright as its EXIF says
    public static Bitmap getBitmapFromContentUri(ContentResolver contentResolver, Uri uri) throws IOException {
        InputStream in = contentResolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        // decodeStream returns null for data it cannot decode, which is turned into an
        // IOException.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        in = contentResolver.openInputStream(uri);
        ExifInterface exif = new ExifInterface(in);
        in.close();
        return rotate(bitmap, exif);
    }

    // decodes the file sampled down (by powers of two) to about height x width
    public static Bitmap decodeFile(File file, int height, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // For example a 4000x3000 file with target 750x1000: halving to 2000x1500 still fits,
        // halving again to 1000x750 still fits, halving to 500x375 does not, so sample is 4. The
        // decoded image stays at least height x width.
        while (options.outHeight / (sample * 2) >= height && options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is false and the real pixels are decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        try {
            return rotate(bitmap, new ExifInterface(file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        // An upright, unmirrored image returns the same bitmap object, with no copy made.
        if (degrees == 0 && !exif.isFlipped()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (exif.isFlipped()) {
            // postScale followed by postRotate mirrors first and then rotates, in that order.
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(degrees);
        // createBitmap builds a new transformed bitmap with filtering; the source bitmap is left
        // as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
