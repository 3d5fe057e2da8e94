/*
 * Tests the Editor's tools on a 300 x 300 photo of colour PHOTO, opened as from Home with
 * isFromMain. Actions are taps, synthetic touch sequences and seek-bar drags. Results are judged
 * from pixels drawn by flEditor, the composed picture, compared per channel within 3 by near, with
 * blend giving the expected straight alpha mix. List items are reached through item(), which
 * scrolls first because only bound rows have holders. Counts such as 3 categories, 6 backgrounds,
 * 4 stickers, 4 overlays and 5 frames come from the app's assets and the stub's frame list.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import writes.hinditext.onphoto.imagesticker.DrawableStickerImage;
import writes.hinditext.onphoto.imagesticker.StickerImageView;
import writes.hinditext.onphoto.utils.Utils;

/** The Editor (backgrounds, stickers, overlays, frames, colour effects, change photo and save), started the way Crop starts it. */
public class EditorTest extends AppTest {
    /**
     * Colour of the test photo, compared against composed pixels throughout.
     */
    private static final int PHOTO = 0xff80c0ff;
    /**
     * Text colour the category lists use for the selected category; unselected ones are black.
     */
    private static final int SELECTED = Color.parseColor("#10A4A8");

    @Test
    public void backgroundsListTheAssetsAndReplaceThePhoto() throws Exception {
        EditorActivity a = editor();
        RecyclerView cats = a.findViewById(R.id.recycleBKGCategory), images = a.findViewById(R.id.recyclerviewBKG);
        assertEquals(3, cats.getAdapter().getItemCount());
        assertEquals("Sky", ((TextView) item(cats, 2, R.id.txtCategoryName)).getText().toString());
        assertEquals(6, images.getAdapter().getItemCount());
        near(0xfff8bbd0, centre(item(images, 1, R.id.ImgBkg)));
        LinearLayoutManager lm = (LinearLayoutManager) images.getLayoutManager();
        // Before a category is tapped, the last background is not on screen.
        assertTrue(lm.findLastVisibleItemPosition() < 5);
        // Tapping Sky scrolls the images so that position 5 is the last fully visible one.
        item(cats, 2, R.id.llbkgLatest).performClick();
        idle(300);
        assertTrue(lm.findFirstCompletelyVisibleItemPosition() <= 4 && lm.findLastCompletelyVisibleItemPosition() == 5);
        // Choosing a background replaces the photo, so the editor's centre shows the background's
        // colour.
        item(images, 4, R.id.ImgBkg).performClick();
        idle(1000);
        near(0xff1565c0, centre(a.findViewById(R.id.flEditor)));

        a.findViewById(R.id.btnBKGSearch).performClick();
        ((EditText) a.findViewById(R.id.inputBKGSearch)).setText("NaT");
        idle(200);
        assertEquals(1, cats.getAdapter().getItemCount());
        assertEquals("Nature", ((TextView) item(cats, 0, R.id.txtCategoryName)).getText().toString());
        item(cats, 0, R.id.llbkgLatest).performClick();
        idle(300);
        // Tapping Nature in the filtered list scrolls the images to position 2.
        assertEquals(2, lm.findFirstCompletelyVisibleItemPosition());
        a.findViewById(R.id.btnBKGSClose).performClick();
        // Closing search restores all three categories, with the selection carried over to
        // Nature's place, index 1.
        assertEquals(3, cats.getAdapter().getItemCount());
        // the category tapped in the filtered list is the one marked in the whole list
        assertEquals(SELECTED, ((TextView) item(cats, 1, R.id.txtCategoryName)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) item(cats, 0, R.id.txtCategoryName)).getCurrentTextColor());
    }

    @Test
    public void stickerIsAddedAndTheBarSetsItsAlpha() throws Exception {
        EditorActivity a = stickerAdded();
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.recyclerviewStickers)).getAdapter().getItemCount());
        near(0xffffd600, centre(a.findViewById(R.id.flEditor)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.RelTransparencySeek).getVisibility());
        SeekBar bar = a.findViewById(R.id.TransparencySeek);
        // A quarter along the bar; progress must land between 0 and 128 and becomes the sticker's
        // alpha.
        slide(bar, 0.25f);
        int alpha = bar.getProgress();
        assertTrue(alpha > 0 && alpha < 128);
        assertEquals(alpha, ((DrawableStickerImage) StickerImageView.stickers.get(0)).getDrawable().getAlpha());
        // The centre is the sticker blended over the photo at progress/255. For progress 64, each
        // channel is about 0.25 of the sticker plus 0.75 of the photo.
        near(blend(PHOTO, 0xffffd600, alpha / 255f), centre(a.findViewById(R.id.flEditor)));

        RecyclerView cats = a.findViewById(R.id.recycleCategory);
        a.findViewById(R.id.btnSearch).performClick();
        ((EditText) a.findViewById(R.id.inputSearch)).setText("sha");
        idle(200);
        item(cats, 0, R.id.llLatest).performClick();
        a.findViewById(R.id.btnSClose).performClick();
        assertEquals(SELECTED, ((TextView) item(cats, 1, R.id.txtCategoryName)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) item(cats, 0, R.id.txtCategoryName)).getCurrentTextColor());
    }

    @Test
    public void stickerTouchesMoveScaleRotateFlipDeleteAndPick() throws Exception {
        EditorActivity a = stickerAdded();
        View fl = a.findViewById(R.id.flEditor);
        StickerImageView view = a.findViewById(R.id.sticker_Imageview);
        DrawableStickerImage s = (DrawableStickerImage) StickerImageView.stickers.get(0);
        float[] c = s.getMappedCenterPoint();
        // Dragging from the centre by (30, 20) must move the sticker's mapped centre by the same
        // amount.
        drag(fl, c[0], c[1], c[0] + 30, c[1] + 20);
        float[] moved = s.getMappedCenterPoint();
        assertEquals(c[0] + 30, moved[0], 0.5f);
        assertEquals(c[1] + 20, moved[1], 0.5f);

        float[] p = s.getMappedBoundPoints();
        float dx = p[6] - moved[0], dy = p[7] - moved[1];
        // (dx, dy) runs from the centre to corner p[6], p[7]; (-dy, dx) is that vector turned 90
        // degrees, and 1.2 times it is the target. Dragging the corner there must rotate by 90
        // degrees and scale by 1.2, so edge p0 to p2 becomes 1.2 times the width.
        float tx = moved[0] - 1.2f * dy, ty = moved[1] + 1.2f * dx; // the corner turned 90 degrees, 1.2 times as far
        drag(fl, p[6], p[7], tx, ty);
        p = s.getMappedBoundPoints();
        assertEquals(tx, p[6], 1f);
        assertEquals(ty, p[7], 1f);
        assertEquals(1.2f * s.getWidth(), (float) Math.hypot(p[2] - p[0], p[3] - p[1]), 1f);

        // A tap with no movement on corner p[2], p[3] flips the sticker.
        drag(fl, p[2], p[3], p[2], p[3]);
        assertTrue(s.isFlipped());

        // A touch at (3, 3), outside the sticker, is not consumed and deselects it.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 3, 3));
        assertNull(view.handlingSticker);
        SeekBar bar = a.findViewById(R.id.TransparencySeek);
        slide(bar, 0.25f);
        // With nothing selected, the bar only shows a toast and the sticker keeps alpha 255.
        assertEquals("please Pick the sticker!!", ShadowToast.getTextOfLatestToast());
        assertEquals(255, s.getDrawable().getAlpha());

        c = s.getMappedCenterPoint();
        // A tap on the centre selects the sticker again. A tap on corner p[0], p[1] then deletes
        // it and clears the selection.
        drag(fl, c[0], c[1], c[0], c[1]);
        assertEquals(s, view.handlingSticker);
        p = s.getMappedBoundPoints();
        drag(fl, p[0], p[1], p[0], p[1]);
        assertTrue(StickerImageView.stickers.isEmpty());
        assertNull(view.handlingSticker);
    }

    @Test
    public void overlayIsLaidBlendedWithTheMaskAndDimmedAndCleared() throws Exception {
        EditorActivity a = editor();
        a.findViewById(R.id.Linoverlay).performClick();
        idle(300);
        RecyclerView list = a.findViewById(R.id.LstLightMask);
        assertEquals(4, list.getAdapter().getItemCount());
        item(list, 1, R.id.ImgLightMask).performClick();
        idle(1000);
        View fl = a.findViewById(R.id.flEditor);
        // Overlay 1 is laid at mask alpha 0x8c over the photo at the centre. Near the top edge (y
        // = 4) its red must be more than 20 lower than at the centre.
        near(blend(PHOTO, 0xffff9800, 0x8c / 255f), centre(fl));
        assertTrue(Color.red(pixels(fl).getPixel(fl.getWidth() / 2, 4)) < Color.red(centre(fl)) - 20);
        SeekBar light = a.findViewById(R.id.SBLightOpecity);
        slide(light, 0.5f);
        assertEquals(light.getProgress(), ((ImageView) a.findViewById(R.id.ivOverlay)).getImageAlpha());
        // The opacity bar sets the overlay's image alpha, so the effective alpha is 0x8c/255 times
        // progress/255.
        near(blend(PHOTO, 0xffff9800, 0x8c / 255f * light.getProgress() / 255f), centre(fl));
        // Overlay 0 removes the overlay: both the centre and the edge return to the photo.
        item(list, 0, R.id.ImgLightMask).performClick();
        idle(1000);
        near(PHOTO, centre(fl));
        near(PHOTO, pixels(fl).getPixel(fl.getWidth() / 2, 4));
    }

    @Test
    public void framesComeFromTheWebserviceAndNeedANetwork() throws Exception {
        EditorActivity a = editor();
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, tapping frames shows a toast and never sets an adapter. The
        // original network info is restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.LinFram).performClick();
        idle(500);
        assertEquals("No Internet Conection", ShadowToast.getTextOfLatestToast());
        RecyclerView list = a.findViewById(R.id.LstFrame);
        assertNull(list.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(network);
        a.findViewById(R.id.LinFram).performClick();
        idle(2000);
        // The stub's frame list has five entries; entry 1 colours the corner pixel and leaves the
        // centre on the photo.
        assertEquals(5, list.getAdapter().getItemCount());
        item(list, 1, R.id.ImgFrame).performClick();
        idle(2000);
        View fl = a.findViewById(R.id.flEditor);
        near(0xff4169e1, pixels(fl).getPixel(1, 1));
        near(PHOTO, centre(fl));
        RecyclerView.ViewHolder none = list.findViewHolderForAdapterPosition(0); // recycled for a frame
        // Binding position 2 into position 0's holder checks that a reused row loses any colour
        // filter. Binding 0 back restores the row before it is tapped.
        list.getAdapter().bindViewHolder(none, 2);
        assertNull(((ImageView) none.itemView.findViewById(R.id.ImgFrame)).getColorFilter());
        list.getAdapter().bindViewHolder(none, 0);
        item(list, 0, R.id.ImgFrame).performClick();
        idle(1000);
        // Frame 0 removes the frame, so the corner pixel becomes fully transparent (0).
        assertEquals(0, pixels(fl).getPixel(1, 1));
    }

    @Test
    public void colourEffectMultipliesThePhotoAndTheFirstLeavesIt() throws Exception {
        EditorActivity a = editor();
        a.findViewById(R.id.LinColorEffect).performClick();
        idle(300);
        RecyclerView list = a.findViewById(R.id.ColorRecyclerView);
        item(list, 3, R.id.drawcolor_Iv).performClick();
        idle(200);
        // Effect 3 multiplies each channel by the tint's channel over 255; for example, a channel
        // of 0x80 with a tint channel of 0xff stays 0x80.
        int tint = Color.HSVToColor(new float[]{60, 0.35f, 1f});
        View fl = a.findViewById(R.id.flEditor);
        near(Color.rgb(Color.red(PHOTO) * Color.red(tint) / 255, Color.green(PHOTO) * Color.green(tint) / 255,
                Color.blue(PHOTO) * Color.blue(tint) / 255), centre(fl));
        // Effect 0 leaves the photo unchanged.
        item(list, 0, R.id.drawcolor_Iv).performClick();
        idle(200);
        near(PHOTO, centre(fl));
    }

    @Test
    public void changePhotoGoesThroughGalleryAndCrop() throws Exception {
        EditorActivity a = editor();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.BtnAddPhoto).performClick();
        // Add Photo reveals the camera and gallery buttons; camera starts an image capture for
        // result.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnECamera).getVisibility());
        a.findViewById(R.id.btnECamera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sa.getNextStartedActivityForResult().intent.getAction());
        a.findViewById(R.id.btnEGallary).performClick();
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery returns a 200 x 200 green photo, and the Editor must then start Crop for
        // result.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("new.png", 200, 200, 0xff00ff00))));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(Crop_Activity.class.getName(), crop.intent.getComponent().getClassName());
        // Crop is built from the Editor's own intent. Its Done result is fed back, and the editor
        // must then show green.
        Crop_Activity c = Robolectric.buildActivity(Crop_Activity.class, crop.intent).setup().get();
        idle(300);
        c.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        sa.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        idle(300);
        near(0xff00ff00, centre(a.findViewById(R.id.flEditor)));
    }

    @Test
    public void saveWritesTheTrimmedPictureAndOpensViewImage() throws Exception {
        EditorActivity a = stickerAdded();
        // Taken before saving, because saving finishes the activity.
        float[] corner = StickerImageView.stickers.get(0).getMappedBoundPoints();
        a.findViewById(R.id.done).performClick();
        idle(1500);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImage_Activity.class.getName(), next.getComponent().getClassName());
        File png = new File(next.getStringExtra("imgPath"));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), a.getString(R.string.app_name));
        assertEquals(dir, png.getParentFile());
        assertTrue(png.getName().matches("Snap_\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // The saved picture is the square of flEditor's height cut from its centre. left is the
        // side margin used to map view x into saved x.
        int side = a.findViewById(R.id.flEditor).getHeight();
        assertEquals(side, saved.getWidth()); // the photo's square, without the empty sides of the 320 px frame
        assertEquals(side, saved.getHeight());
        near(0xffffd600, saved.getPixel(side / 2, side / 2));
        near(PHOTO, saved.getPixel(5, 5));
        int left = (a.findViewById(R.id.flEditor).getWidth() - side) / 2;
        // Two pixels inside the sticker's corner show the photo, so the selection border and icons
        // are not saved.
        near(PHOTO, saved.getPixel((int) corner[0] - left + 2, (int) corner[1] + 2)); // the sticker's corner, without its icons
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        EditorActivity a = stickerAdded();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), a.getString(R.string.app_name));
        assertTrue(dir.delete() && dir.createNewFile()); // a file where the folder should be
        a.findViewById(R.id.done).performClick();
        idle(1500);
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The failed save keeps the sticker for another attempt.
        assertEquals(1, StickerImageView.stickers.size());
    }

    @Test
    public void unreadablePhotoSaysSoAndCloses() {
        Utils.selectedImageUri = Uri.fromFile(new File("missing.png"));
        // An unreadable photo makes the Editor show a toast and finish during setup.
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("isFromMain", true)).setup().get();
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksAndYesGoesHome() throws Exception {
        EditorActivity a = editor();
        a.findViewById(R.id.back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure, You want to go back without saving?", shadowOf(dialog).getMessage().toString());
        // No keeps the Editor open. Yes, reached through the system back, goes Home and finishes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(StartMain_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void photoPansWithOneFingerAndPinchZooms() throws Exception {
        EditorActivity a = editor();
        View fl = a.findViewById(R.id.flEditor);
        ImageView photo = a.findViewById(R.id.ZoomableImageView);
        float[] start = matrix(photo);
        // A one-finger drag by (30, 10) must shift the image matrix's translation by the same
        // amount.
        drag(fl, 100, 100, 130, 110);
        float[] moved = matrix(photo);
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.5f);
        assertEquals(start[Matrix.MTRANS_Y] + 10, moved[Matrix.MTRANS_Y], 0.5f);

        float y = fl.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Fingers start at x 70 and 250 on the same row y, 180 apart.
        pinch(fl, down, MotionEvent.ACTION_DOWN, 70, 70, y);
        // ACTION_POINTER_DOWN with pointer index 1 packed into the action's index bits.
        pinch(fl, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 70, 250, y);
        // Each step moves each finger 10 outwards. After five steps they are at 20 and 300, 280
        // apart, about 1.56 times the start, above the 1.2 the assertion needs.
        for (int step = 1; step <= 5; step++) {
            pinch(fl, down, MotionEvent.ACTION_MOVE, 70 - 10 * step, 250 + 10 * step, y);
        }
        pinch(fl, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 300, y);
        assertTrue(matrix(photo)[Matrix.MSCALE_X] > 1.2f * moved[Matrix.MSCALE_X]); // the fingers spread apart
    }

    private static float[] matrix(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    private static void pinch(View view, long down, int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = y;
        // ACTION_DOWN carries only the first pointer; every later event carries both.
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        // Both pointers share the down time. The event is recycled after dispatch, as obtain()
        // requires.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private EditorActivity editor() throws Exception {
        Utils.selectedImageUri = Uri.fromFile(photo("photo.png", 300, 300, PHOTO));
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("isFromMain", true)).setup().get();
        idle(1000);
        return a;
    }

    private EditorActivity stickerAdded() throws Exception {
        EditorActivity a = editor();
        a.findViewById(R.id.Linsticker).performClick();
        idle(300);
        item(a.findViewById(R.id.recyclerviewStickers), 0, R.id.ImgSticker).performClick();
        idle(1000);
        assertEquals(1, StickerImageView.stickers.size());
        return a;
    }

    private static View item(RecyclerView list, int position, int id) {
        // The holder exists only once the row is bound, so the list is scrolled and idled first;
        // otherwise findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int centre(View view) {
        return pixels(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static int blend(int under, int over, float alpha) {
        // Straight alpha over an opaque colour, rounded per channel, e.g. over 255 and under 0 at
        // alpha 0.25 gives 64.
        return Color.rgb(Math.round(Color.red(over) * alpha + Color.red(under) * (1 - alpha)),
                Math.round(Color.green(over) * alpha + Color.green(under) * (1 - alpha)),
                Math.round(Color.blue(over) * alpha + Color.blue(under) * (1 - alpha)));
    }

    private static void near(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Compares all four bytes, alpha included, allowing a difference of 3 in each.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(message, Math.abs((expected >>> shift & 0xff) - (actual >>> shift & 0xff)) <= 3);
        }
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean consumed = view.dispatchTouchEvent(event);
        event.recycle();
        return consumed;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Moves through the midpoint before the end, so handlers see two move events.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        // Lets work posted by the touch handlers run before the caller checks results.
        idle(50);
    }

    private static void slide(SeekBar bar, float fraction) {
        // x lies the given fraction along the track between the paddings. A tap there, with start
        // and end equal, sets progress by position.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        drag(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
    }
}
