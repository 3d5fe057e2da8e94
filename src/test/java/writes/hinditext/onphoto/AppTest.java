/*
 * Shared base for the app's Robolectric tests. Each subclass gets one webservice stub, started
 * before its first test and stopped after its last. Before every test, the app's static base URLs
 * are pointed back at that stub and the static selected image and sticker lists are cleared, so no
 * test sees another test's state. Subclasses use idle to let background work land, photo to make
 * input files and pixels to judge what a view draws.
 */
package writes.hinditext.onphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.imagesticker.StickerImageView;
import writes.hinditext.onphoto.stickers.StickerView;
import writes.hinditext.onphoto.stub.WebServiceStub;
import writes.hinditext.onphoto.utils.Utils;

/** Base of the app's tests: Robolectric with native graphics, the webservice stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Static so that one server serves every test of a subclass. startStub must run before
     * resetApp reads its URLs.
     */
    protected static WebServiceStub stub;

    @BeforeClass
    public static void startStub() throws IOException {
        stub = new WebServiceStub().start(0);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void resetApp() {
        // JUnit runs this superclass @Before before a subclass's own, so subclass setup can still
        // change these fields afterwards.
        AdsUtils.adsURL = stub.adsUrl();
        EditorActivity.MainUrl = stub.serviceUrl();
        FontText_Activity.MainUrl = stub.serviceUrl();
        Utils.selectedImageUri = null;
        StickerView.stickers.clear();
        StickerImageView.stickers.clear();
    }

    /** Runs the main looper while background work (http requests, Glide) finishes. */
    protected static void idle(long millis) {
        // Each round advances the looper's clock by 50 ms and runs what falls due, then sleeps 50
        // ms of real time so other threads can post. For millis 300 that makes six rounds, and the
        // last call runs whatever arrived during the final sleep.
        for (long waited = 0; waited < millis; waited += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped as unchecked so that callers and helpers need not declare
                // InterruptedException.
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A photo file of one colour, as the gallery or the camera would hand it over. */
    protected static File photo(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the app's cache dir under the given name, so a later call with the same name
        // overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so tests can compare exact colours after the app
            // decodes the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What a view shows, drawn as on screen. */
    protected static Bitmap pixels(View view) {
        // The bitmap uses the view's current laid-out size, so the view must have been measured
        // first. Drawing includes its children as they appear on screen.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
