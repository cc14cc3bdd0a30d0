/*
 * Declares the audio server's endpoints for Retrofit, which builds the implementation and posts
 * each caller-built RequestBody to the annotated path. Methods that return Observable emit the
 * ResponseInfo once, while suspend methods return it directly when awaited. Several methods share
 * one path, with ApiService or with each other: fetchCredential and requestCredential do, and so
 * do getRelation and updateRelation on v1/follow/do, where only the body and the declared payload
 * type differ. Paths with a leading slash resolve against the host root, while those without one
 * are appended to any path in the base URL, so keep the slash as written when moving a method.
 * uploadImage alone sends a multipart part with its type as a query parameter, and
 * getSocialRechargeInfo alone fills in its ACID and an empty-map body when the caller leaves them
 * out.
 */
package api

import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.AudioHangUpResponse
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import com.welvidor.ivp.core.api.model.AuditingHintResponse
import com.welvidor.ivp.core.api.model.ChooseVideoListResponse
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.DatingListResponse
import com.welvidor.ivp.core.api.model.DirectCallResponse
import com.welvidor.ivp.core.api.model.GiftStoreResponse
import com.welvidor.ivp.core.api.model.GroupGreetHistoryResponse
import com.welvidor.ivp.core.api.model.IMUserListResponse
import com.welvidor.ivp.core.api.model.InviteCallResponse
import com.welvidor.ivp.core.api.model.NewPelroTorResponse
import com.welvidor.ivp.core.api.model.PreviousUserInfo
import com.welvidor.ivp.core.api.model.ReceiveStoreGiftResponse
import com.welvidor.ivp.core.api.model.RedPacketRankResponse
import com.welvidor.ivp.core.api.model.SendStoreGiftResponse
import com.welvidor.ivp.core.api.model.SimpleMessage
import com.welvidor.ivp.core.api.model.SocialAuditStatusResponse
import com.welvidor.ivp.core.api.model.SocialFocusStatusResponse
import com.welvidor.ivp.core.api.model.SocialProfileResponse
import com.welvidor.ivp.core.api.model.SocialRechargeInfoResponse
import com.welvidor.ivp.core.api.model.UploadMediaResponse
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.bean.response.CustomGreetingInfoResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import java.util.HashMap

/**
 * The audio server's Retrofit service (ServiceHub.getAudioService()): everything in ApiService,
 * plus the calls that callers make under other names. A method that is an ApiService endpoint
 * under another name posts to the same path with the same payload type; its comment names it.
 */
interface AudioService : ApiService {

	// region profile and relation

	/**
	 * Same endpoint as getOtherUserDetail.
	 */
	@POST("v1/user/other/detail")
	fun getSocialProfile(@Body body: RequestBody): Observable<ResponseInfo<SocialProfileResponse>>

	/**
	 * Same endpoint as getGenderAge.
	 */
	@POST("v1/user/getGenderAge")
	fun getPreviousUserInfo(@Body body: RequestBody): Observable<ResponseInfo<PreviousUserInfo>>

	/**
	 * Whether the signed-in user's profile is complete; decoded into PreviousUserInfo.
	 */
	@POST("v1/user/checkInfoCompleted")
	fun checkInfoCompleted(@Body body: RequestBody): Observable<ResponseInfo<PreviousUserInfo>>

