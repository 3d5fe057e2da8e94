/*
 * Holds a wallpaper's name, path, thumbnail and whether it comes from the app assets, all fixed at
 * construction; only the path and that flag can be read.
 */
package writes.hinditext.onphoto.utils;

public class Wallpapermodel {

    private String name;
    private String path;
    private String thumb;
    private boolean isfromassets;

    public Wallpapermodel(String name, String path, String thumb, boolean isfromassets) {
        this.name = name;
        this.path = path;
        this.thumb = thumb;
        this.isfromassets = isfromassets;
    }

    public String getPath() {
        return path;
    }

    public boolean isIsfromassets() {
        return isfromassets;
    }
}
