/*
 * Tests the crop screen on a two-colour picture, left half red and right half blue, passed through
 * the static Utils.selectedImageUri. Crop writes its result back there as a file URI, and saved()
 * decodes it. The app scales a 1000 x 500 picture to 750 x 375. at() maps points of that scaled
 * picture into the view under fit-centre scaling, and shown and drag use it, so checks and drags
 * are given in picture points. isFromMain decides whether Done and Skip open the Editor or return
 * RESULT_OK to the caller.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.utils.Utils;
import writes.main.cropper.view.ImageCropView;

public class CropTest extends AppTest {

    /** The ad config as Home fetches it: the screen shows a banner. */
    @Before
    public void ads() throws Exception {
        AdsUtils.addAdsData(new String(Files.readAllBytes(Paths.get("stubs/webservice/ads.json")), "UTF-8"));
    }

    /** Starts Crop on a picture of w x h, left half red, right half blue. */
    private static Crop_Activity crop(int w, int h, boolean fromMain) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Only the left half is painted red, so after scaling to 750 wide x = 375 is the colour
        // boundary.
        new Canvas(b).drawRect(0, 0, w / 2f, h, red);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Crop reads its input from this static, not from the intent.
        Utils.selectedImageUri = Uri.fromFile(f);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Crop_Activity.class);
        // Without this extra, Done and Skip set RESULT_OK and finish instead of starting the
        // Editor.
        if (fromMain) i.putExtra("isFromMain", true);
        return Robolectric.buildActivity(Crop_Activity.class, i).setup().get();
    }

    private static ImageCropView view(Activity a) {
        return a.findViewById(R.id.cropImageView);
    }

    /** The view point showing picture point (x, y) of the 750 x 375 picture. */
    private static float[] at(ImageCropView v, float x, float y) {
        // Fit-centre scale, then centring offsets. For a 1080 x 1000 view, s = min(1.44, 2.67) =
        // 1.44, the picture spans 1080 x 540 and sits 230 px down, so picture point (375, 187)
        // maps to (540, 499.28).
        float s = Math.min(v.getWidth() / 750f, v.getHeight() / 375f);
        return new float[]{(v.getWidth() - 750 * s) / 2 + x * s, (v.getHeight() - 375 * s) / 2 + y * s};
    }

    private static int shown(ImageCropView v, float x, float y) {
        float[] p = at(v, x, y);
        // The pixel includes the crop frame and dimming drawn over the picture, not just the
        // picture.
        return pixels(v).getPixel((int) p[0], (int) p[1]);
    }

    private static void drag(ImageCropView v, float x0, float y0, float x1, float y1) {
        float[] a = at(v, x0, y0), b = at(v, x1, y1);
        long t = SystemClock.uptimeMillis();
        // One move jumps straight to the end point, and all three events share the same down time.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, b[0], b[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, b[0], b[1], 0));
    }

    private static Bitmap saved() {
        // The result must be a file URI so that its path can be decoded directly.
        assertEquals("file", Utils.selectedImageUri.getScheme());
        return BitmapFactory.decodeFile(Utils.selectedImageUri.getPath());
    }

    @Test
    public void doneFromHomeSavesSquareCropOfScaledPhotoAndOpensEditor() throws Exception {
        Crop_Activity a = crop(1000, 500, true);
        ImageCropView v = view(a);
        // scaled to 750 x 375; the square frame (187.5..562.5) shows the picture, the rest is dimmed
        assertEquals(Color.RED, shown(v, 280, 187));
        assertEquals(Color.BLUE, shown(v, 470, 187));
        // Point 90 lies outside the frame on red. It must come out dimmed: red between 60 and 140
        // and no blue.
        int dim = shown(v, 90, 187);
        assertTrue(Integer.toHexString(dim), Color.red(dim) > 60 && Color.red(dim) < 140 && Color.blue(dim) == 0);

        a.findViewById(R.id.done).performClick();
        Bitmap c = saved();
        // The crop keeps the picture's full height. Crop x 5 and 180 map to picture x 192.5 and
        // 367.5 (red), and 195 maps to 382.5 (blue).
        assertEquals(375, c.getWidth());
        assertEquals(375, c.getHeight());
        assertEquals(Color.RED, c.getPixel(5, 200));
        assertEquals(Color.RED, c.getPixel(180, 5));
        assertEquals(Color.BLUE, c.getPixel(195, 370));
        assertEquals(Color.BLUE, c.getPixel(370, 200));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromMain", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void skipSavesWholePhotoAndBackReturns() throws Exception {
        // from Home: Skip -> Editor with the whole photo; Back -> Home
        Crop_Activity a = crop(1000, 500, true);
        a.findViewById(R.id.skip).performClick();
        Bitmap s = saved();
        // Skip saves the whole picture at the scaled size, with the colour boundary at 375.
        assertEquals(750, s.getWidth());
        assertEquals(375, s.getHeight());
        assertEquals(Color.RED, s.getPixel(370, 5));
        assertEquals(Color.BLUE, s.getPixel(380, 370));
        assertEquals(EditorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a = crop(1000, 500, true);
        a.findViewById(R.id.back).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(StartMain_Activity.class.getName(), home.getComponent().getClassName());
        // Back from Home returns with CLEAR_TOP rather than starting another Home on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());

        // from the Editor, a portrait photo: Skip returns RESULT_OK with the whole photo, 375 x 750
        a = crop(500, 1000, false);
        a.findViewById(R.id.skip).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        s = saved();
        assertEquals(375, s.getWidth());
        assertEquals(750, s.getHeight());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        // from the Editor, the system back just finishes
        a = crop(1000, 500, false);
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreadablePhotoSaysSoAndReturns() {
        // A URI to a file that does not exist must make Crop show a toast and finish during setup.
        Utils.selectedImageUri = Uri.fromFile(new File("missing.png"));
        Crop_Activity a = Robolectric.buildActivity(Crop_Activity.class).setup().get();
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cropFrameMovesAndResizesWithinPictureKeepingSquare() throws Exception {
        Crop_Activity a = crop(1000, 500, false);
        ImageCropView v = view(a);
        // top-left corner dragged in: the frame shrinks to 150 about its bottom-right corner
        drag(v, 187.5f, 0, 412.5f, 300);
        assertEquals(Color.BLUE, shown(v, 487, 235));
        assertNotEquals(Color.BLUE, shown(v, 487, 215));
        assertNotEquals(Color.BLUE, shown(v, 400, 300));
        // moved far up-left: it stops at the picture's corner
        drag(v, 487, 300, -3000, -3000);
        assertEquals(Color.RED, shown(v, 140, 140));
        assertNotEquals(Color.RED, shown(v, 160, 140));
        assertNotEquals(Color.RED, shown(v, 140, 160));
        // bottom-right corner dragged far out: it grows only to the picture's height
        drag(v, 150, 150, 3000, 3000);
        assertEquals(Color.RED, shown(v, 370, 370));
        assertNotEquals(Color.BLUE, shown(v, 380, 200));

        a.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap c = saved();
        assertEquals(375, c.getWidth());
        assertEquals(375, c.getHeight());
        // The result is the left square of the scaled picture, exactly the red half, so both
        // corners are red.
        assertEquals(Color.RED, c.getPixel(0, 0));
        assertEquals(Color.RED, c.getPixel(374, 374));
        assertTrue(a.isFinishing());
    }
}
