// Stand-in for CropIwa (com.steelkiwi:cropiwa, JCenter only, not served): the image's scale limits; apply() redraws the view.
package com.steelkiwi.cropiwa.config;

public class CropIwaImageViewConfig {
    private final Runnable onApply;
    private float minScale = 1f;

    public CropIwaImageViewConfig(Runnable onApply) {
        this.onApply = onApply;
    }

    public CropIwaImageViewConfig setMinScale(float minScale) {
        this.minScale = minScale;
        return this;
    }

    public float getMinScale() {
        return minScale;
    }

    public void apply() {
        onApply.run();
    }
}
