package gift.store

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
        giftList: SocialGiftList,
        viewPager2: ViewPager2,
        tabLayout: TabLayout,
        indicatorView: TabLayout,
    ) {
        val pages = listOf(giftList.giftList, giftList.gifts)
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
        }

        override fun getItemCount(): Int = pages.size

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
        }
    }

    private companion object {
        const val COLUMNS = 4
    }
}
