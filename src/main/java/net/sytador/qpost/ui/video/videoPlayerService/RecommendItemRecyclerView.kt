/*
 * A RecyclerView that gives itself a vertical LinearLayoutManager, so the list lays out even when
 * no manager is set elsewhere.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The vertical list of a live cast's recommended goods.
 */
class RecommendItemRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    init {
        // A manager already set from the layout's attributes during RecyclerView's constructor is
        // kept.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
    }
}
