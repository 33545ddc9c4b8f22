package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds a row of the store list or of a store's opening times; the adapters bind its item view. */
class OpeningTimesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
