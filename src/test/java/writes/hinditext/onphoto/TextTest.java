/*
 * Robolectric tests of the Text screen, FontText_Activity, opened from EditorActivity. The tests
 * drive the keys of its own Hindi keyboard, its fonts, colours and sliders, play the screen's
 * result back into the editor, and check the resulting TextSticker's fields and drawn pixels.
 * open() and back() carry each start-for-result round trip, matching the result to the request by
 * the very intent that built the screen. Much of the state is static and shared between screens
 * and tests, such as FontText_Activity.edit, face and color and StickerView.stickers, which is why
 * setup resets it. Online fonts come from the server held in stub, which one test stops to make a
 * download fail.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import writes.hinditext.onphoto.stickers.StickerView;
import writes.hinditext.onphoto.stickers.TextSticker;
import writes.hinditext.onphoto.utils.Utils;

/** The Text screen, editing a text sticker, and voice typing. */
public class TextTest extends AppTest {
    private static final int RED = 4, GREEN = 10, BLUE = 16; // positions in ColorPicker.HSVColors()

    /**
     * Resets the static text settings, including Key and the font list in fontThumbitems, so no
     * test inherits another test's picks.
     */
    @Before
    public void resetText() {
        FontText_Activity.size = 30;
        FontText_Activity.face = null;
        FontText_Activity.shadowcolor = Color.GRAY;
        FontText_Activity.fromshadowcolor = false;
        FontText_Activity.ResultText = "";
        FontText_Activity.Key = 1;
        FontText_Activity.fontThumbitems.clear();
    }

