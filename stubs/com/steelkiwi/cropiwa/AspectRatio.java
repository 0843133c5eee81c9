// Stand-in for CropIwa (com.steelkiwi:cropiwa, JCenter only, not served): the crop area's width:height ratio.
package com.steelkiwi.cropiwa;

public class AspectRatio {
    private final int width;
    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getRatio() {
        return (float) width / height;
    }
}
