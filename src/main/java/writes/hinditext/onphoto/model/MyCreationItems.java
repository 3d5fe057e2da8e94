/*
 * Value object for one saved image: id, file path, name, last-modified time in milliseconds and a
 * selected flag, all set once in the constructor. Only the path and time have getters; the
 * activity uses them to list paths and sort newest first.
 */
package writes.hinditext.onphoto.model;

public class MyCreationItems {

    private String id;
    private String imagePath;
    private String name;
    private long dateTime;
    private boolean selected;

    public MyCreationItems(String id, String imagePath, String name, long dateTime, boolean selected) {
        this.id = id;
        this.imagePath = imagePath;
        this.name = name;
        this.dateTime = dateTime;
        this.selected = selected;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getDateTime() {
        return dateTime;
    }
}
