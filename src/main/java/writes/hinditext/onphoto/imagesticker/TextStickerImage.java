package writes.hinditext.onphoto.imagesticker;

/** An entry of the Editor's (unused) list of text stickers on the image-sticker view. */
public class TextStickerImage {
}
