/*
 * Keeps a local copy of the social gift list in step with the server. fetchGifts sends the locally
 * stored version to the gift endpoint and merges the shown and hidden lists from the reply. On a
 * non-empty result it writes the new version and asset paths to preferences and replaces the DAO's
 * rows; otherwise it reads the DAO. preloadGifts runs that fetch only when the DAO holds nothing.
 * findGift reads one gift by id, and fetchGiftStore calls a separate store endpoint without
 * caching.
 */
package gift.store

import android.content.SharedPreferences

import androidx.core.content.edit

import app.core.Logger2
import app.core.SharedPrefs

import app.http.ServiceHub
import app.http.requestDataDefault

import com.welvidor.ivp.core.api.model.GiftStoreResponse
import com.welvidor.ivp.core.data.RemoteSocialGift
import com.welvidor.ivp.core.data.SocialGiftBean
import com.welvidor.ivp.core.data.SocialGiftResponse
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.common.bean.HttpResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import javax.inject.Inject

class SocialGiftRepository @Inject constructor(
    private val giftDao: SocialGiftDao,
    private val preferences: SharedPreferences,
) {
    // Falls back to the cached gifts when the request fails or yields no gifts.
    suspend fun fetchGifts(): List<RemoteSocialGift> {
        val result = requestGifts()
        val gifts = ArrayList<RemoteSocialGift>()

        if (result is HttpResult.Success) {
            result.data.giftList?.let {
                // Visible gifts go in first, so they come before hidden ones: 3 shown and 2 hidden
                // give 5 entries, with notShow false on the first 3.
                gifts += it.toRemoteGifts(notShow = false)
            }
            result.data.notShowGiftList?.let {
                gifts += it.toRemoteGifts(notShow = true)
            }
            // The version is saved only together with a non-empty list, so an empty reply never
            // moves the stored version past the cached rows.
            if (gifts.isNotEmpty()) {
                saveGiftVersion(result.data)
                replaceGifts(gifts)
                return gifts
            }
        }

        return getCachedGifts()
    }

    suspend fun preloadGifts() {
        // Any cached row skips the network call entirely, even if the server has a newer version.
        if (getCachedGifts().isNotEmpty()) {
            Logger2.i("social gift exists, skip preload")
            return
        }

        Logger2.i("preload social gift")
        fetchGifts()
    }

    private suspend fun getCachedGifts(): List<RemoteSocialGift> {
        return withContext(Dispatchers.IO) {
            giftDao.getGiftList()
        }
    }

    suspend fun findGift(giftId: Int): RemoteSocialGift? {
        return withContext(Dispatchers.IO) {
            giftDao.queryGift(giftId)
        }
    }

    suspend fun fetchGiftStore(): HttpResult<GiftStoreResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getStorageGiftList(ServiceHub.buildJsonBody(null))
        }
    }

    private suspend fun requestGifts(): HttpResult<SocialGiftResponse> {
        val map = hashMapOf<String, Any>().apply {
            put("version", getLocalVersion())
        }
        return withContext(Dispatchers.IO) {
            requestDataDefault { ServiceHub.getAudioService().getGiftList(ServiceHub.buildJsonBody(map)) }
        }
    }

    private suspend fun saveGiftVersion(response: SocialGiftResponse) {
        withContext(Dispatchers.IO) {
            preferences.edit {
                putInt(SP_KEY_SOCIAL_GIFT_VERSION, response.version)
                putString("svga_png", response.giftShowPath)
                putString("svga_ani", response.giftPlayPath)
            }
        }
    }

    private suspend fun replaceGifts(list: ArrayList<RemoteSocialGift>) {
        withContext(Dispatchers.IO) {
            giftDao.deletePreGiftThenInsert(list)
        }
    }

    /**
     * Returns -1 when no version has been saved yet.
     */
    private fun getLocalVersion(): Int {
        return SharedPrefs.getDefault().getInt(SP_KEY_SOCIAL_GIFT_VERSION, -1)
    }

    /**
     * Copies each bean's fields into a RemoteSocialGift and gives every entry the same notShow
     * flag.
     */
    private fun List<SocialGiftBean>.toRemoteGifts(notShow: Boolean): ArrayList<RemoteSocialGift> {
        return map {
            RemoteSocialGift(it.giftSn, it.giftName, it.giftSendCur, it.weiXinType, notShow)
        }.let(::ArrayList)
    }

    private companion object {
        const val SP_KEY_SOCIAL_GIFT_VERSION = "s_gift_v"
    }
}
