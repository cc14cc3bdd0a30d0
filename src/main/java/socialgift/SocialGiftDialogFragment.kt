/*
 * Wires a four-column gift grid, a balance label and the send and recharge buttons to a view model
 * owned by the parent fragment. Clicks go to the view model, and its LiveData streams come back to
 * refill the grid, move the highlight, set the balance, show toasts and open recharge. The grid
 * shows giftList followed by gifts, and a selection is matched on both id and isStore. Every view
 * creation calls sendGiftForUser and loadCurrency.
 */
package socialgift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ToastUtil
import app.core2.BalanceHelper
import chatlist.HiltChatDialogBase
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationFragment
import com.welvidor.rongim.gift.SocialGift
import gift.store.FragmentInjector
import gift.store.SocialGiftViewModel2

/**
 * The gift panel of a conversation: the gifts to buy and those in the user's storage, the coin
 * balance, send (the selected gift to the chat partner) and recharge. Its view model is kept by
 * the conversation page that opens it, built with that page's gift view-model factory.
 */
class SocialGiftDialogFragment : HiltChatDialogBase() {

    companion object {
        /**
         * bundleOf accepts the user only if IMUser is a Parcelable or Serializable type; the view
         * model's factory later receives this bundle through requireArguments().
         */
        fun newInstance(target: IMUser): SocialGiftDialogFragment =
            SocialGiftDialogFragment().apply { arguments = bundleOf("target_user" to target) }
    }

    /**
     * requireParentFragment throws unless the dialog is nested in a fragment, and the cast fails
     * unless that parent is a ConversationFragment, so the dialog must be shown through that
     * page's child fragment manager. With the parent as owner, reopening the dialog from the same
     * page gets the same view model back.
     */
    private val viewModel: SocialGiftViewModel2 by viewModels({ requireParentFragment() }) {
        val page = requireParentFragment() as ConversationFragment
        SocialGiftViewModel2.provideFactory(page.giftViewModelFactory, page, requireArguments())
    }

    private val adapter = Adapter()

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectSocialGiftDialogFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_gift_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.gift_panel_list)
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = adapter
        val balance = view.findViewById<TextView>(R.id.gift_panel_balance)
        view.findViewById<View>(R.id.gift_panel_send).setOnClickListener { viewModel.onSendGiftClicked() }
        view.findViewById<View>(R.id.gift_panel_recharge).setOnClickListener { viewModel.onRechargeClick() }

        // The two lists are joined in that order, e.g. 6 entries in giftList and 2 in gifts give 8
        // cells, with the last two being the gifts element's items.
        viewModel.giftListData.observe(viewLifecycleOwner) { adapter.submit(it.giftList + it.gifts) }
        viewModel.selectedGiftData.observe(viewLifecycleOwner) { adapter.select(it) }
        viewModel.balanceText.observe(viewLifecycleOwner) { balance.text = it }
        viewModel.count.observe(viewLifecycleOwner) { ToastUtil.showResToast(it) }
        viewModel.clickRechargeEvent.observe(viewLifecycleOwner) { if (it) BalanceHelper.openRecharge() }
        viewModel.insufficient.observe(viewLifecycleOwner) {
            // Too few coins for the gift: the recharge page is offered.
            if (it) {
                // LiveData redelivers its last value to each new observer, so the view model is
                // told the event was handled before the recharge page opens.
                viewModel.onInsufficientComplete()
                BalanceHelper.openRecharge()
            }
        }
        // Called on every view creation, so a rebuilt view starts both loads again.
        viewModel.sendGiftForUser()
        viewModel.loadCurrency()
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.gift_item_name)
        val price: TextView = view.findViewById(R.id.gift_item_price)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<SocialGift>()
        /**
         * -1 keeps every cell unselected until the first selection arrives.
         */
        private var selectedId = -1
        /**
         * Stored with the id because the same id can appear once in each list.
         */
        private var selectedStore = false

        fun submit(list: List<SocialGift>) {
            items.clear()
            items.addAll(list)
            // The first gift starts out selected.
            items.firstOrNull { it.isActivated }?.let { viewModel.setSelectedGift(it) }
            notifyDataSetChanged()
        }

        fun select(gift: SocialGift) {
            selectedId = gift.id
            selectedStore = gift.isStore
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_panel, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val gift = items[position]
            holder.name.text = gift.name
            holder.price.text = if (gift.isStore) "x${gift.stuffNum}" else "${gift.price}金豆"
            // E.g. with a selected storage gift of id 5, only the id-5 cell with isStore true is
            // highlighted, not a shop cell with id 5.
            holder.itemView.isSelected = gift.id == selectedId && gift.isStore == selectedStore
            // Set on every bind, so the listener captures the gift now in this cell.
            holder.itemView.setOnClickListener { viewModel.setSelectedGift(gift) }
        }
    }
}
