/*
 * Image sticker whose content is a Drawable drawn at its intrinsic size. The bounds are set once
 * in the constructor to the same 0..width, 0..height box that Sticker uses for its matrix, corners
 * and hit tests.
 */
package writes.hinditext.onphoto.imagesticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** An image sticker that draws a drawable at its intrinsic size. */
public class DrawableStickerImage extends StickerImage {
    private final Drawable drawable;

    public DrawableStickerImage(Drawable drawable) {
        this.drawable = drawable;
        // Drawables without an intrinsic size report -1, which would give empty bounds here.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
