/*
 * Displays a drawable through its own image matrix, which first fits the drawable to the view.
 * Pinch gestures then scale it about the fingers' focus, and one-finger drags shift it. Any new
 * drawable, scale type or view size discards the zoom and pan and refits the picture. The zoom
 * field tracks the product of the applied scale factors, so a pinch stays between 1x and 5x of the
 * fitted size; panning has no limit.
 */
package writes.hinditext.onphoto.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

// an ImageView the user pans (one finger) and pinch-zooms (two fingers), 1x to 5x
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 5f;
    private Matrix matrix;
    private Matrix.ScaleToFit fit;
    private ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        // The super constructor may call the overridden setScaleType before this line, and fit has
        // no initializer, so a value set there is kept; CENTER is the default otherwise.
        if (fit == null) {
            fit = Matrix.ScaleToFit.CENTER;
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so zoom stays in 1..5: at zoom 4 a factor of 1.5 becomes
                // min(1.5, 5/4) = 1.25, giving zoom 5; at zoom 1 any shrink becomes max(1/1, …) =
                // 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        super.setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    // FIT_XY fills the view; any other type fits the picture centred; zooming works on top of either
    @Override
    public void setScaleType(ScaleType scaleType) {
        fit = scaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
        super.setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    public void resetZoom() {
        Drawable d = getDrawable();
        // Also reached from the super constructor before matrix exists, and before layout while
        // the size is still zero.
        if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        zoom = 1f;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), fit);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the remaining finger's position becomes the last
                // position, so the next one-finger move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        return true;
    }
}
