package gift.store

import android.view.LayoutInflater
<<<<<<< HEAD
import android.view.View
=======
>>>>>>> w6-im
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
<<<<<<< HEAD
import chatlist.HiltChatDialogBase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.rongim.gift.SocialGift
import com.xiyujiaoyou.xyjy.R

/**
 * Base of the gift panels: the gifts in a ViewPager2, one page for the gifts to buy and one for
 * the user's storage, each a tab of [setupPager]'s tab layout and a dot of its indicator. A tap
 * on a gift marks it and hands it to [sendGift].
 */
abstract class BaseGiftDialogFragment : HiltChatDialogBase() {

    /** The view model holding the panel's gifts, balance and selection. */
    abstract val giftViewModel: SocialGiftViewModel

    /** Called with the gift the user tapped. */
    abstract fun sendGift(gift: SocialGift?)

    /**
     * Shows [giftList] in [viewPager2]: the first call sets up the pages and ties [tabLayout]
     * (titles) and [indicatorView] (dots) to it, later calls replace the gifts shown.
     */
    protected fun setupPager(
=======
import audio.gift.CallGiftDialog
import audio.gift.FragmentInjector
import chatlist.HiltChatDialogBase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.rongim.R
import com.welvidor.rongim.gift.SocialGift

/**
 * Base of the gift panels shown as dialogs: the gifts to buy and the gifts in storage as two pages
 * (tabs) of gift grids; a tap on a gift hands it to [sendGift], and the panel's view model's
 * selection is marked. Its Hilt part injects the call gift panel through its fragment injector.
 */
abstract class BaseGiftDialogFragment : HiltChatDialogBase() {

    /** The panel's view model: the lists, the selection, the balance. */
    abstract val giftViewModel: SocialGiftViewModel

    /** A gift of the grid was tapped. */
    abstract fun sendGift(gift: SocialGift?)

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectCallGiftDialogFragment(this as CallGiftDialog)
    }

    /**
     * Shows [giftList] in [viewPager2]: page 0 the gifts to buy, page 1 the storage; [tabLayout]
     * names the pages and [indicatorView] marks the current one.
     */
    fun setupPager(
>>>>>>> w6-im
        giftList: SocialGiftList,
        viewPager2: ViewPager2,
        tabLayout: TabLayout,
        indicatorView: TabLayout,
    ) {
        val pages = listOf(giftList.giftList, giftList.gifts)
<<<<<<< HEAD
        val current = viewPager2.adapter as? PageAdapter
        if (current != null) {
            current.submit(pages)
            return
        }
        viewPager2.adapter = PageAdapter(pages)
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.text = PAGE_TITLES[position]
        }.attach()
        // One untitled tab per page serves as its dot.
        TabLayoutMediator(indicatorView, viewPager2) { _, _ -> }.attach()
    }

    private class GiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.gift_item_name)
        val price: TextView = view.findViewById(R.id.gift_item_price)
    }

    /** One page: a grid of gifts; the tapped one is marked. */
    private inner class GiftAdapter(private val gifts: List<SocialGift>) :
        RecyclerView.Adapter<GiftHolder>() {
        private var selected = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder =
            GiftHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_panel, parent, false))

        override fun getItemCount(): Int = gifts.size

        override fun onBindViewHolder(holder: GiftHolder, position: Int) {
            val gift = gifts[position]
            holder.name.text = gift.name
            // Stored gifts show how many are left, the others their price in coins.
            holder.price.text = if (gift.isStoreGift) "x${gift.stuffNum}" else "${gift.price}金豆"
            holder.itemView.isSelected = position == selected
            holder.itemView.setOnClickListener {
                val previous = selected
                selected = holder.bindingAdapterPosition
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(selected)
                sendGift(gift)
            }
        }
    }

    private class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    /** The pages of the pager, each a gift grid. */
    private inner class PageAdapter(private var pages: List<List<SocialGift>>) :
        RecyclerView.Adapter<PageHolder>() {

        fun submit(newPages: List<List<SocialGift>>) {
            pages = newPages
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                layoutManager = GridLayoutManager(parent.context, GIFT_COLUMNS)
            }
            return PageHolder(list)
=======
        val adapter = PageAdapter(pages)
        viewPager2.adapter = adapter
        giftViewModel.selectedGiftData.observe(viewLifecycleOwner) { adapter.select(it) }
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.text = if (position == 0) "礼物" else "背包"
        }.attach()
        TabLayoutMediator(indicatorView, viewPager2) { _, _ -> }.attach()
    }

    private inner class PageAdapter(private val pages: List<List<SocialGift>>) :
        RecyclerView.Adapter<PageAdapter.PageHolder>() {

        private val grids = ArrayList<GridAdapter>()

        fun select(gift: SocialGift) {
            grids.forEach { it.select(gift) }
>>>>>>> w6-im
        }

        override fun getItemCount(): Int = pages.size

<<<<<<< HEAD
        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.list.adapter = GiftAdapter(pages[position])
=======
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val list = RecyclerView(parent.context)
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            list.layoutManager = GridLayoutManager(parent.context, COLUMNS)
            return PageHolder(list)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val grid = GridAdapter(pages[position])
            grids.add(grid)
            holder.list.adapter = grid
        }

        inner class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)
    }

    private inner class GridAdapter(private val gifts: List<SocialGift>) : RecyclerView.Adapter<GridAdapter.Holder>() {
        private var selected: SocialGift? = null

        fun select(gift: SocialGift) {
            selected = gift
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_panel, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val gift = gifts[position]
            holder.name.text = gift.name
            holder.price.text = if (gift.isStore) "x${gift.stuffNum}" else "${gift.price}金豆"
            holder.itemView.isSelected = selected?.let { it.id == gift.id && it.isStore == gift.isStore } ?: false
            holder.itemView.setOnClickListener { sendGift(gift) }
        }

        inner class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.gift_item_name)
            val price: TextView = view.findViewById(R.id.gift_item_price)
>>>>>>> w6-im
        }
    }

    private companion object {
<<<<<<< HEAD
        const val GIFT_COLUMNS = 4
        val PAGE_TITLES = arrayOf("礼物", "背包")
=======
        const val COLUMNS = 4
>>>>>>> w6-im
    }
}