    private static EditorActivity editor() throws Exception {
        // A white photo, so the red and blue tests on changed pixels are not thrown off by the
        // background.
        Utils.selectedImageUri = Uri.fromFile(photo("photo.png", 400, 400, Color.WHITE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("isFromMain", true);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    /** Clicks the button and builds the screen it starts for result. */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        // Checking the component first makes a wrong button fail here rather than in a later
        // lookup.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Plays the screen's result back into the one that started it. */
    private static void back(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen was built from the request intent, so passing getIntent() lets the shadow
        // match the result to the request code the caller used.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void keys(Activity a, int... ids) {
        // Clicks in the given order; the order matters, because shift and digit keys change what
        // the next key types.
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    /** Idles (background work, the webservice stand-in) until done, at most 10 s. */
    private static void await(BooleanSupplier done) {
        // If done never becomes true, the loop just ends and the assertion after the call is what
        // fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
        }
    }

    private static void layout() {
        // Runs the main looper for 100 ms so that pending layout passes and posted work happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void pickColor(Activity a, int list, int position) {
        RecyclerView recycler = a.findViewById(list);
        // A RecyclerView only has holders for rows on screen, so the row is scrolled to and laid
        // out before its holder is looked up.
        recycler.scrollToPosition(position);
        layout();
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_Iv).performClick();
    }

    private static void seek(Activity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Event time and down time are both now, with no modifier keys; the pooled event is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The box {left, top, right, bottom} of the pixels that changed to ones the test holds for. */
    private static int[] ink(Bitmap before, Bitmap after, IntPredicate test) {
        // Starts inverted, so the first match sets all four sides; if nothing matches, box[2]
        // stays -1, which the magenta check later reads as not found.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = 0; y < after.getHeight(); y++)
            for (int x = 0; x < after.getWidth(); x++) {
                int c = after.getPixel(x, y);
                if (c != before.getPixel(x, y) && test.test(c)) {
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        return box;
    }

    @Test
    public void textWithKeyboardFontColoursShadowSizeAndOpacityBecomesSticker() throws Exception {
        EditorActivity editor = editor();
        FontText_Activity text = open(editor, R.id.Lintext, FontText_Activity.class);
        // Confirming with no text only shows a toast and keeps the screen open.
        keys(text, R.id.Correct_Iv);
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        // क, shift+प, digits १ २, space, ३ ३ ; held backspace: once, after 400 ms again, then every 100 ms
        keys(text, R.id.xQ, R.id.xChange, R.id.xQ, R.id.xNum, R.id.xQ, R.id.xSpace, R.id.xW, R.id.xE, R.id.xE, R.id.xE);
        assertEquals("कप१ २३३३", FontText_Activity.edit.getText().toString());
        View backspace = text.findViewById(R.id.xBack);
        // From कप१ २३३३, the press takes one ३ and idling to 399 ms takes none. The next 101 ms
        // reach 400 and 500 ms and take two more, leaving कप१ २. Once released, 500 more ms take
        // nothing.
        touch(backspace, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals("कप१ २३३", FontText_Activity.edit.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertEquals("कप१ २३३", FontText_Activity.edit.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(101));
        assertEquals("कप१ २", FontText_Activity.edit.getText().toString());
        touch(backspace, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("कप१ २", FontText_Activity.edit.getText().toString());

        keys(text, R.id.fonts_2);
        // fonts_2 sets the static face and the text field's typeface to the same object, which is
        // kept here to compare the sticker's typeface by identity.
        Typeface dancing = FontText_Activity.face;
        assertSame(dancing, FontText_Activity.edit.getTypeface());
        keys(text, R.id.ShadowColor_Iv);
        pickColor(text, R.id.shadowRecyclerView, GREEN);
        // These two sliders end up on the sticker as shadow offsets 5 and -5 and a blur radius of
        // 8.
        seek(text, R.id.UpShadow_seek, 65);
        seek(text, R.id.Reduase_seek, 8);
        keys(text, R.id.Color_Iv);
        pickColor(text, R.id.ColorRecyclerView, RED);
        // The checkbox turns on a second text colour and img2 selects it, so the next pick, blue,
        // goes to textcolor2 while red stays the first colour.
        keys(text, R.id.Mutilne_cb, R.id.img2);
        pickColor(text, R.id.ColorRecyclerView, BLUE);
        keys(text, R.id.ShadowColor_Iv); // a shadow colour picked again keeps both text colours
        pickColor(text, R.id.shadowRecyclerView, GREEN);
        seek(text, R.id.SizeSeek, 40);
        // Ends up as the sticker's text alpha of 200.
        seek(text, R.id.multine_seek, 200);
        layout();
        keys(text, R.id.Correct_Iv);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The snapshot is taken before the result is delivered, so the diff after it holds only
        // the new sticker.
        Bitmap before = pixels(editor.findViewById(R.id.flEditor));
        back(editor, text);

        assertEquals(1, StickerView.stickers.size());
        TextSticker sticker = (TextSticker) StickerView.stickers.get(0);
        assertEquals("कप१ २", sticker.getText());
        assertSame(dancing, sticker.getTypeFace());
        assertEquals(Color.RED, sticker.getTextColor());
        assertTrue(sticker.isMultcolor());
        assertEquals(Color.BLUE, sticker.getTextcolor2());
        assertEquals(Color.GREEN, sticker.getshadowColor());
        assertEquals(Arrays.asList(5, -5, 8, 200), Arrays.asList(sticker.getshadowX(), sticker.getshadowY(), sticker.getRadius(), sticker.getTextAlpha()));
        assertEquals(40f, sticker.getTextsize(), 0);
        // drawn on the photo within the sticker's bounds, about 40sp tall: reddish on top, bluish below
        editor.TextStickerInvisible();
        Bitmap after = pixels(editor.findViewById(R.id.flEditor));
        // Three boxes of changed pixels: all of them, those whose red exceeds blue by more than
        // 40, and those whose blue exceeds red by more than 40.
        int[] all = ink(before, after, c -> true), red = ink(before, after, c -> Color.red(c) > Color.blue(c) + 40),
                blue = ink(before, after, c -> Color.blue(c) > Color.red(c) + 40);
        float[] box = sticker.getMappedBoundPoints();
        assertTrue(all[0] >= box[0] && all[1] >= box[1] && all[2] <= box[6] && all[3] <= box[7]);
        // 40sp in pixels; at a scaledDensity of 1, the ink must be between 30 and 64 px tall.
        float px = 40 * text.getResources().getDisplayMetrics().scaledDensity;
        assertTrue(all[3] - all[1] > 0.75f * px && all[3] - all[1] < 1.6f * px);
        // Red ink starts and ends higher than blue ink, so the first colour is on the upper part
        // of the text.
        assertTrue(red[1] < blue[1] && red[3] < blue[3]);
    }

    @Test
    public void onlineFontsKeyboardChoiceAndCancel() throws Exception {
        EditorActivity editor = editor();
        FontText_Activity text = open(editor, R.id.Lintext, FontText_Activity.class);
        keys(text, R.id.Fontstyle_Iv);
        RecyclerView fonts = text.findViewById(R.id.RecyclerFonts);
        // The font list adapter is set only once the fetch finishes; two fonts are expected.
        await(() -> fonts.getAdapter() != null);
        assertEquals(2, fonts.getAdapter().getItemCount());
        Typeface before = FontText_Activity.edit.getTypeface();
        layout();
        fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgFonts).performClick();
        // Tapping the second font downloads it; the loop waits until the text field's typeface is
        // replaced.
        await(() -> FontText_Activity.edit.getTypeface() != before);
        assertNotNull(FontText_Activity.face);
        assertNotSame(before, FontText_Activity.edit.getTypeface());
        assertSame(FontText_Activity.face, FontText_Activity.edit.getTypeface());

        // the server gone: the other font's download fails, is said, and leaves the text's font and no file
        Typeface downloaded = FontText_Activity.edit.getTypeface();
        // The port is kept so the server can come back on the same address for the later screens.
        int port = stub.port();
        stub.stop();
        fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgFonts).performClick();
        await(() -> "Something went wrong! Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
        assertSame(downloaded, FontText_Activity.edit.getTypeface());
        // Only the earlier download is in the Fonts folder; the failed download left no file.
        assertEquals(1, new File(text.getFilesDir(), "Fonts").list().length);
        stub.start(port);

        keys(text, R.id.KeyChangePress_Iv);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(0); // English Keyboard
        // Choosing that item hides the in-app keyboard view.
        assertEquals(View.GONE, text.findViewById(R.id.xKeyBoard).getVisibility());
        keys(text, R.id.Cancel_Iv);
        // Cancel finishes with RESULT_CANCELED, and the editor adds no sticker for it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
        back(editor, text);
        assertTrue(StickerView.stickers.isEmpty());

        // a new Text screen keeps English, and lists the online fonts once
        FontText_Activity again = open(editor, R.id.Lintext, FontText_Activity.class);
        assertEquals(View.GONE, again.findViewById(R.id.xKeyBoard).getVisibility());
        keys(again, R.id.Fontstyle_Iv);
        RecyclerView list = again.findViewById(R.id.RecyclerFonts);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void doubleTapEditsStickerAndEditorButtonsRestyleIt() throws Exception {
        EditorActivity editor = editor();
        FontText_Activity text = open(editor, R.id.Lintext, FontText_Activity.class);
        keys(text, R.id.xQ, R.id.xW, R.id.Color_Iv);
        pickColor(text, R.id.ColorRecyclerView, RED);
        keys(text, R.id.Correct_Iv);
        back(editor, text);
        TextSticker sticker = (TextSticker) StickerView.stickers.get(0);
        keys(editor, R.id.Lintext); // a new text starts black again
        // The started intent is taken off the queue so that the double tap's request is the next
        // one read.
        shadowOf(editor).getNextStartedActivityForResult();
        View stickers = editor.findViewById(R.id.sticker_view);
        float[] mid = sticker.getMappedCenterPoint();
        // Two down-up pairs at the sticker's centre make a double tap, which opens the Text screen
        // filled with that sticker's text and colour.
        for (int i = 0; i < 2; i++) {
            touch(stickers, MotionEvent.ACTION_DOWN, mid[0], mid[1]);
            touch(stickers, MotionEvent.ACTION_UP, mid[0], mid[1]);
        }
        FontText_Activity edit = Robolectric.buildActivity(FontText_Activity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("कख", FontText_Activity.edit.getText().toString());
        assertEquals(Color.RED, FontText_Activity.edit.getCurrentTextColor());
        keys(edit, R.id.xE, R.id.Color_Iv);
        pickColor(edit, R.id.ColorRecyclerView, BLUE);
        keys(edit, R.id.Correct_Iv);
        back(editor, edit);
        assertEquals(1, StickerView.stickers.size());
        // Editing changes the same sticker object rather than adding another.
        assertSame(sticker, StickerView.stickers.get(0));
        assertEquals("कखग", sticker.getText());
        assertEquals(Color.BLUE, sticker.getTextColor());

        // The editor's Color button applies the static color and face to the current sticker and
        // redraws it; the ink check then finds some magenta pixels.
        FontText_Activity.color = Color.MAGENTA;
        FontText_Activity.face = Typeface.MONOSPACE;
        Bitmap before = pixels(editor.findViewById(R.id.flEditor));
        keys(editor, R.id.Color);
        assertEquals(Color.MAGENTA, sticker.getTextColor());
        assertSame(Typeface.MONOSPACE, sticker.getTypeFace());
        assertTrue(ink(before, pixels(editor.findViewById(R.id.flEditor)), c -> Color.red(c) > 200 && Color.blue(c) > 200 && Color.green(c) < 80)[2] >= 0);
        FontText_Activity.color = Color.CYAN;
        FontText_Activity.face = Typeface.SERIF;
        // The Typeface button applies both statics as well.
        keys(editor, R.id.Typeface);
        assertEquals(Color.CYAN, sticker.getTextColor());
        assertSame(Typeface.SERIF, sticker.getTypeFace());
    }

    @Test
    public void voiceTypingPutsFirstMatchInText() throws Exception {
        // Built on its own, with no editor behind it, because only the text field's content is
        // checked.
        FontText_Activity text = Robolectric.buildActivity(FontText_Activity.class).setup().get();
        VoiceRecognitionActivity voice = open(text, R.id.btnMice, VoiceRecognitionActivity.class);
        // VoiceRecognitionActivity starts the recognizer for result as soon as it is created,
        // asking for hi_IN.
        Intent asked = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("hi_IN", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Of the two matches, only the first, नमस्ते दुनिया, ends up in the text.
        shadowOf(voice).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("नमस्ते दुनिया", "नमस्ते"))));
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        back(text, voice);
        assertEquals("नमस्ते दुनिया", FontText_Activity.edit.getText().toString());

        // no result, or no recognizer at all: cancelled
        VoiceRecognitionActivity silent = open(text, R.id.btnMice, VoiceRecognitionActivity.class);
        shadowOf(silent).receiveResult(shadowOf(silent).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(silent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(silent).getResultCode());
        back(text, silent);
        // With activity checks on, Robolectric finds no activity for the recognizer intent, so
        // this start takes the no-recognizer path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        VoiceRecognitionActivity none = open(text, R.id.btnMice, VoiceRecognitionActivity.class);
        assertEquals("Speech recognition is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        // Neither cancelled run changed the text.
        assertEquals("नमस्ते दुनिया", FontText_Activity.edit.getText().toString());
    }
}
