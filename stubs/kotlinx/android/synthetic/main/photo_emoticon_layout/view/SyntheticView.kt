// Stand-in for the Kotlin Android Extensions synthetic properties of layout/photo_emoticon_layout.xml
// (the compiler plugin that generated them is gone): each id looked up on the view.
package kotlinx.android.synthetic.main.photo_emoticon_layout.view

import net.sytador.qpost.R

val android.view.View.emoticon_album_scrollview_layout: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.emoticon_album_scrollview_layout)
val android.view.View.emoticon_recycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.emoticon_recycler)
