package com.ixmevel.cam.Hardwick;

/**
 * A frame: its category and its image name.
 */
public class Colin {

    private final String categoryName;
    private final String imageName;

    public Colin(String categoryName, String imageName) {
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
