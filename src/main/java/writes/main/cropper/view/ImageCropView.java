/*
 * Keeps the crop frame in bitmap pixels and rebuilds a bitmap-to-view matrix on every draw and
 * touch, so the frame survives changes of size and padding. Drawing maps the frame into view
 * space, dims everything outside it and marks its corners. Touches are mapped back through the
 * inverse matrix. A touch-down picks a corner to resize or the inside to move, and moves act on
 * that choice until up or cancel. A new bitmap or ratio drops the frame, and getFrame rebuilds it.
 */
package writes.main.cropper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// shows a bitmap fitted in the view with a crop frame of a fixed aspect ratio;
// drag inside the frame to move it, drag a corner to resize it
public class ImageCropView extends View {

    private Bitmap bitmap;
    private int ratioX = 1, ratioY = 1;
    private RectF frame;                       // in bitmap pixels
    private final Matrix matrix = new Matrix(); // bitmap -> view
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragCorner = -1;               // 0..3 = corner (left-top, right-top, right-bottom, left-bottom), 4 = move
    private float lastX, lastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        frame = null;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        frame = null;
        invalidate();
    }

    // the largest centred frame of the ratio, made on first need
    private RectF getFrame() {
        if (frame == null && bitmap != null) {
            // Widest first, then limited by height if too tall: a 400x300 bitmap at 16:9 gets
            // 400x225 at top 37.5; at 1:1 the height of 400 exceeds 300, so the frame becomes
            // 300x300 at left 50.
            float w = bitmap.getWidth(), h = w * ratioY / ratioX;
            if (h > bitmap.getHeight()) {
                h = bitmap.getHeight();
                w = h * ratioX / ratioY;
            }
            float left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
            frame = new RectF(left, top, left + w, top + h);
        }
        return frame;
    }

    // the picture's pixels under the frame, at the picture's resolution
    public Bitmap getCroppedImage() {
        RectF r = getFrame();
        if (r == null) {
            return null;
        }
        // Rounding can push an edge a pixel past the bitmap, so the origin is floored at 0, the
        // size is cut to what remains, and each side is kept at least 1 for createBitmap.
        int left = Math.max(0, Math.round(r.left)), top = Math.max(0, Math.round(r.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(r.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(r.height()));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    // the bitmap fitted centred in the view
    private void updateMatrix() {
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()),
                Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF f = new RectF(getFrame());
        matrix.mapRect(image);
        matrix.mapRect(f);
        // Four strips around the frame: full-width above and below it, then left and right of it
        // between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(image.left, image.top, image.right, f.top, dimPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, dimPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, dimPaint);
        canvas.drawRect(f, borderPaint);
        float c = 16 * getResources().getDisplayMetrics().density;
        // Corner marks are drawn at twice the border width; halving it afterwards restores the
        // width for the next draw.
        borderPaint.setStrokeWidth(borderPaint.getStrokeWidth() * 2);
        float[] xs = {f.left, f.right, f.right, f.left}, ys = {f.top, f.top, f.bottom, f.bottom};
        for (int i = 0; i < 4; i++) {
            // Left corners (0 and 3) extend right and top corners (0 and 1) extend down, so each
            // mark points into the frame.
            float dx = i == 0 || i == 3 ? c : -c, dy = i < 2 ? c : -c;
            canvas.drawLine(xs[i], ys[i], xs[i] + dx, ys[i], borderPaint);
            canvas.drawLine(xs[i], ys[i], xs[i], ys[i] + dy, borderPaint);
        }
        borderPaint.setStrokeWidth(borderPaint.getStrokeWidth() / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        updateMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        RectF f = getFrame();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // corner hit area: 24dp in view pixels, taken into bitmap pixels
                float slop = inverse.mapRadius(24 * getResources().getDisplayMetrics().density);
                float[] xs = {f.left, f.right, f.right, f.left}, ys = {f.top, f.top, f.bottom, f.bottom};
                dragCorner = -1;
                for (int i = 0; i < 4 && dragCorner < 0; i++) {
                    if (Math.abs(p[0] - xs[i]) < slop && Math.abs(p[1] - ys[i]) < slop) {
                        dragCorner = i;
                    }
                }
                if (dragCorner < 0 && f.contains(p[0], p[1])) {
                    dragCorner = 4;
                }
                lastX = p[0];
                lastY = p[1];
                // Returning false for a touch outside the frame means the view gets no further
                // events of that gesture.
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 4) {
                    // Clamped so the frame stays inside the bitmap: with f.left at 10, a move of
                    // -30 becomes -10.
                    float dx = Math.max(-f.left, Math.min(p[0] - lastX, bitmap.getWidth() - f.right));
                    float dy = Math.max(-f.top, Math.min(p[1] - lastY, bitmap.getHeight() - f.bottom));
                    f.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    resize(p[0], p[1]);
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                return true;
        }
        return true;
    }

    // the dragged corner follows the finger, the opposite corner stays, the ratio is kept
    private void resize(float x, float y) {
        RectF f = getFrame();
        boolean right = dragCorner == 1 || dragCorner == 2, bottom = dragCorner >= 2;
        float ax = right ? f.left : f.right, ay = bottom ? f.top : f.bottom;
        // The anchor is the corner opposite the dragged one. The width may pass neither the
        // bitmap's side edge nor, through the ratio, its top or bottom edge; the minimum is a
        // tenth of the longer side unless less room is left.
        float maxW = Math.min(right ? bitmap.getWidth() - ax : ax, (bottom ? bitmap.getHeight() - ay : ay) * ratioX / ratioY);
        float minW = Math.min(maxW, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        // Uses whichever axis the finger moved further along, in width units; the absolute value
        // keeps the frame on the anchor's side when the finger crosses it. For a 1000x800 bitmap
        // at 1:1 with the right-bottom corner anchored at (100,100): maxW = min(900, 700) = 700
        // and minW = 100. A finger at (500,300) gives w = max(400, 200) = 400, so the frame
        // becomes 100,100,500,500.
        float w = Math.max(Math.abs(x - ax), Math.abs(y - ay) * ratioX / ratioY);
        w = Math.max(minW, Math.min(w, maxW));
        float h = w * ratioY / ratioX;
        f.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }
}
