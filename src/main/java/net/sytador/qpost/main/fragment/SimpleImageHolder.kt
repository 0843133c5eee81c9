/*
 * Keeps each row's R.id.image ImageView, looked up once when the holder is created.
 */
package net.sytador.qpost.main.fragment

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.R

class SimpleImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var image: ImageView = itemView.findViewById(R.id.image)
}
