/*
 * Shows a paged list of the likes on one state, each row with avatar, nickname, member badge and
 * like time, and loading more rows as the user scrolls. newInstance puts the state id into the
 * arguments, and onAttach reads it back before any view exists. onViewCreated then calls
 * setupViews before the first loadComments call, because the response handlers write to the
 * adapter that setupViews creates. pageNo holds the last page requested: onLoadMore raises it
 * before each request, and a failed request lowers it again. Load-more is switched off once the
 * server reports that the last page has arrived.
 */
package com.welvidor.natives.ivp.statedetail

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.trello.rxlifecycle3.components.support.RxFragment
import com.welvidor.ivp.core.api.model.StateLike
import com.welvidor.ivp.core.widget.MemberBadge
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.CommonListResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import databinding.FragmentStateDetailBinding
import app.image.ImageLoader
import app.http.ServiceHub
import app.error.BaseErrorObserver
import app.time.TimeFormatter
import mapper.ApiResultMapper
import app.core.ThemeColors
import app.core.VipBadgeBinder
import app.core.ensureScheme

class StateDetailFragment : RxFragment(), OnLoadMoreListener {

    private lateinit var binding: FragmentStateDetailBinding
    private var stateId: Int = 0
    private lateinit var adapter: StateLikeAdapter

    /**
     * Only load-more is enabled (refresh is off), so this only grows, except when onError rolls it
     * back or setupViews resets it.
     */
    private var pageNo = 1

    fun setupViews() {
        binding.refreshLayout.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener(this@StateDetailFragment)
        }

        adapter = StateLikeAdapter()
        binding.recyclerView.adapter = adapter
        // A retained fragment can get a new view, and onViewCreated then starts again from page 1,
        // so the counter has to match the new, empty adapter.
        pageNo = 1
    }

    /**
     * Inside the observer below, pageNo means this parameter, not the field, so each response is
     * judged by the page it actually asked for.
     */
    private fun loadComments(stateId: Int, pageSize: Int = 20, pageNo: Int = 1) {
        val map = hashMapOf<String, Any>(
            "id" to stateId,
            "pageSize" to pageSize,
            "pageNo" to pageNo,
        )

        ServiceHub.getAudioService().getStateLikeList(ServiceHub.buildJsonBody(map))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<CommonListResponse<StateLike>>() {
                override fun onNext(response: CommonListResponse<StateLike>) {
                    val refreshLayout = binding.refreshLayout
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()

                    // The empty view shows only when page 1 comes back with no items, and any
                    // later page hides it.
                    binding.stateInteractEmpty.isVisible = pageNo == 1 && response.list.isEmpty()
                    // Rows are appended after the existing ones, so the pages build up in the
                    // order they were requested.
                    adapter.insertAll(adapter.data.size, response.list)

                    // For example, with pageNo 3 and totalPages 3, no fourth request is made. A
                    // totalPages of 0 also stops paging after page 1.
                    if (pageNo >= response.totalPages) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                // pageNo was already advanced in onLoadMore, so it is stepped back here and the
                // next load-more asks for the failed page again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (pageNo > 1) this@StateDetailFragment.pageNo = pageNo - 1

                    val refreshLayout = binding.refreshLayout
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            }
            )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo += 1
        loadComments(stateId, pageNo = pageNo)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If no "state_id" argument was set, the id is 0, and that 0 is what gets sent as "id".
        stateId = arguments?.getInt("state_id", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStateDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        loadComments(stateId)
    }

    companion object {
        fun newInstance(stateId: Int): StateDetailFragment {
            val fragment = StateDetailFragment()
            val args = Bundle()
            args.putInt("state_id", stateId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A single row layout is used for every view type, and each row is filled entirely from one
     * StateLike.
     */
    class StateLikeAdapter(
        list: MutableList<StateLike> = mutableListOf(),
    ) : SimpleListAdapter<StateLike>(list) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_state_like
        }

        override fun bindItem(holder: ItemViewHolder, position: Int, item: StateLike) {
            val avatar = holder.getImageView(R.id.avatar)
            val nickname = holder.getTextView(R.id.nickname)
            val memberBadge = holder.getView(R.id.member_badge) as MemberBadge
            val likeTime = holder.getTextView(R.id.like_time)

            ImageLoader.load(
                context = avatar.context,
                imageView = avatar,
                url = item.avatar.ensureScheme(),
            )
            val isVipUser = VipBadgeBinder.isVip(item.vipType)

            nickname.text = item.nickname
            // VIP users get the theme's primary colour and everyone else a fixed grey, so the
            // colour must be set on every bind because recycled rows keep the old one.
            nickname.setTextColor(
                if (isVipUser) ThemeColors.PRIMARY_COLOR
                else Color.parseColor("#6D7278")
            )
            memberBadge.setType(item.vipType)
            likeTime.text = TimeFormatter.format(item.showAddTime)
        }
    }

}
