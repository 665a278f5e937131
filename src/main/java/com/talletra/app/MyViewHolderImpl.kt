/*
 * Binds a RecyclerView list of WifiBean items to five kinds of row, chosen by the bean's type: a
 * top status row, a row of clean and network tool buttons, a scanned network entry, a prompt to
 * turn Wi-Fi on, and an ad slot. create inflates the layout and builds the holder for a view type.
 * bind later casts the holder back to the matching class, so the adapter's view type for a
 * position must equal that bean's type, or the cast throws ClassCastException. The top row and the
 * tools row read a stored network_state integer on each bind to choose their texts and click
 * targets. Ad views are cached in the caller's mAdMap by position and moved into the frame when
 * that position is bound again.
 */
package com.talletra.app

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import com.alvaza.cmwifi.bean.WifiBean
import com.alvaza.cmwifi.main.anim.CourseAnimActivity
import com.alvaza.cmwifi.main.new_clean.JunkCleanActivity
import com.alvaza.cmwifi.main.network.WifiInfoActivity
import com.alvaza.cmwifi.main.network.WifiTestSpeedActivity
import com.lingdong.wifilink.key.R

import f.e.a.CMMediationFactory
import f.e.a.b.d.AdService

import h.f.a.f.ServiceFactory
import h.f.a.f.i.WifiRepository
import h.f.a.f.k.CleanService
import h.f.a.h.Analytics
import h.f.a.i.e.b.ItemBinder
import h.f.a.i.e.b.WifiAdapter
import h.f.a.j.AppUtils
import h.f.a.j.ResUtils
import h.f.a.j.TrafficUtils
import h.f.a.j.ViewUtils
import h.f.a.j.WifiUtils

/**
 * Holds no state of its own. All row state lives in the holders, the list and the ad map that the
 * caller passes in, so one instance can serve every row.
 */
