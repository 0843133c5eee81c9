// Stand-in for the view properties the Kotlin Android Extensions plugin (gone from Kotlin 2) generated
// for layout media_crop_layout: each view of the layout looked up by its id.
package kotlinx.android.synthetic.main.media_crop_layout.view

import android.view.View
import android.widget.TextView
import net.sytador.qpost.R
import net.sytador.qpost.ui.picture.customgallery.uCrop.view.UCropView

val View.crop_1_1: View get() = findViewById(R.id.crop_1_1)
val View.crop_1_1_text: TextView get() = findViewById(R.id.crop_1_1_text)
val View.crop_3_4: View get() = findViewById(R.id.crop_3_4)
val View.crop_3_4_text: TextView get() = findViewById(R.id.crop_3_4_text)
val View.crop_4_3: View get() = findViewById(R.id.crop_4_3)
val View.crop_4_3_text: TextView get() = findViewById(R.id.crop_4_3_text)
val View.crop_9_16: View get() = findViewById(R.id.crop_9_16)
val View.crop_9_16_text: TextView get() = findViewById(R.id.crop_9_16_text)
val View.crop_16_9: View get() = findViewById(R.id.crop_16_9)
val View.crop_16_9_text: TextView get() = findViewById(R.id.crop_16_9_text)
val View.crop_image: UCropView get() = findViewById(R.id.crop_image)
val View.select_layout: View get() = findViewById(R.id.select_layout)
