/*
 * Button with one extra sizing helper that rewrites its current layout params in place, or creates
 * plain ones when it has none, and applies them again.
 */
package writes.hinditext.onphoto.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

public class KeyboardButton extends Button {

    public KeyboardButton(Context context) {
        super(context);
    }

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // width in pixels, height in dp; keeps the parent's kind of layout params (and margins)
    public void setLayoutParams(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A button not yet added to a parent has no params, so plain ViewGroup.LayoutParams are
        // made; the height 0 is overwritten just below.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, 0);
        }
        params.width = width;
        // For example 48 dp at density 2.0 gives 96 px; 33 dp at density 1.5 gives 49.5, which
        // rounds to 50.
        params.height = Math.round(height * getResources().getDisplayMetrics().density);
        // Setting the params again is what makes the view request a new layout.
        setLayoutParams(params);
    }
}