class MyViewHolderImpl : ItemBinder{
    /**
     * 绑定ViewHolder与数据
     */
    override fun bind(
        listener: WifiAdapter.ClickListener?,
        mAdMap: MutableMap<Int, View>,
        mList: MutableList<WifiBean>,
        baseHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        //处理数据源
        if (mList.size <= 0) {
            // With an empty list nothing is bound, and the holder keeps whatever texts and
            // listeners it had before.
            return
        }
        // This bean picks both the holder class to cast to and the content shown, so its type must
        // match the view type the holder was created with.
        val bean = mList[position]
        // A bean with no type is skipped entirely, so a recycled holder keeps its earlier content.
        if(bean.type == null) return
        val type = bean.type
        // Only types 1 to 5 are handled, and any other value binds nothing.
        when {
            type == 1 -> {//top
                val holder = baseHolder as WifiTopViewHolder
                // network_state is read again on every bind, so the row only changes after it is
                // rebound. Values other than 1, 5, 2 and 3 leave the row as it was.
                val netType = AppUtils.getInt("network_state")
                when (netType) {
                    1 -> {//wifi
                        // The speed text is taken once at bind time and stays fixed until the row
                        // is bound again.
                        holder.tvCurSpeed.text = TrafficUtils.getInstance().currentSpeed()
                        holder.tvState.text = bean.name
                        holder.tvBgState.text = ResUtils.getString(R.string.curr_net_speed)
                        // Clearing the background removes the lost-connection icon that the 2, 3
                        // branch sets, in case this holder was last bound in that state.
                        holder.tvBgState.background =null
                        holder.tvBoost.text = ResUtils.getString(R.string.item_wifi_top_boost)
                        holder.tvBoost.setBackgroundResource(R.drawable.bg_circular_wifi_button)
                        // A null listener allows every click. If canClick returns false, the click
                        // is dropped before any tracking or navigation.
                        holder.tvBoost.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("acceleration")
                            // The wifi case passes 11 and the mobile case below passes 15, both
                            // with the source "main".
                            CourseAnimActivity.start(
                                holder.itemView.context,
                                11,
                                "main"
                            )
                        }
                    }
                    5 -> {//移动网络
                        holder.tvState.text = ResUtils.getString(R.string.mobile)
                        holder.tvCurSpeed.text = TrafficUtils.getInstance().currentSpeed()
                        holder.tvBgState.text = ResUtils.getString(R.string.curr_net_speed)
                        holder.tvBgState.background=null
                        holder.tvBoost.text = ResUtils.getString(R.string.item_wifi_top_boost)
                        holder.tvBoost.setBackgroundResource(R.drawable.bg_circular_wifi_button)
                        holder.tvBoost.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("move")
                            CourseAnimActivity.start(
                                holder.itemView.context,
                                15,
                                "main"
                            )
                        }
                    }
                    // States 2 and 3 set only the background, the speed text and the button. This
                    // button skips the canClick check and turns Wi-Fi on directly.
                    2, 3 -> {
                        // The icon set here is cleared again by the wifi and mobile branches when
                        // the holder is reused.
                        holder.tvBgState.setBackgroundResource(R.drawable.icon_lost_wifi)
                        holder.tvCurSpeed.text = ResUtils.getString(R.string.network_no_open)
                        holder.tvBoost.text = ResUtils.getString(R.string.open_now)
                        holder.tvBoost.setBackgroundResource(R.drawable.bg_circular_wifi_button)
                        holder.tvBoost.setOnClickListener {
                            Analytics.track("wifi_open")
                            WifiUtils.openWifi()
                        }
                    }
                }
            }
            type == 2 -> {
                val holder = baseHolder as WifiCleanViewHolder
                val netType = AppUtils.getInt("network_state")
                when (netType) {
                    1 -> {//wifi
                        // linNetwork is shown explicitly because states 2 and 3 hide it, and the
                        // same holder may come back in a different state.
                        ViewUtils.show(holder.linNetwork)
                        holder.checkNetwork.text =
                            ResUtils.getString(R.string.item_wifi_top_anti_rubbing_net)
                        holder.networkSpeed.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("velocity")

                            // run only scopes the intent setup. FLAG_ACTIVITY_NEW_TASK is added
                            // when the item view's context is not an Activity, because Android
                            // requires it to start an activity from such a context.
                            run {
                                val context = holder.itemView.context
                                val intent = Intent(context, WifiTestSpeedActivity::class.java)
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                context.startActivity(intent)
                            }

                        }
                        // checkNetwork and networkBoost both log "rubbing", but they start the
                        // anim screen with different codes, 14 and 18.
                        holder.checkNetwork.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("rubbing")
                            CourseAnimActivity.start(
                                holder.itemView.context,
                                14,
                                "main"
                            )
                        }
                        holder.networkBoost.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("rubbing")
                            CourseAnimActivity.start(
                                holder.itemView.context,
                                18,
                                "main"
                            )
                        }
                    }
                    // In this state checkNetwork gets the safe test text and code 16. The speed
                    // test and networkBoost work as in the wifi branch.
                    5 -> {//移动网络
                        ViewUtils.show(holder.linNetwork)
                        holder.checkNetwork.text =
                            ResUtils.getString(R.string.safe_test_text)
                        holder.checkNetwork.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("safe")
                            CourseAnimActivity.start(
                                holder.itemView.context,
                                16,
                                "main"
                            )
                        }
                        holder.networkSpeed.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("velocity")

                            run {
                                val context = holder.itemView.context
                                val intent = Intent(context, WifiTestSpeedActivity::class.java)
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                context.startActivity(intent)
                            }
                        }
                        holder.networkBoost.setOnClickListener {
                            if (listener != null) {
                                if (!listener.canClick()) return@setOnClickListener
                            }
                            Analytics.track("rubbing")
                            CourseAnimActivity.start(
                                holder.itemView.context,
                                18,
                                "main"
                            )
                        }
                    }
                    // With states 2 and 3 only the network group is hidden, and listeners from an
                    // earlier bind stay attached to its buttons.
                    2 -> {
                        ViewUtils.hide(holder.linNetwork)
                    }
                    3 -> {
                        ViewUtils.hide(holder.linNetwork)
                    }
                }

                // boost, cool and deepClean get their listeners after the state switch, whatever
                // the value of network_state.
                holder.boost.setOnClickListener {
                    if (listener != null) {
                        if (!listener.canClick()) return@setOnClickListener
                    }
                    Analytics.track("boost")
                    CourseAnimActivity.start(holder.itemView.context, 3, "main")
                }
                holder.cool.setOnClickListener {
                    if (listener != null) {
                        if (!listener.canClick()) return@setOnClickListener
                    }
                    Analytics.track("cool")
                    CourseAnimActivity.start(
                        holder.itemView.context,
                        2,
                        "main"
                    )
                }
                holder.deepClean.setOnClickListener {
                    if (listener != null) {
                        if (!listener.canClick()) return@setOnClickListener
                    }
                    Analytics.track("clear")
                    // CleanService is looked up on each click. canClean(0) decides between the
                    // anim screen with code 0 and opening JunkCleanActivity directly.
                    val cleanService =
                        ServiceFactory.getInstance().getInstance(CleanService::class.java)
                    if (cleanService.canClean(0)) {
                        CourseAnimActivity.start(
                            holder.itemView.context,
                            0,
                            "main"
                        )
                    } else {
                        JunkCleanActivity.start(holder.itemView.context, "main")
                    }

                }
            }
            type == 3 -> {//wifi列表项
                val holder = baseHolder as WifiViewHolder
                // A null scan result leaves the name null, skips the connect visibility update and
                // makes the row click do nothing after tracking.
                holder.name.text = bean.result?.SSID
                // The level 3 icon is the default. A level such as 60, which matches none of 100,
                // 80 or 30, therefore shows the same icon as 100.
                var drawable = holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                when (bean.level) {
                    100 -> {
                        drawable =
                            holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                    }
                    80 -> {
                        drawable =
                            holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_2)
                    }
                    30 -> {
                        drawable =
                            holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_1)
                    }
                }
                // The chosen icon goes to the left of the name at its intrinsic size.
                holder.name.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
                )
                // 已连接或名称为空的网络不显示连接按钮
                bean.result?.SSID?.let { ssid ->
                    val trim = AppUtils.trim(ssid)
                    // Only the blank check uses the trimmed value, and the current SSID is
                    // compared with the untrimmed one. When the SSID is null, connect keeps its
                    // previous visibility.
                    if (trim.isNullOrEmpty() || WifiUtils.getCurrentSsid() == ssid) {
                        ViewUtils.hide(holder.connect)
                    } else {
                        ViewUtils.show(holder.connect)
                    }
                }
                holder.itemView.setOnClickListener {
                    if (listener != null) {
                        if (!listener.canClick()) return@setOnClickListener
                    }
                    Analytics.track("wifi_list")
                    bean.result?.run {
                        val repository = ServiceFactory.getInstance()
                            .getInstance(WifiRepository::class.java)
                        // The scan result is stored in WifiRepository before WifiInfoActivity
                        // starts with 2, so it is already saved when that screen opens.
                        repository.saveScanResult(this)
                        WifiInfoActivity.start(holder.itemView.context, 2)
                    }
                }
            }
            type == 4 -> {
                val holder = baseHolder as WifiLostViewHolder
                // This handler has no canClick check and turns Wi-Fi on directly on every tap.
                holder.openWifi.setOnClickListener {
                    Analytics.track("wifi_open")
                    WifiUtils.openWifi()
                }
            }
            type == 5 -> {
                val holder = baseHolder as WifiADViewHolder
                val flAd = holder.flAd
                // The frame starts hidden and is shown only once a view sits in it, so an ad that
                // fails to show leaves no empty slot.
                ViewUtils.hide(flAd)

                // mAdMap is keyed by adapter position, so the cached view belongs to whichever row
                // is at this position now.
                val cacheView = mAdMap[position]
                if (cacheView != null) {
                    //移除父布局
                    val parentView = cacheView.parent as? ViewGroup
                    // A view can have only one parent. The cached view may still be inside another
                    // holder's frame, and addView would throw IllegalStateException if it were not
                    // detached first.
                    parentView?.removeView(cacheView)
                    // Clears any ad left in this frame from the holder's previous bind.
                    flAd.removeAllViews()
                    flAd.addView(cacheView)
                    ViewUtils.show(flAd)
                } else {
                    val adService = CMMediationFactory.getInstance().getInstance(AdService::class.java)
                    // showAd fills flAd itself. Its return value and the frame's child count
                    // together decide whether anything is cached.
                    val showAd = adService.showAd("view_ad_main", flAd)
                    if (showAd) {
                        if (flAd.childCount > 0) {
                            // 缓存已展示的广告视图，复用时直接添加
                            val showView = flAd[0]
                            mAdMap[position] = showView
                            ViewUtils.show(flAd)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for type 1. It looks up its four text views once at creation, so bind does not search
     * the view tree each time.
     */
    internal inner class WifiTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvState: TextView
        val tvBgState: TextView
        val tvCurSpeed: TextView
        val tvBoost: TextView

        init {
            tvState = itemView.findViewById(R.id.item_tv_wifi_state)
            tvBgState = itemView.findViewById(R.id.item_tv_bg_state)
            tvCurSpeed = itemView.findViewById(R.id.item_tv_cur_speed)
            tvBoost = itemView.findViewById(R.id.item_tv_boost)
        }
    }

    /**
     * Holder for type 2. linNetwork is the group that bind shows or hides according to
     * network_state.
     */
    internal inner class WifiCleanViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val deepClean: TextView
        val boost: TextView
        val cool: TextView
        val networkBoost: TextView
        val networkSpeed: TextView
        val checkNetwork: TextView
        val linNetwork: LinearLayout

        init {
            deepClean = itemView.findViewById(R.id.item_tv_deep_clean)
            boost = itemView.findViewById(R.id.item_tv_boost)
            cool = itemView.findViewById(R.id.item_tv_cool)
            networkBoost = itemView.findViewById(R.id.item_tv_network_boost)
            networkSpeed = itemView.findViewById(R.id.item_tv_network_speed_test)
            checkNetwork = itemView.findViewById(R.id.item_tv_network_check)
            linNetwork = itemView.findViewById(R.id.item_lin_network)
        }
    }

    /**
     * Holder for type 3, also used by create as the fallback for unknown view types.
     */
    internal inner class WifiViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val name: TextView
        val connect: TextView

        init {
            name = itemView.findViewById(R.id.item_tv_wifi_name)
            connect = itemView.findViewById(R.id.item_tv_connect)
        }
    }

    /**
     * Holder for type 4, with only the button that turns Wi-Fi on.
     */
    internal inner class WifiLostViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val openWifi: TextView

        init {
            openWifi = itemView.findViewById(R.id.tv_open_wifi)
        }
    }

    /**
     * Holder for type 5. flAd is the frame that bind fills with a cached or newly shown ad view.
     */
    internal inner class WifiADViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val flAd: FrameLayout

        init {
            flAd = itemView.findViewById(R.id.item_fl_ad)
        }
    }

    /**
     * Maps view types 1 to 5 to the layouts and holder classes that bind casts to. Inflating with
     * attachToRoot false leaves attaching to RecyclerView.
     */
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The item_wifi layout is inflated first so the fallback return at the end always has a
        // view.
        var view: View = inflater.inflate(R.layout.item_wifi, parent, false)
        when (viewType) {
            1 -> {
                view = inflater.inflate(R.layout.item_wifi_top1, parent, false)
                return WifiTopViewHolder(view)
            }
            2 -> {
                view = inflater.inflate(R.layout.item_wifi_clean1, parent, false)
                return WifiCleanViewHolder(view)
            }
            3 -> {
                view = inflater.inflate(R.layout.item_wifi, parent, false)
                return WifiViewHolder(view)
            }
            4 -> {
                view = inflater.inflate(R.layout.item_wifi_lost, parent, false)
                return WifiLostViewHolder(view)
            }
            5 -> {
                view = inflater.inflate(R.layout.item_wifi_ad, parent, false)
                return WifiADViewHolder(view)
            }
        }
        // Any other view type, for example 0 or 6, gets the item_wifi layout with a
        // WifiViewHolder, the same as type 3.
        return WifiViewHolder(view)
    }
}
