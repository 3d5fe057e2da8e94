package writes.hinditext.onphoto.imagesticker;

import writes.hinditext.onphoto.stickers.Sticker;

/** An image sticker: a Sticker whose content is its drawable (getDrawable()). */
public abstract class StickerImage extends Sticker {
}
