/*
 * Stickers live in one static list with a static icons flag, so every StickerView instance draws
 * and edits the same stickers. The base class reads them through list() and iconsShown() and calls
 * report() with an event code. This class forwards that code to the single listener set on it, and
 * reports nothing while no listener is set.
 */
package writes.hinditext.onphoto.stickers;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** The view that holds the text stickers (sticker_view in activity_editor). */
public class StickerView extends StickerBaseView<Sticker> {
    /**
     * Static, so the stickers outlast the view that added them and are shared by all instances;
     * clearing this list clears every StickerView.
     */
    public static List<Sticker> stickers = new ArrayList<>();
    public static boolean showIcons = true;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** A new view (a new Editor) shows the icons again, after a save has hidden them. */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showIcons = true;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    @Override
    protected List<Sticker> list() {
        return stickers;
    }

    @Override
    protected boolean iconsShown() {
        return showIcons;
    }

    @Override
    protected void report(int event, Sticker sticker) {
        // Read once into a local, so the null check and the call use the same listener.
        OnStickerOperationListener listener = onStickerOperationListener;
        if (listener == null) {
            return;
        }
        // Each event code reaches exactly one callback; a code with no case here is dropped
        // silently.
        switch (event) {
            case ADDED: listener.onStickerAdded(sticker); break;
            case CLICKED: listener.onStickerClicked(sticker); break;
            case DELETED: listener.onStickerDeleted(sticker); break;
            case DRAG_FINISHED: listener.onStickerDragFinished(sticker); break;
            case FLIPPED: listener.onStickerFlipped(sticker); break;
            case DOUBLE_TAPPED: listener.onStickerDoubleTapped(sticker); break;
            case ZOOM_FINISHED: listener.onStickerZoomFinished(sticker); break;
        }
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);
    }
}
