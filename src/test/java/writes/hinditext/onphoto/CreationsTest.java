/*
 * Exercises My Creations, the image viewer and the creation preview against pictures written to
 * the public Pictures folder under the app's name, with a fake media store registered under the
 * authority "media". saved() gives each picture a modification time n seconds before a fixed
 * instant, so a smaller n is newer and appears first. The grid deletes through its own dialog and
 * the store's delete. The viewer and the preview instead ask the store for a delete request, and
 * systemDeletes plays the system's answer with request code 1010. Shares are followed through the
 * chooser and decoded back through the app's FileProvider.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import writes.hinditext.onphoto.ads.AdsUtils;

public class CreationsTest extends AppTest {

    /** The system's media store: _ID by _data, delete, and the delete request. */
    public static class Media extends ContentProvider {
        /**
         * rows maps a file path to its media id. requested collects delete-request URIs in order,
         * and systemDeletes takes them from the front.
         */
        final Map<String, Long> rows = new HashMap<>();
        final List<Uri> requested = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id"});
            // Only the first selection argument, the path, is used and the selection text is
            // ignored, so the cursor has one _id row for a known path and none otherwise.
            if (rows.containsKey(args[0])) c.addRow(new Object[]{rows.get(args[0])});
            return c;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one row deleted only when the path was known, and forgets it so later
            // queries miss.
            return rows.remove(args[0]) == null ? 0 : 1;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any other method name fails the test inside the provider call.
            assertEquals("create_delete_request", method);
            ClipData clip = extras.getParcelable("clip_data");
            // Records the first clip item's URI, which systemDeletes checks against the id of the
            // picture being deleted.
            requested.add(clip.getItemAt(0).getUri());
            Bundle b = new Bundle();
            // The bundle's "result" carries a PendingIntent that the activity is expected to
            // launch as an intent sender, checked in systemDeletes via its request code.
            b.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }
    }

    private Media media;
    private File folder;

    @Before
    public void storage() throws Exception {
        AdsUtils.addAdsData(new String(Files.readAllBytes(Paths.get("stubs/webservice/ads.json")), "UTF-8")); // banners shown
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // External storage is rooted at the Pictures folder's parent, so the public folder lies
        // inside what the app and the FileProvider treat as external storage.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        folder = new File(pictures, RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        // FileProvider keeps resolved roots in a static map. Clearing it makes the next lookup
        // resolve against this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache"); // roots of an earlier test's storage
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        media = Robolectric.setupContentProvider(Media.class, "media");
    }

    /** A saved picture Snap_<n>.png of one colour, n seconds old in file time, known to the media store. */
    private File saved(int n, int color) throws Exception {
        File f = new File(folder, "Snap_" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Fixed instant minus n seconds: saved(1) is newer than saved(3), so the app's
        // newest-first order puts n = 1 at the front.
        f.setLastModified(1_700_000_000_000L - n * 1000L);
        media.rows.put(f.getPath(), 40L + n);
        return f;
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // The class is set on the passed intent, so extras-only intents and intents captured from
        // getNextStartedActivity both work.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static String next(Activity a) {
        // Fails with a NullPointerException when nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The chooser's ACTION_SEND stream. */
    private static Uri shared(Activity a) {
        // Sharing must go through a chooser that wraps an ACTION_SEND of an image type; the stream
        // URI it carries is returned.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType(), send.getType().startsWith("image/"));
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static Bitmap provided(Uri uri) throws Exception {
        // The shared URI must come from the app's own provider, and reading it back proves the
        // provider serves the file.
        assertEquals("writes.hinditext.onphoto.provider", uri.getAuthority());
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
    }

    /** The system asks the user to delete the requested picture and answers the activity. */
    private void systemDeletes(Activity a, File f, int result) throws Exception {
        // The request must name the picture's media id; removing it means a second request is
        // checked against the next entry.
        assertEquals(Uri.parse("content://media/external/images/media/" + media.rows.get(f.getPath())), media.requested.remove(0));
        assertEquals(1010, shadowOf(a).getLastIntentSenderRequest().requestCode);
        // On consent the test removes the file itself, as the system would, before the activity
        // hears the result.
        if (result == Activity.RESULT_OK) assertTrue(f.delete());
        // onActivityResult is protected in Activity, so it is reached through reflection to
        // deliver the system's answer.
        java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, 1010, result, null);
        idle(300);
    }

    private static int centre(View v) {
        // The parent is drawn and sampled at the child's centre in the parent's coordinates, so
        // the pixel is what the child shows on screen.
        View parent = (View) v.getParent();
        return pixels(parent).getPixel(v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2);
    }

    @Test
    public void viewImageShowsSharesAndDeletesThroughSystemRequest() throws Exception {
        File f = saved(1, Color.GREEN);
        ViewImage_Activity a = start(ViewImage_Activity.class, new Intent().putExtra("imgPath", f.getPath()).putExtra("isfromcreation", true));
        assertEquals(Color.GREEN, centre(a.findViewById(R.id.Image_Iv)));

        a.findViewById(R.id.ImgShare).performClick();
        Bitmap b = provided(shared(a));
        // The shared file keeps its 200 px width, and (100, 50) is its centre.
        assertEquals(200, b.getWidth());
        assertEquals(Color.GREEN, b.getPixel(100, 50));

        // the user declines the system's request, then confirms it: back to My Creations, where it was opened
        a.findViewById(R.id.ImgDelete).performClick();
        systemDeletes(a, f, Activity.RESULT_CANCELED);
        // A declined request leaves the viewer open. The next tap must issue a new request, which
        // the second systemDeletes takes.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.ImgDelete).performClick();
        systemDeletes(a, f, Activity.RESULT_OK);
        assertEquals(MyCreation_Activity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void viewImageGoesToMyCreationsOrBack() throws Exception {
        File f = saved(1, Color.GREEN);
        Intent i = new Intent().putExtra("imgPath", f.getPath());
        ViewImage_Activity a = start(ViewImage_Activity.class, i);
        a.findViewById(R.id.MyCreation_Iv).performClick();
        assertEquals(MyCreation_Activity.class.getName(), next(a));
        a = start(ViewImage_Activity.class, i);
        a.findViewById(R.id.ImgBack).performClick();
        assertEquals(StartMain_Activity.class.getName(), next(a));
        a = start(ViewImage_Activity.class, i.putExtra("isfromcreation", true));
        a.findViewById(R.id.ImgBack).performClick();
        assertEquals(MyCreation_Activity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void myCreationsGridNewestFirstSharesDeletesAndOpensPreview() throws Exception {
        // red is the oldest (n = 3) and blue the newest (n = 1), so the grid should read blue,
        // green, red.
        File red = saved(3, Color.RED), green = saved(2, Color.GREEN), blue = saved(1, Color.BLUE);
        MyCreation_Activity a = start(MyCreation_Activity.class, new Intent());
        idle(1000);
        GridView grid = a.findViewById(R.id.gridMyCreation);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.txtNoCreation).getVisibility());
        assertEquals(Color.BLUE, centre(grid.getChildAt(0).findViewById(R.id.rowimage_Iv)));
        assertEquals(Color.GREEN, centre(grid.getChildAt(1).findViewById(R.id.rowimage_Iv)));

        grid.getChildAt(0).findViewById(R.id.btnshare).performClick();
        assertEquals(Color.BLUE, provided(shared(a)).getPixel(10, 10));

        // Grid deletion confirms in a dialog and then removes both the file and the store row,
        // with no system request.
        grid.getChildAt(0).findViewById(R.id.btndelete).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this Photo?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(300);
        assertFalse(blue.exists());
        assertFalse(media.rows.containsKey(blue.getPath()));
        assertEquals("Delete Successfully..", ShadowToast.getTextOfLatestToast());
        // The adapter drops to two: green at 0, red at 1.
        assertEquals(2, grid.getAdapter().getCount());

        // Tapping position 1 (red) opens the preview and finishes the grid. The preview must start
        // on item 1 and show red.
        grid.getChildAt(1).findViewById(R.id.rowimage_Iv).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());
        CreationPreviewActivity p = start(CreationPreviewActivity.class, open);
        idle(1000);
        ViewPager vp = p.findViewById(R.id.vpFullImage);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Color.RED, centre(vp));
        // Opening the preview deletes nothing.
        assertTrue(green.exists() && red.exists());
    }

    @Test
    public void lastCreationDeletedLeavesEmptyStateAndBackGoesHome() throws Exception {
        File only = saved(1, Color.RED);
        MyCreation_Activity a = start(MyCreation_Activity.class, new Intent());
        GridView grid = a.findViewById(R.id.gridMyCreation);
        // The only picture is deleted, so the grid's first child is that picture.
        grid.getChildAt(0).findViewById(R.id.btndelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(only.exists());
        // Deleting the last picture restarts My Creations instead of leaving an empty grid.
        assertEquals(MyCreation_Activity.class.getName(), next(a));

        // A fresh start with no pictures shows the empty-state text and an empty adapter.
        a = start(MyCreation_Activity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtNoCreation).getVisibility());
        assertEquals(0, ((GridView) a.findViewById(R.id.gridMyCreation)).getAdapter().getCount());
        a.findViewById(R.id.ImgBack).performClick();
        assertEquals(StartMain_Activity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void previewSwipesSharesDeletesAndGoesBack() throws Exception {
        File red = saved(2, Color.RED), blue = saved(1, Color.BLUE);
        // Position 0 is the newest picture, blue. Item 1 is red after the swipe.
        CreationPreviewActivity p = start(CreationPreviewActivity.class, new Intent().putExtra("position", 0));
        idle(1000);
        ViewPager vp = p.findViewById(R.id.vpFullImage);
        assertEquals(Color.BLUE, centre(vp));
        vp.setCurrentItem(1);
        idle(300);
        assertEquals(Color.RED, centre(vp));

        p.findViewById(R.id.ImgShare).performClick();
        assertEquals(Color.RED, provided(shared(p)).getPixel(10, 10));

        p.findViewById(R.id.ImgDelete).performClick();
        // Deleting the shown red picture drops it from the pager, which falls back to blue and
        // keeps the preview open.
        systemDeletes(p, red, Activity.RESULT_OK);
        assertEquals(1, vp.getAdapter().getCount());
        assertEquals("Delete", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.BLUE, centre(vp));
        assertFalse(p.isFinishing());

        p.findViewById(R.id.ImgBack).performClick();
        assertEquals(MyCreation_Activity.class.getName(), next(p));

        // With no position extra the preview starts on blue. Deleting the last remaining picture
        // returns to My Creations and finishes.
        p = start(CreationPreviewActivity.class, new Intent());
        p.findViewById(R.id.ImgDelete).performClick();
        systemDeletes(p, blue, Activity.RESULT_OK);
        assertEquals(MyCreation_Activity.class.getName(), next(p));
        assertTrue(p.isFinishing());
    }
}
