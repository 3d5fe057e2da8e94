package writes.hinditext.onphoto.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A text sticker: its text laid out with a StaticLayout within the bounds of its drawable,
 * with colour or a two-colour vertical gradient, alpha, typeface and shadow.
 * Text sizes are in sp, as in the Text screen.
 */
public class TextSticker extends Sticker {
    private static final float MIN_TEXT_SIZE = 6;
    private final DisplayMetrics metrics;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private float maxTextSize = 24;
    private int textColor = Color.BLACK, textColor2 = Color.BLACK, alpha = 255, lineCount;
    private boolean multicolor;
    private int shadowX, shadowY, radius, shadowColor = Color.GRAY;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        textPaint.setColor(textColor);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        staticLayout = null;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /** The drawable's width, or 300dp when it has no size of its own. */
    @Override
    public int getWidth() {
        int width = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return width > 0 ? width : (int) (300 * metrics.density);
    }

    /** The drawable's height, or 150dp when it has no size of its own. */
    @Override
    public int getHeight() {
        int height = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return height > 0 ? height : (int) (150 * metrics.density);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        staticLayout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        staticLayout = null;
        return this;
    }

    public Typeface getTypeFace() {
        return textPaint.getTypeface();
    }

    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        return this;
    }

    public int getTextAlpha() {
        return alpha;
    }

    /** Sets the size (sp) the text is drawn at, at most: resizeText makes it smaller if it does not fit. */
    public TextSticker setTextSize(float size) {
        textPaint.setTextSize(toPixels(size));
        return setMaxTextSize(size);
    }

    public TextSticker setMaxTextSize(float size) {
        maxTextSize = size;
        staticLayout = null;
        return this;
    }

    public float getTextsize() {
        return maxTextSize;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        staticLayout = null;
        return this;
    }

    public TextSticker setTextShadowAngle(int x, int y) {
        shadowX = x;
        shadowY = y;
        return applyShadow();
    }

    public int getshadowX() {
        return shadowX;
    }

    public int getshadowY() {
        return shadowY;
    }

    public TextSticker setRadius(int radius) {
        this.radius = radius;
        return applyShadow();
    }

    public int getRadius() {
        return radius;
    }

    public TextSticker setTextShadowColor(int color) {
        shadowColor = color;
        return applyShadow();
    }

    public int getshadowColor() {
        return shadowColor;
    }

    public TextSticker setTextShadowBlur(int blur) {
        return setRadius(blur);
    }

    private TextSticker applyShadow() {
        textPaint.setShadowLayer(radius, shadowX, shadowY, shadowColor);
        return this;
    }

    public TextSticker setMulticolor(boolean multicolor) {
        this.multicolor = multicolor;
        return this;
    }

    public boolean isMultcolor() {
        return multicolor;
    }

    public TextSticker setTextcolor2(int color) {
        textColor2 = color;
        return this;
    }

    public int getTextcolor2() {
        return textColor2;
    }

    /** The height (px) of the text that the gradient spans. */
    public TextSticker setLineCount(int lineCount) {
        this.lineCount = lineCount;
        return this;
    }

    public int getLineCount() {
        return lineCount;
    }

    /** A vertical gradient from the text colour to the second colour when multicolour, else none. */
    public TextSticker setshader() {
        textPaint.setShader(multicolor
                ? new LinearGradient(0, 0, 0, lineCount, textColor, textColor2, Shader.TileMode.CLAMP) : null);
        return this;
    }

    /** Lays the text out at the largest size, no larger than the max size, whose lines fit the height. */
    public TextSticker resizeText() {
        int width = getWidth(), height = getHeight();
        float size = toPixels(maxTextSize);
        staticLayout = layout(size, width);
        while (staticLayout.getHeight() > height && size > toPixels(MIN_TEXT_SIZE)) {
            size = Math.max(toPixels(MIN_TEXT_SIZE), size - Math.max(1, size / 20));
            staticLayout = layout(size, width);
        }
        return this;
    }

    @SuppressWarnings("deprecation")
    private StaticLayout layout(float size, int width) {
        textPaint.setTextSize(size);
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, true);
    }

    private float toPixels(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        if (staticLayout == null) {
            resizeText();
        }
        canvas.translate(0, (getHeight() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
    }
}
