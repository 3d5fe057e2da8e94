package writes.hinditext.onphoto.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorPicker {

    // tints for the photo (MULTIPLY): white first leaves the photo as it is
    public static List<Integer> EffectColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        for (int hue = 0; hue < 360; hue += 30) {
            colors.add(Color.HSVToColor(new float[]{hue, 0.35f, 1f}));
        }
        colors.add(Color.LTGRAY);
        colors.add(Color.GRAY);
        return colors;
    }

    // text colours: white, greys, black, then bright and dark shades across the hues
    public static List<Integer> HSVColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        colors.add(Color.LTGRAY);
        colors.add(Color.GRAY);
        colors.add(Color.BLACK);
        for (int hue = 0; hue < 360; hue += 20) {
            colors.add(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        }
        for (int hue = 0; hue < 360; hue += 20) {
            colors.add(Color.HSVToColor(new float[]{hue, 1f, 0.55f}));
        }
        return colors;
    }
}
