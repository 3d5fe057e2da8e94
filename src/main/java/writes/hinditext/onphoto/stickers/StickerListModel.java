package writes.hinditext.onphoto.stickers;

/** An entry of the Editor's list of added stickers: the view that holds it and whether it is text. */
public class StickerListModel {
    private StickerView stickers;
    private boolean isTextSticker;

    public void setStickers(StickerView stickers) {
        this.stickers = stickers;
    }

    public void setIsTextSticker(boolean isTextSticker) {
        this.isTextSticker = isTextSticker;
    }
}