	/**
	 * Same endpoint as updateProfile.
	 */
	@POST("v1/user/profile/update")
	fun saveProfile(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Same endpoint as getAuditDesc.
	 */
	@POST("v1/user/audit/desc")
	fun getAuditingHint(@Body body: RequestBody): Observable<ResponseInfo<AuditingHintResponse>>

	/**
	 * Same endpoint as getUserStatus.
	 */
	@POST("v1/user/getUserStatus")
	fun getSocialAuditStatus(@Body body: RequestBody): Observable<ResponseInfo<SocialAuditStatusResponse>>

	/**
	 * Same endpoint as getUserInfoList.
	 */
	@POST("/v1/user/infoList")
	fun getIMUserList(@Body body: RequestBody): Observable<ResponseInfo<IMUserListResponse>>

	/**
	 * Same endpoint as followUserStatus; the body's type asks for the relation.
	 */
	@POST("v1/follow/do")
	fun getRelation(@Body body: RequestBody): Observable<ResponseInfo<SocialFocusStatusResponse>>

	/**
	 * Same endpoint as followUserResult; the body's type says follow or unfollow.
	 */
	@POST("v1/follow/do")
	fun updateRelation(@Body body: RequestBody): Observable<ResponseInfo<SimpleMessage>>

	/**
	 * Same multipart upload as uploadImageCall.
	 */
	@Multipart
	@POST("v1/upload")
	fun uploadImage(@Query("type") type: Int, @Part body: MultipartBody.Part): Observable<ResponseInfo<AudioUploadImageResponse>>

	/**
	 * Withdraws the real-person certification.
	 */
	@POST("v1/auth/cancelRealCert")
	fun cancelRealCert(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Submits the voice introduction (audioAddress, audioTime).
	 */
	@POST("v1/user/audio/submit")
	fun submitAudio(@Body body: RequestBody): Observable<ResponseInfo<Any>>
	// endregion

	// region media and storage credential

	/**
	 * Same endpoint as getCosToken.
	 */
	@POST("v1/cos/token")
	fun fetchCredential(@Body body: RequestBody): Observable<ResponseInfo<Credential>>

	/**
	 * Same endpoint as getCosToken.
	 */
	@POST("v1/cos/token")
	fun requestCredential(@Body body: RequestBody): Observable<ResponseInfo<Credential>>

	/**
	 * The storage credential for uploading a call log.
	 */
	@POST("v1/invite/callLog/upload")
	fun uploadCallLog(@Body body: RequestBody): Observable<ResponseInfo<Credential>>

	/**
	 * Same endpoint as createVideoAlbum.
	 */
	@POST("v1/videoalbum/create")
	fun uploadMedia(@Body body: RequestBody): Observable<ResponseInfo<UploadMediaResponse>>

	/**
	 * Same endpoint as deleteVideoAlbum.
	 */
	@POST("v1/videoalbum/delete")
	fun deleteMedia(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Same endpoint as createState.
	 */
	@POST("/v1/person/news/create")
	fun publish(@Body body: RequestBody): Observable<ResponseInfo<Any>>
	// endregion

	// region greeting, recommendation, red packet

	/**
	 * Same endpoint as getAutoChatDef.
	 */
	@POST("v1/autoChatDef/get")
	fun getCustomGreetingInfo(@Body body: RequestBody): Observable<ResponseInfo<CustomGreetingInfoResponse>>

	/**
	 * Same endpoint as saveAutoChatDef.
	 */
	@POST("v1/autoChatDef/save")
	fun saveCustomGreeting(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Same endpoint as getGroupMsgLog.
	 */
	@POST("/v1/chat/getGroupMsgLog")
	fun getGroupGreetHistory(@Body body: RequestBody): Observable<ResponseInfo<GroupGreetHistoryResponse>>

	/**
	 * Same endpoint as getPeiPeiNewUserTask.
	 */
	@POST("v1/newTask/getPeiPeiNewUserTask")
	suspend fun getNewUserTask(@Body body: RequestBody): ResponseInfo<NewPelroTorResponse>

	/**
	 * Same endpoint as getDatingList.
	 */
	@POST("v1/recommendation/list")
	fun fetchDatingList(@Body body: RequestBody): Observable<ResponseInfo<DatingListResponse>>

	/**
	 * Same endpoint as getGirlVideoList.
	 */
	@POST("/v1/user/girl/list")
	suspend fun getGirlList(@Body body: RequestBody): ResponseInfo<ChooseVideoListResponse>

	/**
	 * Same endpoint as getRedPacketRank.
	 */
	@POST("v1/redpackage/list")
	fun getRedPacketRankList(@Body body: RequestBody): Observable<ResponseInfo<RedPacketRankResponse>>
	// endregion

	// region gift storage

	/**
	 * Same endpoint as getGiftStoreList.
	 */
	@POST("v1/user/storage/list")
	suspend fun getStorageGiftList(@Body body: RequestBody): ResponseInfo<GiftStoreResponse>

	/**
	 * Same endpoint as sendStoreGift.
	 */
	@POST("v1/user/storage/send")
	suspend fun sendStorageGift(@Body body: RequestBody): ResponseInfo<SendStoreGiftResponse>

	/**
	 * Same endpoint as receiveStoreLetterGift; the payload may be absent.
	 */
	@POST("/v1/user/storage/letter/receive")
	suspend fun receiveStorageLetter(@Body body: RequestBody): ResponseInfo<ReceiveStoreGiftResponse?>
	// endregion

	// region call

	/**
	 * Same endpoint as sendInviteOne.
	 */
	@POST("v1/invite/sent/one")
	fun directCall(@Body body: RequestBody): Observable<ResponseInfo<DirectCallResponse>>

	/**
	 * Invites one user to a call; the body's isSimulate marks a simulated invite.
	 */
	@POST("v1/invite/call")
	fun inviteCall(@Body body: RequestBody): Observable<ResponseInfo<InviteCallResponse>>

	/**
	 * Same endpoint as hangUpInvite.
	 */
	@POST("v1/invite/hangup")
	fun audioHangUp(@Body body: RequestBody): Observable<ResponseInfo<AudioHangUpResponse>>
	// endregion

	// region match (the body's avType: 1 video, 2 audio)

	/**
	 * Same endpoint as launchVideoMatching.
	 */
	@POST("/v2/audiovideo/matching/launch")
	fun startMatch(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Same endpoint as cancelVideoMatching.
	 */
	@POST("/v2/audiovideo/matching/cancel")
	fun cancelMatch(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Ends a match on the plain matching path, the counterpart of startMatch by path; avType in
	 * the body names video or audio as in the region note. The payload is typed Any, so no model
	 * class describes the reply. Its leading slash ties it to the host root like the other match
	 * paths.
	 */
	@POST("/v2/audiovideo/matching/stop")
	fun stopMatch(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * The match of an authenticated user.
	 */
	@POST("/v2/audiovideo/matching/auth/launch")
	fun startAuthMatch(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Stops a match on the auth path and pairs with startAuthMatch, as stopMatch pairs with
	 * startMatch; the auth and plain paths are separate endpoints under the same prefix. Like the
	 * other match calls, its reply payload is typed Any.
	 */
	@POST("/v2/audiovideo/matching/auth/stop")
	fun stopAuthMatch(@Body body: RequestBody): Observable<ResponseInfo<Any>>
	// endregion

	// region report

	/** Reports a user: ApiService.reportUser's endpoint, as an Observable. */
	@POST("v1/report/user")
	fun reportUserRx(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Cancels a report on the same v1/report prefix as reportUserRx, but decodes the reply into
	 * SimpleMessage instead of Any. Its path has no leading slash, so it resolves under the base
	 * URL's path like the report call beside it.
	 */
	@POST("v1/report/cancel")
	fun cancelReport(@Body body: RequestBody): Observable<ResponseInfo<SimpleMessage>>
	// endregion

	/**
	 * The open API's recharge info (ACID 2450, as OpenApi.socialRechargeInfo), with the same
	 * empty-body default.
	 */
	@POST("open/open.do")
	suspend fun getSocialRechargeInfo(
		@Query("ACID") acid: Int = 2450,
		@Body body: RequestBody = ServiceHub.buildRequestBody(HashMap())
	): ResponseInfo<SocialRechargeInfoResponse>
}
