/*
 * Connects mList to RecyclerView by handing every create and bind to the ItemBinder, together with
 * the click listener and the ad map.
 */
package h.f.a.i.e.b

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.cmwifi.bean.WifiBean

/** The Wi-Fi list: the view type is the row's type, holders and binding come from the binder. */
class WifiAdapter(
    private val binder: ItemBinder,
    private val listener: ClickListener?,
    private val mList: MutableList<WifiBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The map lives as long as the adapter; the ad row test finds the same ad view after a
     * rebuild.
     */
    private val mAdMap = HashMap<Int, View>()

    override fun getItemCount() = mList.size

    /**
     * The row's type is the view type, so holders are only reused between rows of the same kind; a
     * null type gives 0.
     */
    override fun getItemViewType(position: Int) = mList[position].type ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = binder.create(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        binder.bind(listener, mAdMap, mList, holder, position)

    interface ClickListener {
        fun canClick(): Boolean
    }
}
