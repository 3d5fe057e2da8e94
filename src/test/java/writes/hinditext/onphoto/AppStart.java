/*
 * Before building the activity, points the app's static base URLs at a freshly started webservice
 * stub. It then lets about two seconds pass while running main-looper work, draws the window's
 * decor view and saves it as a lossless PNG. The stub is stopped even if launching or drawing
 * fails.
 */
package writes.hinditext.onphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.stub.WebServiceStub;

/**
 * The README's start command, not a test (surefire leaves it out unless -Dtest=AppStart names it):
 * starts the webservice stand-in, points the app's addresses at it, launches the manifest's
 * launcher activity under Robolectric and writes its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The service and ads addresses are read back from the started stub, so the port does not
        // have to be known here.
        WebServiceStub stub = new WebServiceStub().start(0);
        try {
            // These static fields must be set before the activity is built, because the activity
            // reads them while it starts.
            AdsUtils.adsURL = stub.adsUrl();
            EditorActivity.MainUrl = stub.serviceUrl();
            FontText_Activity.MainUrl = stub.serviceUrl();
            Context context = RuntimeEnvironment.getApplication();
            // The launcher component is found through the package manager, so this follows
            // whatever activity the manifest names. Its class is then loaded so that Robolectric
            // can build it.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Twenty rounds of a 100 ms real sleep plus 100 ms of looper time, about two seconds
            // in all, let background requests post their results and have them run.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the PNG matches what the window
            // shows after setup.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launcher.getSimpleName() + "; its screen is in " + png.getAbsolutePath());
        } finally {
            stub.stop();
        }
    }
}
