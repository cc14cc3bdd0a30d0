/*
 * Shows either the accounts the user follows or the user's fans as a plain list of nicknames,
 * picked by an int extra that start puts on the intent. onCreate builds a ListView over an
 * ArrayAdapter bound to the nicknames list. loadList then sends an empty JSON body to the follow
 * or fans call of an ApiService from createApiService, and each response replaces the list's
 * contents.
 */
package com.welvidor.rongim.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import app.error.BaseErrorObserver
import app.factory.JsonConverterFactory
import app.http.ServiceHub
import app.links.AgreementLinks
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.UserParamsInterceptor
import com.welvidor.ivp.core.api.model.IMContactListResponse
import io.reactivex.schedulers.Schedulers
import mapper.ApiResultMapper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The user's follow list (type 0, "我的关注") or fans list (type 1, "我的粉丝"): one nickname a row.
 */
class RelationshipActivity : AppCompatActivity() {

    private val nicknames = ArrayList<String>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means the follow list. Every value other than TYPE_FOLLOW, not just 1,
        // picks the fans list, both here and in loadList.
        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_FOLLOW)
        title = if (type == TYPE_FOLLOW) "我的关注" else "我的粉丝"
        // The adapter reads nicknames directly, so loadList changes that list and then calls
        // notifyDataSetChanged instead of handing the adapter new items.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, nicknames)
        setContentView(ListView(this).also { it.adapter = adapter })
        loadList(type)
    }

    private fun loadList(type: Int) {
        val service = createApiService()
        val body = ServiceHub.buildJsonBody(HashMap())
        val request = if (type == TYPE_FOLLOW) service.getFollowingList(body) else service.getFansList(body)
        request.compose(ApiResultMapper()).subscribe(object : BaseErrorObserver<IMContactListResponse>() {
            override fun onNext(response: IMContactListResponse) {
                // Clearing first makes each response replace the rows rather than add to them; a
                // response with an empty list leaves no rows.
                nicknames.clear()
                nicknames.addAll(response.list.map { it.nickname })
                adapter.notifyDataSetChanged()
            }
        })
    }

    // ApiService on the audio host, with the same interceptors and converters as ServiceHub's services.
    private fun createApiService(): ApiService {
        val hub = ServiceHub.getInstance()
        // A new client derived from the hub's shared client, with this service's interceptors
        // added in this order.
        val client = hub.client.newBuilder()
            .addInterceptor(hub.buildClient())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(UserParamsInterceptor())
            .addInterceptor(hub.loggingInterceptor)
            .build()
        return Retrofit.Builder()
            .baseUrl(AgreementLinks.getAudioUrl())
            .addConverterFactory(hub.clientConfig)
            .addCallAdapterFactory(JsonConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(client)
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        const val TYPE_FOLLOW = 0

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, RelationshipActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}
