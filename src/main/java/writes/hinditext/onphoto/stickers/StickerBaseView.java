/*
 * Generic FrameLayout base: subclasses provide the list (which this view edits in place), the icon
 * flag and report(). ACTION_DOWN picks a mode, either an icon of the current sticker or else the
 * topmost sticker hit, which becomes handlingSticker in DRAG mode, and copies its matrix into
 * downMatrix. Each MOVE rebuilds the matrix from that copy plus the total offset, scale or
 * rotation since the press. UP decides which event, if any, to report. dispatchDraw draws the
 * child views, then the stickers in list order with the last on top, then the frame and three
 * icons of handlingSticker.
 */
package writes.hinditext.onphoto.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The touch and drawing logic shared by StickerView (text stickers) and StickerImageView
 * (image stickers): each sticker drawn through its matrix; a touch picks the top sticker under
 * the finger (a touch on none is not consumed); drag, scale+rotate / delete / flip icons,
 * constrained, locked and double tap, each reported through report().
 */
public abstract class StickerBaseView<T extends Sticker> extends FrameLayout {
    /**
     * Event codes handed to report(); the subclass maps them to its listener methods.
     */
    protected static final int ADDED = 0, CLICKED = 1, DELETED = 2, DRAG_FINISHED = 3,
            FLIPPED = 4, DOUBLE_TAPPED = 5, ZOOM_FINISHED = 6;
    /**
     * findIcon's result is stored directly as the mode, so icon hits and gesture modes share this
     * one numbering, with ZOOM standing for the corner resize icon.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON_DELETE = 3, ICON_FLIP = 4;
    /**
     * Indexed 0 delete, 1 flip, 2 zoom, in the same order as GLYPHS and the icon corners in
     * dispatchDraw.
     */
    private static final int[] ICON_COLORS = {Color.rgb(229, 57, 53), Color.rgb(30, 136, 229), Color.rgb(67, 160, 71)};
    // glyph strokes of the delete, flip and zoom icons, in units of half the icon radius
    private static final float[][] GLYPHS = {
            {-1, -1, 1, 1, -1, 1, 1, -1},
            {-1, 0, 1, 0, -1, 0, -.5f, -.5f, -1, 0, -.5f, .5f, 1, 0, .5f, -.5f, 1, 0, .5f, .5f},
            {-1, 1, 1, -1, 1, -1, 0, -1, 1, -1, 1, 0, -1, 1, 0, 1, -1, 1, -1, 0}};

    /**
     * Changed by touches, addSticker, replace and remove. Drawing and findIcon also check that it
     * is still in list(), since a subclass's list can change without this view.
     */
    public T handlingSticker;
    private boolean locked, constrained;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    /**
     * Matrix at the moment of the press; every MOVE starts again from it, so steps do not pile up.
     */
    private final Matrix downMatrix = new Matrix();
    private int mode = NONE;
    /**
     * midX and midY are the sticker centre on screen at the press; oldDistance and oldRotation are
     * the finger's distance and angle from that centre.
     */
    private float downX, downY, midX, midY, oldDistance, oldRotation;
    private boolean moved;
    /**
     * lastClicked and lastClickTime link two separate tap gestures into a double tap.
     */
    private T lastClicked;
    private long lastClickTime;

