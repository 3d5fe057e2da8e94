package writes.hinditext.onphoto.imagesticker;

/** An entry of the Editor's (unused) list of added image stickers. */
public class StickerListModelImage {
}
