package com.ixmevel.cam.Hardwick;

/**
 * A sticker: its pack and its image name.
 */
public class StickerBean {

    private final String sticker;
    private final String images;

    public StickerBean(String sticker, String images) {
        this.sticker = sticker;
        this.images = images;
    }

    public String getSticker() {
        return sticker;
    }

    public String getImages() {
        return images;
    }
}
