/*
 * Puts the panel's two gift lists into a ViewPager2 whose pages are each a four-column
 * RecyclerView grid. On its first call, setupPager builds the PageAdapter and attaches two
 * TabLayoutMediators; later calls only swap the data through submit. Each page's GiftAdapter keeps
 * its own selected index, rebinds the old and new rows on a tap, and passes the tapped gift to
 * sendGift.
 */
package gift.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
        giftList: SocialGiftList,
        viewPager2: ViewPager2,
        tabLayout: TabLayout,
        indicatorView: TabLayout,
    ) {
        // The order matters: index 0 holds the gifts to buy and index 1 the storage, matching
        // PAGE_TITLES by position.
        val pages = listOf(giftList.giftList, giftList.gifts)
        // An existing PageAdapter means setupPager has run before. Reusing it keeps both mediators
        // from being attached a second time to the same pager.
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
        /**
         * -1 means nothing is marked. The value is kept per page and starts fresh with every new
         * GiftAdapter.
         */
        private var selected = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder =
            GiftHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_panel, parent, false))

        override fun getItemCount(): Int = gifts.size

        override fun onBindViewHolder(holder: GiftHolder, position: Int) {
            val gift = gifts[position]
            holder.name.text = gift.name
            // Stored gifts show how many are left, the others their price in coins.
            holder.price.text = if (gift.isStoreGift) "x${gift.stuffNum}" else "${gift.price}金豆"
            // Each bind compares its position with selected, so only the tapped row shows as
            // selected.
            holder.itemView.isSelected = position == selected
            holder.itemView.setOnClickListener {
                val previous = selected
                // Reads the holder's current position rather than the bind-time one. Example: with
                // row 5 marked, tapping row 2 sets selected to 2 and rebinds rows 5 and 2.
                selected = holder.bindingAdapterPosition
                // This is skipped on a page's first tap, while previous is still -1.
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

        /**
         * notifyDataSetChanged rebinds every page. Each rebind builds a new GiftAdapter, so any
         * marked gift is cleared.
         */
        fun submit(newPages: List<List<SocialGift>>) {
            pages = newPages
            notifyDataSetChanged()
        }

        /**
         * Each page is a RecyclerView built in code that fills the pager, laid out as a grid of
         * GIFT_COLUMNS columns.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                layoutManager = GridLayoutManager(parent.context, GIFT_COLUMNS)
            }
            return PageHolder(list)
        }

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.list.adapter = GiftAdapter(pages[position])
        }
    }

    private companion object {
        const val GIFT_COLUMNS = 4
        /**
         * Titles are looked up by page index, so their order must follow the pages list in
         * setupPager.
         */
        val PAGE_TITLES = arrayOf("礼物", "背包")
    }
}
