/*
 * Backs a gift picker by fetching regular gifts and store gifts side by side, turning both into
 * SocialGift items and publishing them together as one ProfileDetailBinding through giftListData.
 * loadGifts has to finish first, because it fills giftList and the two svga paths that
 * loadGiftStore reuses, and loadGiftStore does nothing until then. Selection, pending gift,
 * balance text and a hide flag are exposed as mutable/read-only LiveData pairs. The balance field
 * is shared by setBalance, loadCurrency and updateBalanceText, and the text shows only what the
 * field held when updateBalanceText last ran.
 */
package gift.store

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.GiftStoreBean
import com.welvidor.ivp.core.data.RemoteSocialGift
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.rongim.gift.SocialGift
import app.core.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import currency.data.CurrencyRepository
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccess
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataDefault
import gift.store.SocialGiftList as ProfileDetailBinding

abstract class SocialGiftViewModel(
    private val appScope: CoroutineScope,
    private val myDatasource: UserInMemoryDatasource,
    private val sp: SharedPreferences,
    private val giftRepo: SocialGiftRepository,
    private val queryCurrencyUseCase: CurrencyRepository,
) : ViewModel() {

    /**
     * Only ever reassigned through .value, so observers of giftListData see each new binding.
     */
    private var giftListMutable: MutableLiveData<ProfileDetailBinding> = MutableLiveData()
    val giftListData: LiveData<ProfileDetailBinding> = giftListMutable

    val balanceTextMutable: MutableLiveData<String> = MutableLiveData()
    val balanceText: LiveData<String> = balanceTextMutable

    val hideEnabledMutable: MutableLiveData<Boolean> = MutableLiveData()
    val hideEnabledData: LiveData<Boolean> = hideEnabledMutable

    /**
     * Protected so subclasses can read or set it; it changes only in setBalance and loadCurrency.
     */
    protected var balance: Long = 0
    var selectedGift: SocialGift? = null

    val selectedGiftMutable: MutableLiveData<SocialGift> = MutableLiveData()
    val selectedGiftData: LiveData<SocialGift> = selectedGiftMutable

    val pendingGiftMutable: MutableLiveData<SocialGift> = MutableLiveData()
    val pendingGiftData: LiveData<SocialGift> = pendingGiftMutable

    /**
     * Stays null until the loadGifts coroutine finishes; loadGiftStore relies on this to tell
     * whether loading has happened.
     */
    private var giftList: List<SocialGift>? = null
    /**
     * Kept from the last loadGifts call so a store-only reload builds items the same way.
     */
    private var useHidden: Boolean = false
    private var svgaPngPath: String = ""
    private var svgaAnimationPath: String = ""

    /**
     * Keeps only entries whose weiXinType is 0; for example, remote types 0, 1, 0 give two items,
     * and the first of them is marked activated.
     */
    protected fun toSocialGifts(
        list: List<RemoteSocialGift>,
        svgaPngPath: String,
        svgaAnimationPath: String,
        useHidden: Boolean,
    ): List<SocialGift> {
        val listGift = mutableListOf<SocialGift>()
        list.forEachIndexed { index, remoteSocialGift ->
            if (remoteSocialGift.weiXinType == 0) {
                listGift.add(
                    SocialGift(
                        id = remoteSocialGift.giftSn,
                        name = remoteSocialGift.giftName,
                        price = remoteSocialGift.giftSendCur,
                        isActivated = false,
                        isHidden = useHidden,
                        svgaPngPath = svgaPngPath,
                        svgaAniPath = svgaAnimationPath,
                        isStore = false,
                    )
                )
            }
        }
        // The first gift starts out activated.
        listGift.firstOrNull()?.isActivated = true
        return listGift
    }

    /**
     * Matches by id and removes only the first hit; when nothing matches, the same contents are
     * still republished, and when no binding has been published nothing happens.
     */
    fun removeGift(socialGift: SocialGift?) {
        if (socialGift == null) return
        giftListData.value?.apply {
            val mList: MutableList<SocialGift> = gifts.toMutableList()
            val index = mList.indexOfFirst { it.id == socialGift.id }
            if (index >= 0) {
                mList.removeAt(index)
            }
            // Inside apply, this is the current binding, so its giftList is kept and only the
            // shortened copy of gifts replaces the old one.
            giftListMutable.value = ProfileDetailBinding(
                this.giftList,
                mList
            )
        }
    }

    suspend fun sendStoreGift(
        toUserId: String,
        stuffSn: Int,
        inviteId: String = ""
    ) = requestDataDefault {
        // stuffSn goes out as a string, sendNum is fixed at 1, and inviteId is always included.
        val body = hashMapOf<String, Any>().apply {
            put("toUserId", toUserId)
            put("stuffSn", stuffSn.toString())
            put("sendNum", 1)
            put("inviteId", inviteId)
        }
        ServiceHub.getAudioService().sendStorageGift(ServiceHub.buildJsonBody(body))
    }

    fun loadGifts(
        type: Int,
        useHidden: Boolean,
    ) {
        this.useHidden = useHidden
        // Runs on appScope instead of viewModelScope, so the load is not cancelled when this
        // ViewModel is cleared.
        appScope.launch {
            Logger2.i("${this.coroutineContext}")
            // Both fetches start before either is awaited, so the two requests run at the same
            // time.
            val defferedGifts = async {
                giftRepo.fetchGifts()
            }
            val defferedStoreGifts = async {
                giftRepo.fetchGiftStore()
            }

            // Entries flagged hide are dropped before conversion.
            val responseGifts = defferedGifts.await().filter { !it.hide }
            val responseStoreGifts = defferedStoreGifts.await()

            // The preference reads run on the IO dispatcher, and the results are cached in fields
            // for loadGiftStore.
            withContext(Dispatchers.IO) {
                svgaPngPath = sp.getString("svga_png", "") ?: ""
                svgaAnimationPath = sp.getString("svga_ani", "") ?: ""
            }

            giftList = toSocialGifts(
                list = responseGifts,
                svgaPngPath = svgaPngPath,
                svgaAnimationPath = svgaAnimationPath,
                useHidden = useHidden,
            )

            // If the store response is not a success, this list stays empty and the binding is
            // published with regular gifts only.
            val listStoreGift = mutableListOf<SocialGift>()
            handleSuccess(responseStoreGifts) {
                val list = toStuffGifts(
                    list = it.data.stuffList,
                    svgaPngPath = svgaPngPath,
                    svgaAnimationPath = svgaAnimationPath,
                    useHidden = useHidden,
                )
                listStoreGift.addAll(list)
            }
            // giftList was assigned just above, so the non-null assertion holds here.
            giftListMutable.value = ProfileDetailBinding(
                this@SocialGiftViewModel.giftList!!,
                listStoreGift
            )
        }
    }

    protected fun toStuffGifts(
        list: List<GiftStoreBean>,
        svgaPngPath: String,
        svgaAnimationPath: String,
        useHidden: Boolean,
    ): List<SocialGift> {
        val listGift = mutableListOf<SocialGift>()
        // Only stuffType 2 is kept; these items carry stuffNum and isStore true and set no price.
        list.filter { it.stuffType == 2 }.forEach {
           listGift.add(
                SocialGift(
                    id = it.stuffSn,
                    name = it.stuffTips,
                    isActivated = false,
                    isHidden = useHidden,
                    svgaPngPath = svgaPngPath,
                    svgaAniPath = svgaAnimationPath,
                    isStore = true,
                    stuffNum = it.stuffNum,
                )
            )
        }
        return listGift
    }

    fun loadGiftStore() {
        // Without a finished loadGifts there are no regular gifts or svga paths to pair with the
        // store list.
        if (giftList == null) return
        viewModelScope.launch {
            val responseStoreGifts = giftRepo.fetchGiftStore()
            // On a failed response nothing is published and the previous binding stays.
            handleSuccess(responseStoreGifts) {
                val listStoreGift = mutableListOf<SocialGift>()
                val list = toStuffGifts(
                    list = it.data.stuffList,
                    svgaPngPath = svgaPngPath,
                    svgaAnimationPath = svgaAnimationPath,
                    useHidden = useHidden,
                )
                listStoreGift.addAll(list)
                giftListMutable.value = ProfileDetailBinding(
                    giftList!!,
                    listStoreGift
                )
            }
        }
    }

    /** Makes the gift the one a send click sends (none when null). */
    @JvmName("selectGift")
    fun setSelectedGift(gift: SocialGift?) {
        selectedGift = gift
        // A null gift clears selectedGift, but selectedGiftData keeps showing the last non-null
        // gift.
        if (gift != null) {
            selectedGiftMutable.value = gift
        }
    }

    /** Keeps the balance the server reported after a send. */
    @JvmName("setBalanceAmount")
    fun setBalance(amount: Long) {
        balance = amount
    }

    fun loadCurrency() {
        viewModelScope.launch {
            // The balance changes only when the response carries data; otherwise both the field
            // and the text stay unchanged.
            handleSuccessIfPresent(queryCurrencyUseCase.queryCurrency()) {
                balance = it.data.amount
                updateBalanceText()
            }
        }
    }

    fun updateBalanceText() {
        // Shows the raw number with no formatting, so 1500 appears as "1500".
        balanceTextMutable.value = "$balance"
    }
}
