// Stand-in for the view properties the Kotlin Android Extensions plugin (gone from Kotlin 2) generated
// for layout chat_picture_video_layout: each view of the activity's layout looked up by its id. The
// layout's checked-in data binding names two of these views alphaView and circleProgressBar, so those
// two properties look up the ids the binding uses.
package kotlinx.android.synthetic.main.chat_picture_video_layout

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.ui.custom.CircularProgressBar

val Activity.alpha_view: View get() = findViewById(R.id.alphaView)
val Activity.bottom_layout: RelativeLayout get() = findViewById(R.id.bottom_layout)
val Activity.circle_progress_bar: CircularProgressBar get() = findViewById(R.id.circleProgressBar)
val Activity.count_textview: TextView get() = findViewById(R.id.count_textview)
val Activity.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
val Activity.right_textview: TextView get() = findViewById(R.id.right_textview)
val Activity.share_text: TextView get() = findViewById(R.id.share_text)