    public StickerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp, for example 36 px at density 3.
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setShadowLayer(density, 0, 0, Color.BLACK);
        iconPaint.setStrokeWidth(2 * density);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);
    }

    /** The static sticker list of the subclass. */
    protected abstract List<T> list();

    /** The static showIcons flag of the subclass. */
    protected abstract boolean iconsShown();

    /** Passes an event (ADDED, CLICKED, ...) on to the subclass's listener. */
    protected abstract void report(int event, T sticker);

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * The new sticker is appended, so it is drawn on top, and it becomes the current sticker.
     */
    public void addSticker(final T sticker) {
        list().add(sticker);
        handlingSticker = sticker;
        // Before layout the view has zero size, so centring is posted to run after layout.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    place(sticker);
                }
            });
        }
        report(ADDED, sticker);
        invalidate();
    }

    /** Puts the sticker in the middle of the view, scaled down if it would not fit. */
    private void place(T sticker) {
        // For example a 1000x800 view and a 2000x500 sticker: min(0.5, 1.6) = 0.5, times 0.8 =
        // 0.4. The sticker shows at 800x200, moved to (100, 300). The cap of 1 means it is never
        // enlarged, and Math.max(1, ...) avoids dividing by a zero size.
        float scale = Math.min(1f, 0.8f * Math.min(getWidth() / (float) Math.max(1, sticker.getWidth()),
                getHeight() / (float) Math.max(1, sticker.getHeight())));
        Matrix matrix = sticker.getMatrix();
        // setScale replaces the whole matrix, so any earlier position or rotation is discarded.
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        invalidate();
    }

    /** Puts sticker in the place of the picked one, keeping its position. */
    public boolean replace(T sticker) {
        int index = list().indexOf(handlingSticker);
        // Fails when there is no current sticker, when it has left the list, or when the new
        // sticker is null.
        if (index < 0 || sticker == null) {
            return false;
        }
        if (sticker != handlingSticker) {
            // Copies the old matrix values, so the newcomer keeps position, scale, rotation and
            // list index. The flipped flag is a separate field and is not copied.
            sticker.getMatrix().set(handlingSticker.getMatrix());
            list().set(index, sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean remove(T sticker) {
        // Nothing is reported when the sticker was not in the list.
        if (!list().remove(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        report(DELETED, sticker);
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Child views are drawn first, so stickers appear over them.
        super.dispatchDraw(canvas);
        List<T> stickers = list();
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas);
        }
        if (iconsShown() && handlingSticker != null && stickers.contains(handlingSticker)) {
            float[] p = handlingSticker.getMappedBoundPoints();
            // Corner pairs are LT (0,1), RT (2,3), LB (4,5), RB (6,7); the lines go LT, RT, RB, LB
            // and back to LT, outlining the rotated box.
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
            // Delete sits at left-top, flip at right-top and zoom at right-bottom; findIcon tests
            // the same corners.
            drawIcon(canvas, p[0], p[1], 0);
            drawIcon(canvas, p[2], p[3], 1);
            drawIcon(canvas, p[6], p[7], 2);
        }
    }

    private void drawIcon(Canvas canvas, float x, float y, int icon) {
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(ICON_COLORS[icon]);
        canvas.drawCircle(x, y, iconRadius, iconPaint);
        // Cloned so the shared static table is not overwritten. For example, with radius 24 and
        // centre (100, 50), an x value of -1 becomes -12 + 100 = 88.
        float[] glyph = GLYPHS[icon].clone();
        for (int i = 0; i < glyph.length; i++) {
            glyph[i] = glyph[i] * iconRadius / 2 + (i % 2 == 0 ? x : y);
        }
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setColor(Color.WHITE);
        canvas.drawLines(glyph, iconPaint);
    }

    /** Which icon of the picked sticker is at (x, y): ICON_DELETE, ICON_FLIP, ZOOM, or NONE. */
    private int findIcon(float x, float y) {
        if (!iconsShown() || handlingSticker == null || !list().contains(handlingSticker)) {
            return NONE;
        }
        float[] p = handlingSticker.getMappedBoundPoints();
        // The hit area is 1.5 times the drawn radius. Delete is tested first, then flip, so on a
        // tiny sticker with overlapping icons delete wins.
        float reach = iconRadius * 1.5f;
        if (Math.hypot(x - p[0], y - p[1]) <= reach) return ICON_DELETE;
        if (Math.hypot(x - p[2], y - p[3]) <= reach) return ICON_FLIP;
        if (Math.hypot(x - p[6], y - p[7]) <= reach) return ZOOM;
        return NONE;
    }

    private T findSticker(float x, float y) {
        List<T> stickers = list();
        // Searches from the end because the last sticker is drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked view consumes no touches, so they reach whatever is below.
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Icons are tested before stickers, so an icon of the current sticker wins even
                // where it overlaps another sticker.
                mode = findIcon(x, y);
                if (mode == NONE) {
                    handlingSticker = findSticker(x, y);
                    invalidate();
                    // A press on empty space clears the selection. Returning false from DOWN means
                    // this view gets no further events of the gesture.
                    if (handlingSticker == null) {
                        return false;
                    }
                    mode = DRAG;
                } else if (mode == ZOOM) {
                    float[] center = handlingSticker.getMappedCenterPoint();
                    midX = center[0];
                    midY = center[1];
                    // Math.max(1, ...) keeps the later scale division finite when the press lands
                    // exactly on the centre.
                    oldDistance = (float) Math.max(1, Math.hypot(x - midX, y - midY));
                    oldRotation = (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
                }
                // In icon modes handlingSticker is already non-null, because findIcon returns NONE
                // when there is none.
                downMatrix.set(handlingSticker.getMatrix());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return true;
                }
                // Once the finger passes the touch slop, moved stays true for the rest of the
                // gesture; this is what separates a tap from a drag.
                if (Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                Matrix matrix = handlingSticker.getMatrix();
                if (mode == DRAG) {
                    matrix.set(downMatrix);
                    // The offset is the total since the press: down at (100, 100) and now at (130,
                    // 90) shifts the copy by (30, -10).
                    matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        constrain(handlingSticker);
                    }
                    invalidate();
                } else if (mode == ZOOM) {
                    // For example, a finger that moves from 50 px to 100 px from the centre
                    // doubles the size around that centre. An angle going from 170 to -170 degrees
                    // gives -340, the same turn as +20. Delete and flip modes change nothing while
                    // moving.
                    float scale = (float) Math.hypot(x - midX, y - midY) / oldDistance;
                    float rotation = (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(rotation - oldRotation, midX, midY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // onUp reads mode, so it must run before mode is reset.
                onUp(x, y, event.getEventTime());
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports nothing.
                mode = NONE;
                return true;
        }
        return true;
    }

    private void onUp(float x, float y, long time) {
        T sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        // Delete and flip act only when the finger is lifted on the same icon it pressed; lifting
        // elsewhere cancels them.
        if ((mode == ICON_DELETE || mode == ICON_FLIP) && findIcon(x, y) == mode) {
            if (mode == ICON_DELETE) {
                remove(sticker);
            } else {
                sticker.flip();
                report(FLIPPED, sticker);
                invalidate();
            }
        } else if (mode == ZOOM && moved) {
            report(ZOOM_FINISHED, sticker);
        } else if (mode == DRAG && moved) {
            report(DRAG_FINISHED, sticker);
        } else if (mode == DRAG) {
            // Compares lift times. For example, lifts at 1000 and 1200 ms with a 300 ms timeout
            // make a double tap. lastClicked is cleared afterwards, so a third tap counts as a new
            // single click.
            if (sticker == lastClicked && time - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                lastClicked = null;
                report(DOUBLE_TAPPED, sticker);
            } else {
                lastClicked = sticker;
                lastClickTime = time;
                report(CLICKED, sticker);
            }
        }
    }

    /** Keeps the sticker's centre inside the view. */
    private void constrain(T sticker) {
        float[] center = sticker.getMappedCenterPoint();
        // Clamps only the centre, so up to half of the sticker can still leave the view. For
        // example width 500 and centre x 560 give dx = -60.
        float dx = Math.max(0, Math.min(getWidth(), center[0])) - center[0];
        float dy = Math.max(0, Math.min(getHeight(), center[1])) - center[1];
        sticker.getMatrix().postTranslate(dx, dy);
    }
}
