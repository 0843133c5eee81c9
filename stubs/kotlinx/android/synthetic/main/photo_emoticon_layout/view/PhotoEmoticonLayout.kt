// Stand-in for the view properties the Kotlin Android Extensions plugin (gone from Kotlin 2) generated
// for layout photo_emoticon_layout: each view of the layout looked up by its id.
package kotlinx.android.synthetic.main.photo_emoticon_layout.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R

val View.emoticon_album_scrollview_layout: RecyclerView get() = findViewById(R.id.emoticon_album_scrollview_layout)
val View.emoticon_recycler: RecyclerView get() = findViewById(R.id.emoticon_recycler)
