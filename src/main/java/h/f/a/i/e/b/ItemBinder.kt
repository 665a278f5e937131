/*
 * Lets WifiAdapter hand all row work to one object: create builds the holder for a row kind, and
 * bind fills it from the row at a position.
 */
package h.f.a.i.e.b

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.cmwifi.bean.WifiBean

/** Creates and binds the holders of the Wi-Fi list's row kinds. */
interface ItemBinder {
    /**
     * mAdMap belongs to the adapter and lasts across binds, so views kept in it survive list
     * rebuilds.
     */
    fun bind(
        listener: WifiAdapter.ClickListener?,
        mAdMap: MutableMap<Int, View>,
        mList: MutableList<WifiBean>,
        baseHolder: RecyclerView.ViewHolder,
        position: Int
    )

    fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
