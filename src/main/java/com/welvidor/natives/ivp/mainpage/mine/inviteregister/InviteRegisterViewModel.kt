/*
 * Holds the state for an invite-and-earn screen with two tabs: income records and invited users.
 * Each loader launches in viewModelScope, calls one audio-service endpoint through
 * requestDataDefault, and writes the success data into Compose state or a StateFlow that the UI
 * observes. The two lists are paged ten items at a time: a page counter is advanced before a load,
 * and rolled back if a later page fails so the next load-more retries it. A search replaces the
 * user list with its result until an empty search reloads page one. Claiming a reward or marking a
 * user invited edits the loaded lists and total in place instead of refetching them.
 */
package com.welvidor.natives.ivp.mainpage.mine.inviteregister

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.NetworkInviteIncomeList
import com.welvidor.ivp.core.api.model.NetworkInviteUserList
import com.welvidor.ivp.core.api.model.NetworkInviteUserSummary
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core2.DeviceInfo
import invite.IncomeItem
import invite.InviteInfoState
import invite.InviteMapper
import invite.TabState
import invite.TotalIncomeState
import invite.UserItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.http.ServiceHub
import app.http.handleSuccess
import app.http.handleSuccessIfPresent
import app.http.requestDataDefault
import stat.InviteStatItem
import app.core.ListUtils
import app.core.LoadResult
import app.core.Logger2
import app.core.ToastUtil

/**
 * The constructor takes no arguments; every request and toast goes directly through ServiceHub and
 * the other imported helpers.
 */
