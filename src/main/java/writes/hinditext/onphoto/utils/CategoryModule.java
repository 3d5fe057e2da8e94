/*
 * Holds one category's name, url and folder path, fixed by the constructor, plus two list
 * positions and a selection flag that callers set. The setters store any value without checks, so
 * keeping the positions in line with the image list is up to the caller.
 */
package writes.hinditext.onphoto.utils;

public class CategoryModule {

    private String categoryName;
    private String url;
    private String categoryPath;
    // position just after this category's last image in the whole image list
    private int itemCount;
    private int folderFirstPosition;
    private boolean select;

    public CategoryModule(String categoryName, String url, String categoryPath) {
        this.categoryName = categoryName;
        this.url = url;
        this.categoryPath = categoryPath;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getFolderFirstPosition() {
        return folderFirstPosition;
    }

    public void setFolderFirstPosition(int folderFirstPosition) {
        this.folderFirstPosition = folderFirstPosition;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only this category's flag changes; nothing here clears the flags of other categories.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
