// Stand-in for the Kotlin Android Extensions synthetic properties of layout/chat_picture_video_layout.xml
// (the compiler plugin that generated them is gone): each id looked up on the activity.
package kotlinx.android.synthetic.main.chat_picture_video_layout

import net.sytador.qpost.R

val android.app.Activity.right_textview: android.widget.TextView
    get() = findViewById(R.id.right_textview)
val android.app.Activity.share_text: android.widget.TextView
    get() = findViewById(R.id.share_text)
val android.app.Activity.count_textview: android.widget.TextView
    get() = findViewById(R.id.count_textview)
val android.app.Activity.bottom_layout: android.widget.RelativeLayout
    get() = findViewById(R.id.bottom_layout)
val android.app.Activity.recyclerview: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recyclerview)
val android.app.Activity.alpha_view: android.view.View
    get() = findViewById(R.id.alpha_view)
val android.app.Activity.circle_progress_bar: net.sytador.qpost.ui.custom.CircularProgressBar
    get() = findViewById(R.id.circle_progress_bar)