@HiltViewModel
class InviteRegisterViewModel @Inject constructor(
) : ViewModel() {

    // 标签
    private val _tabState = MutableStateFlow(
        TabState(
            titles = listOf("收益明细", "邀请人数"),
            selectedIndex = 0
        )
    )
    val tabState: StateFlow<TabState> = _tabState.asStateFlow()

    // 更多
    private var isLastIncomePage = false
    /**
     * Set from each response and passed into LoadResult.Success so the UI can tell whether more
     * pages remain.
     */
    private var isLastUserPage = false

    // ==================== 邀请信息 ====================

    private fun createInitialInviteState(): InviteInfoState {
        // isPhoneBrand is fixed once, from the app id alone, when the state is created; later
        // loads merge their fields into this state with copy.
        return InviteInfoState(
            isPhoneBrand = DeviceInfo.appId == 1189
        )
    }

    private val _inviteInfo = mutableStateOf(createInitialInviteState())
    val inviteInfo: State<InviteInfoState> = _inviteInfo

    fun loadInviteInfo() {
        viewModelScope.launch {
            requestDataDefault {
                ServiceHub.getAudioService()
                    .getInviterInfo(ServiceHub.buildJsonBody(null))
            }
                .handleSuccess { success ->
                    val info = success.data

                    // Rule descriptions are separated by a blank line; a null rule list gives an
                    // empty string.
                    val rules = info.incomeRuleDesc?.joinToString("\n\n") {
                        it.desc
                    } ?: ""

                    val rechargeRate = info.rechargeRate ?: 0

                    // A missing rate counts as 0 and picks the male icon; any other value,
                    // negative included, picks the female one.
                    val iconRes = if (rechargeRate == 0) {
                        R.drawable.invite_earning_male
                    } else {
                        R.drawable.invite_earning_female
                    }

                    val incomeRate = info.incomeRate ?: 0

                    // The recharge stat appears only for a positive rate: rechargeRate 5 and
                    // incomeRate 10 give two items, while rechargeRate 0 gives only the income
                    // item.
                    val stats = buildList {
                        if (rechargeRate > 0)
                            add(InviteStatItem("对方充值", rechargeRate))
                        add(InviteStatItem("对方收益", incomeRate))
                    }

                    // copy keeps isPhoneBrand from the initial state; a null promoConsoleUrl is
                    // stored as an empty string.
                    _inviteInfo.value = _inviteInfo.value.copy(
                        inviteCode = info.inviteCode,
                        postUrl = info.postUrl,
                        stats = stats,
                        rules = rules,
                        iconRes = iconRes,
                        promoConsoleUrl = info.promoConsoleUrl.orEmpty()
                    )
                }
        }
    }

    // ==================== 总收入 ====================

    private val _totalIncome = mutableStateOf<TotalIncomeState?>(null)
    val totalIncome: State<TotalIncomeState?> = _totalIncome

    fun loadTotalIncome() {
        viewModelScope.launch {
            requestDataDefault {
                ServiceHub.getAudioService()
                    .getOldPrizeTotal(ServiceHub.buildJsonBody(null))
            }
                .handleSuccess {
                    _totalIncome.value =
                        InviteMapper.toTotalIncomeState(it.data)
                }
        }
    }

    // ==================== 收益列表 ====================

    private val _incomeList = mutableStateListOf<IncomeItem>()
    /**
     * This is the same list object, handed to LoadResult.Success, so the UI also sees the in-place
     * edits made by claimReward and markUserInvited.
     */
    private val incomeList: List<IncomeItem> = _incomeList

    /**
     * Starts as Loading and changes only on a successful response, so a failed first page leaves
     * it at Loading.
     */
    private val _pagedIncome = mutableStateOf<LoadResult<IncomeItem>>(LoadResult.Loading)
    val pagedIncome: State<LoadResult<IncomeItem>> = _pagedIncome

    /**
     * One-based number of the last requested income page; loadMoreIncome advances it before
     * loading.
     */
    private var incomePage = 1

    private suspend fun fetchIncomePage(page: Int): HttpResult<NetworkInviteIncomeList> {
        val params = hashMapOf<String, Any>(
            "pageNo" to page,
            "pageSize" to 10
        )
        return requestDataDefault {
            ServiceHub.getAudioService().getOldPrizeList(
                ServiceHub.buildJsonBody(params)
            )
        }
    }

    /**
     * Appends the requested page to the list; nothing here clears it, so loading the same page
     * twice adds its items twice.
     */
    fun loadIncome() {
        viewModelScope.launch {
            // Snapshot of the page number, since incomePage may change while the request is
            // suspended.
            val requestedPage = incomePage
            val result = fetchIncomePage(requestedPage)
            var loaded = false
            result.handleSuccessIfPresent { success ->
                loaded = true
                val page = success.data

                // Compared with the current counter: with totalPage 3, loading page 3 marks the
                // end.
                isLastIncomePage = (page.totalPage <= incomePage)
                _incomeList.addAll(
                    page.list.map { InviteMapper.toIncomeItem(it) }
                )

                // Empty is shown only when nothing has been loaded across all pages.
                _pagedIncome.value = if (incomeList.isEmpty()) LoadResult.Empty
                else LoadResult.Success(incomeList, isLastIncomePage)
            }
            // Rolls back a failed load-more so the next one retries the same page, e.g. a failed
            // move from 2 to 3 returns the counter to 2. The rollback is skipped if another call
            // has moved the counter meanwhile, and page 1 is never decremented.
            if (!loaded && requestedPage > 1 && incomePage == requestedPage) incomePage -= 1
        }
    }

    /**
     * Each call starts its own request, so two quick calls fetch consecutive pages in parallel and
     * append them in whatever order they finish.
     */
    fun loadMoreIncome() {
        incomePage += 1
        loadIncome()
    }

    // ==================== 用户汇总 ====================

    private val _userSummary = mutableStateOf<NetworkInviteUserSummary?>(null)
    val userSummary: State<NetworkInviteUserSummary?> = _userSummary

    fun loadUserSummary() {
        viewModelScope.launch {
            requestDataDefault {
                ServiceHub.getAudioService()
                    .getInviteRelationTotal(ServiceHub.buildJsonBody(null))
            }
                .handleSuccess {
                    _userSummary.value = it.data
                }
        }
    }

    // ==================== 用户列表 ====================

    private val _userList = mutableStateListOf<UserItem>()
    private val userList: List<UserItem> = _userList

    private val _pagedUsers = mutableStateOf<LoadResult<UserItem>>(LoadResult.Loading)
    val pagedUsers: State<LoadResult<UserItem>> = _pagedUsers

    private var userPage = 1

    private suspend fun fetchUserPage(page: Int): HttpResult<NetworkInviteUserList> {
        val params = hashMapOf<String, Any>(
            "pageNo" to page,
            "pageSize" to 10
        )
        return requestDataDefault {
            ServiceHub.getAudioService().getInviteRelationList(
                ServiceHub.buildJsonBody(params)
            )
        }
    }

    /**
     * A successful response always leaves search mode; page 1 replaces the list, while later pages
     * append to it.
     */
    fun loadUserList() {
        viewModelScope.launch {
            val requestedPage = userPage
            val result = fetchUserPage(requestedPage)
            result.handleSuccessIfPresent {
                searchMode = false

                if (userPage == 1) _userList.clear()

                onUsersLoaded(it.data)
            }
            // Same rollback as in loadIncome: a failed later page returns userPage to the previous
            // value unless another call has already changed the counter.
            if (result !is HttpResult.Success && requestedPage > 1 && userPage == requestedPage) userPage -= 1
        }
    }

    /**
     * Shared by paging and search; callers clear the list first when the response should replace
     * it.
     */
    private fun onUsersLoaded(list: NetworkInviteUserList) {

        isLastUserPage = (list.totalNum <= userPage)

        _userList.addAll(
            list.list.map { InviteMapper.toUserItem(it) }
        )

        _pagedUsers.value = if (userList.isEmpty()) LoadResult.Empty
        else LoadResult.Success(userList, isLastUserPage)
    }

    fun loadMoreUsers() {
        userPage += 1
        loadUserList()
    }

    /**
     * Reselecting the current tab emits nothing; the index is not checked against the number of
     * titles.
     */
    fun setTab(tab: Int) {
        if (tab != _tabState.value.selectedIndex) {
            _tabState.update { it.copy(selectedIndex = tab) }
        }
    }

    // ==================== 搜索 ====================

    private var searchKeyword = ""
    /**
     * True while the user list shows a search result; it decides what an empty search does.
     */
    private var searchMode = false

    /**
     * Uses the same endpoint as the user list, always page 1 with page size 1, plus the search
     * term.
     */
    private suspend fun searchUser(userId: String): HttpResult<NetworkInviteUserList> {
        val params = hashMapOf<String, Any>(
            "pageNo" to 1,
            "pageSize" to 1,
            "search" to userId
        )
        return requestDataDefault {
            ServiceHub.getAudioService().getInviteRelationList(
                ServiceHub.buildJsonBody(params)
            )
        }
    }

    /**
     * An empty result only shows a toast and leaves the list and search mode unchanged; a match
     * replaces the list.
     */
    private fun lookupUser(userId: String) {
        viewModelScope.launch {

            searchUser(userId).handleSuccessIfPresent { success ->

                if (success.data.list.isEmpty()) {
                    ToastUtil.showShortToast("未找到该用户")
                } else {
                    searchMode = true
                    _userList.clear()
                    onUsersLoaded(success.data)
                }
            }

        }
    }

    fun search(searchString: String) {
        Logger2.i("search: $searchString")

        val search = searchString.trim()

        val toastMessage = when {
            // Empty input leaves search mode by reloading page 1, or shows a warning toast when no
            // search is active.
            search.isEmpty() -> when (searchMode) {
                true -> {
                    userPage = 1
                    loadUserList()
                    null
                }

                false -> "用户ID不能为空"
            }

            // The keyword is stored before the request, so entering the same trimmed term again
            // falls to the else branch and sends nothing.
            search != searchKeyword -> {
                searchKeyword = search
                lookupUser(search)
                null
            }

            else -> null
        }

        toastMessage?.let {
            ToastUtil.showShortToast(it)
        }
    }

    // ==================== 领取 ====================

    fun claimReward(id: Int?) {
        viewModelScope.launch {
            // A null id sends an empty body; 0 is sent as given, but the branch below treats both
            // null and 0 as claim-all.
            val params = HashMap<String, Any>()
            if (id != null) params["id"] = id

            val result = requestDataDefault {
                ServiceHub.getAudioService().receiveInvitePrize(
                    ServiceHub.buildJsonBody(params)
                )
            }

            result.handleSuccessIfPresent {
                ToastUtil.showShortToast("领取成功")

                // id 为空或为 0 时全部领取
                if (id != null && id != 0) {

                    // A single claim subtracts the item's amount, e.g. total 50 and amount 20 give
                    // 30; the copy and its argument run only once the total has loaded. If the id
                    // is not in the loaded list, neither the total nor the list changes.
                    val index =
                        _incomeList.indexOfFirst { it.id == id }

                    if (ListUtils.isIndexInBounds(
                            _incomeList, index
                        )
                    ) {

                        val old = _incomeList[index]

                        _totalIncome.value =
                            _totalIncome.value?.copy(
                                total = _totalIncome.value!!.total - old.amount
                            )

                        _incomeList[index] =
                            old.copy(claimed = true)
                    }

                } else {

                    // Claim-all zeroes the total and marks every loaded, unclaimed item; pages not
                    // yet loaded are untouched.
                    _totalIncome.value =
                        _totalIncome.value?.copy(total = 0)

                    for (i in 0 until _incomeList.size) {

                        val item = _incomeList[i]

                        if (!item.claimed) {
                            _incomeList[i] =
                                item.copy(claimed = true)
                        }
                    }
                }
            }

        }
    }

    // ==================== 邀请 ====================

    fun markUserInvited(userId: String) {
        // Resets status on every income item from this user, but only on the first matching entry
        // in the user list.
        viewModelScope.launch {

            for (i in 0 until _incomeList.size) {
                if (_incomeList[i].userId == userId) {
                    _incomeList[i] =
                        _incomeList[i].copy(status = 0)
                }
            }

            val index =
                _userList.indexOfFirst { it.userId == userId }

            if (ListUtils.isIndexInBounds(
                    _userList, index
                )
            ) {
                _userList[index] =
                    _userList[index]
                        .copy(inviteStatus = 0)
            }
        }
    }

    // ==================== init ====================

    init {
        // All five requests start at once and finish in any order, since each launches its own
        // coroutine.
        loadInviteInfo()
        loadTotalIncome()
        loadIncome()
        loadUserSummary()
        loadUserList()
    }
}
