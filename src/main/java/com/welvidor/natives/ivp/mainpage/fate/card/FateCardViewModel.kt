/*
 * Supplies a FateCard to observers, preferring the card held by the injected in-memory source and
 * fetching remotely only when that source has none. A fetched response is saved first and the card
 * is then read back from the source, so both paths publish through publishCachedCard.
 */
package com.welvidor.natives.ivp.mainpage.fate.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fate.FateCard
import fate.FateInfoInMemoryDataSource
import fate.FateRemoteSource
import app.http.ResultHandler.handleSuccessIfPresent
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FateCardViewModel @Inject constructor(
    private val fateInfoUseCase: FateRemoteSource,
    private val fateInfoInMemoryDataSource: FateInfoInMemoryDataSource
) :
    ViewModel() {

    private var mutableCard = MutableLiveData<FateCard>()
    val card: LiveData<FateCard> = mutableCard

    /**
     * With a cached card, each call sets it again, and MutableLiveData notifies observers even
     * when the card is unchanged.
     */
    fun refreshFateCard() {
        if (fateInfoInMemoryDataSource.card == null) {
            fetchFateCard()
        } else {
            publishCachedCard()
        }
    }

    private fun fetchFateCard() {
        viewModelScope.launch {
            handleSuccessIfPresent(fateInfoUseCase.fetchFate()) { response ->
                fateInfoInMemoryDataSource.save(response.data)
                publishCachedCard()
            }
        }
    }

    private fun publishCachedCard() {
        // Reached only after a non-null check or a fresh save; if the saved data held no card,
        // nothing is published.
        fateInfoInMemoryDataSource.card?.let { mutableCard.value = it }
    }
}
