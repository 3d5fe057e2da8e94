/*
 * Image-sticker version of StickerBaseView: it supplies the sticker list, the icon flag and the
 * listener dispatch. The list and showIcons are static, so every StickerImageView shares one set
 * of stickers and one flag, and the stickers outlive any single view. report turns the base view's
 * event codes into calls on OnStickerImageOperationListener and does nothing while no listener is
 * set.
 */
package writes.hinditext.onphoto.imagesticker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import writes.hinditext.onphoto.stickers.StickerBaseView;

/** The view that holds the image stickers (sticker_Imageview in activity_editor). */
public class StickerImageView extends StickerBaseView<StickerImage> {
    /**
     * The base view adds, replaces and removes entries in this shared list in place.
     */
    public static List<StickerImage> stickers = new ArrayList<>();
    /**
     * Read on every draw and every touch through iconsShown; when it is false the border and icons
     * are neither drawn nor hit-tested.
     */
    public static boolean showIcons = true;
    private OnStickerImageOperationListener onStickerOperationListener;

    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** A new view (a new Editor) shows the icons again, after a save has hidden them. */
    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because the flag is static, building any instance turns icons back on for all of them.
        showIcons = true;
    }

    public void setOnStickerOperationListener(OnStickerImageOperationListener listener) {
        onStickerOperationListener = listener;
    }

    @Override
    protected List<StickerImage> list() {
        return stickers;
    }

    @Override
    protected boolean iconsShown() {
        return showIcons;
    }

    @Override
    protected void report(int event, StickerImage sticker) {
        OnStickerImageOperationListener listener = onStickerOperationListener;
        if (listener == null) {
            return;
        }
        // There is no default branch: an event code not listed here is dropped.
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

    /**
     * Each callback gets the sticker concerned. onStickerDeleted is called after the sticker has
     * already left the list.
     */
    public interface OnStickerImageOperationListener {
        void onStickerAdded(StickerImage sticker);

        void onStickerClicked(StickerImage sticker);

        void onStickerDeleted(StickerImage sticker);

        void onStickerDragFinished(StickerImage sticker);

        void onStickerFlipped(StickerImage sticker);

        void onStickerDoubleTapped(StickerImage sticker);

        void onStickerZoomFinished(StickerImage sticker);
    }
}
