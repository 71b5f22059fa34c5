package com.ixmevel.cam.Hardwick;

/**
 * A frame: its category and its image name.
 */
public class FrameBean {

    private final String categoryName;
    private final String imageName;

    public FrameBean(String categoryName, String imageName) {
        this.categoryName = categoryName;
        this.imageName = imageName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageName() {
        return imageName;
    }
}
