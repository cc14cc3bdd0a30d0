/*
 * Shows nearby users in a RecyclerView and opens a conversation when one is tapped. The view is
 * inflated with data binding and bound to a NearbyViewModel. The adapter is created in
 * onViewCreated and is then fed each list that nearbyUsers emits. An item click logs an analytics
 * event, maps the clicked entry to a user and starts ConversationActivity. The back button
 * finishes the host activity.
 */
package com.welvidor.rongim.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.core2.IMUserMapper
import binding.FragmentNearbyBinding
import com.welvidor.ivp.core.api.model.IMNearby
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity
import com.umeng.analytics.MobclickAgent
import com.trello.rxlifecycle3.components.support.RxFragment
import viewmodel.NearbyViewModel

class NearbyFragment : RxFragment() {

    companion object {
        fun create(): NearbyFragment {
            return NearbyFragment()
        }
    }

    private lateinit var viewModel: NearbyViewModel

    private lateinit var binding: FragmentNearbyBinding
    private lateinit var adapter: NearbyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_nearby,
            container,
            false)
        // Scoped to the host activity, so the ViewModel outlives this fragment's view and is
        // shared with anything else in that activity that asks for NearbyViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(NearbyViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackButton()
        // The adapter must exist before observing, because the observer below writes to the
        // lateinit adapter.
        initAdapter()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.nearbyUsers.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
    }

    private fun initBackButton() {
        binding.backButton.setOnClickListener { onBackClick(it) }
    }

    private fun initAdapter() {
        adapter = NearbyAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }


    private fun onItemClick(view: View, position: Int) {
        MobclickAgent.onEvent(context, "sweet_nearby_list_item_clicked")
        // The position comes from the adapter's own click callback, so it indexes the list last
        // submitted.
        val nearbyInfo = adapter.currentList[position] as IMNearby
        val user = IMUserMapper.fromNearby(nearbyInfo)
        ConversationActivity.start(requireActivity(), user, fromNearby = true)
    }
    
}
