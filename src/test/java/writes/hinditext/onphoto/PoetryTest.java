/*
 * Drives the editor's poetry button into MainPoetry_Activity, picks a category and a poem there,
 * then plays the result back into EditorActivity and checks the text sticker it adds. The poem
 * travels through the static MainPoetry_Activity.getShayari() rather than through the result
 * intent, which is null. Placement is checked by diffing snapshots of the editor's picture taken
 * before the result and after it.
 */
package writes.hinditext.onphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import writes.hinditext.onphoto.stickers.StickerView;
import writes.hinditext.onphoto.stickers.TextSticker;
import writes.hinditext.onphoto.utils.Utils;

/** A poem picked in MainPoetry_Activity becomes a white, centred text sticker, fitted to its bounds. */
public class PoetryTest extends AppTest {

    /**
     * FontText_Activity keeps text settings in static fields that outlive one test, so they are
     * reset to the defaults the sticker should start from.
     */
    @Before
    public void resetText() {
        FontText_Activity.size = 30;
        FontText_Activity.face = null;
        FontText_Activity.shadowcolor = Color.GRAY;
    }

    private static void tap(Activity a, int list, int position) {
        // Running the main looper first lets the RecyclerView lay out its rows; before that, the
        // view holder lookup finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = a.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt).performClick();
    }

    @Test
    public void poemBecomesWhiteCentredFittedSticker() throws Exception {
        // A single-colour photo, so any pixel that differs after the sticker is added belongs to
        // the sticker.
        Utils.selectedImageUri = Uri.fromFile(photo("photo.png", 400, 400, Color.rgb(30, 60, 90)));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("isFromMain", true)).setup().get();
        editor.findViewById(R.id.Linshayari).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MainPoetry_Activity.class.getName(), asked.getComponent().getClassName());
        MainPoetry_Activity poetry = Robolectric.buildActivity(MainPoetry_Activity.class, asked).setup().get();
        TextView title = poetry.findViewById(R.id.txtPoetryTitle);
        tap(poetry, R.id.rvPoetryCategory, 1);
        assertEquals("दोस्ती", title.getText().toString());
        poetry.findViewById(R.id.ImgBack).performClick(); // back to the categories
        assertEquals(View.VISIBLE, poetry.findViewById(R.id.rvPoetryCategory).getVisibility());
        assertEquals("Poetry", title.getText().toString());
        tap(poetry, R.id.rvPoetryCategory, 1);
        tap(poetry, R.id.rvPoetry, 0);
        // The first poem of the friendship array is what tapping row 0 of the second category
        // should return.
        String poem = poetry.getResources().getStringArray(R.array.poetry_friendship)[0];
        assertTrue(poetry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(poetry).getResultCode());
        assertEquals(poem, MainPoetry_Activity.getShayari());

        View picture = editor.findViewById(R.id.flEditor);
        Bitmap before = pixels(picture);
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(1, StickerView.stickers.size());
        TextSticker sticker = (TextSticker) StickerView.stickers.get(0);
        assertEquals(poem, sticker.getText());
        assertEquals(Color.WHITE, sticker.getTextColor());

        // the long poem is shrunk into the sticker's bounds, in the middle of the picture
        editor.TextStickerInvisible();
        Bitmap after = pixels(picture);
        // Holds {left, top, right, bottom} of the changed pixels, starting inverted so that the
        // first changed pixel sets every side.
        int[] ink = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = 0; y < after.getHeight(); y++)
            for (int x = 0; x < after.getWidth(); x++)
                if (after.getPixel(x, y) != before.getPixel(x, y))
                    ink = new int[]{Math.min(ink[0], x), Math.min(ink[1], y), Math.max(ink[2], x), Math.max(ink[3], y)};
        float[] box = sticker.getMappedBoundPoints();
        // The test takes box[0], box[1] as the top-left corner and box[6], box[7] as the
        // bottom-right corner.
        assertTrue(ink[0] >= box[0] && ink[1] >= box[1] && ink[2] <= box[6] && ink[3] <= box[7]);
        // The centre of the changed pixels must lie within 4 px of the picture's centre; for a 400
        // px wide picture that is 196 to 204.
        assertEquals(after.getWidth() / 2f, (ink[0] + ink[2]) / 2f, 4);
        assertEquals(after.getHeight() / 2f, (ink[1] + ink[3]) / 2f, 4);
    }
}
