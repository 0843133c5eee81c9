// Stand-in for the Kotlin Android Extensions synthetic properties of layout/media_crop_layout.xml
// (the compiler plugin that generated them is gone): each id looked up on the view.
package kotlinx.android.synthetic.main.media_crop_layout.view

import net.sytador.qpost.R

val android.view.View.crop_1_1: android.widget.LinearLayout
    get() = findViewById(R.id.crop_1_1)
val android.view.View.crop_1_1_text: android.widget.TextView
    get() = findViewById(R.id.crop_1_1_text)
val android.view.View.crop_3_4: android.widget.LinearLayout
    get() = findViewById(R.id.crop_3_4)
val android.view.View.crop_3_4_text: android.widget.TextView
    get() = findViewById(R.id.crop_3_4_text)
val android.view.View.crop_4_3: android.widget.LinearLayout
    get() = findViewById(R.id.crop_4_3)
val android.view.View.crop_4_3_text: android.widget.TextView
    get() = findViewById(R.id.crop_4_3_text)
val android.view.View.crop_9_16: android.widget.LinearLayout
    get() = findViewById(R.id.crop_9_16)
val android.view.View.crop_9_16_text: android.widget.TextView
    get() = findViewById(R.id.crop_9_16_text)
val android.view.View.crop_16_9: android.widget.LinearLayout
    get() = findViewById(R.id.crop_16_9)
val android.view.View.crop_16_9_text: android.widget.TextView
    get() = findViewById(R.id.crop_16_9_text)
val android.view.View.crop_image: net.sytador.qpost.ui.picture.customgallery.uCrop.view.UCropView
    get() = findViewById(R.id.crop_image)
val android.view.View.select_layout: android.widget.LinearLayout
    get() = findViewById(R.id.select_layout)
