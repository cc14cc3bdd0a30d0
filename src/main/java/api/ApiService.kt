/*
 * Declares the app's POST endpoints, one abstract method per endpoint, which Retrofit turns into
 * HTTP calls through the implementation it creates for this interface. Callers build each request
 * body themselves and read the server's reply through the ResponseInfo wrapper, typed by that
 * method's generic argument. Some paths are declared twice under different names. v1/follow/do is
 * read as two different response types, while v1/upload, v1/user/profile/updateOption and three
 * person/news list paths each get a second declaration with another return shape or name. The
 * interface itself holds no state, so any order between calls, such as reading a setting before
 * saving it, is kept by the callers.
 */
package api

import com.welvidor.ivp.core.api.model.ActivityResponse
import com.welvidor.ivp.core.api.model.AtMessagesResponse
import com.welvidor.ivp.core.api.model.AudioAliasResponse
import com.welvidor.ivp.core.api.model.AudioAnswerResponse
import com.welvidor.ivp.core.api.model.AudioAppraiseListResponse
import com.welvidor.ivp.core.api.model.AudioCallHistoryResponse
import com.welvidor.ivp.core.api.model.AudioConfigResponse
import com.welvidor.ivp.core.api.model.AudioGreetingListResponse
import com.welvidor.ivp.core.api.model.AudioHangUpResponse
import com.welvidor.ivp.core.api.model.AudioInviteResponse
import com.welvidor.ivp.core.api.model.AudioProfileResponse
import com.welvidor.ivp.core.api.model.AudioSendGiftResponse
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import com.welvidor.ivp.core.api.model.AuditingHintResponse
import com.welvidor.ivp.core.api.model.CallHistoryResponse
import com.welvidor.ivp.core.api.model.CallPriceResponse
import com.welvidor.ivp.core.api.model.CardProfileResponse
import com.welvidor.ivp.core.api.model.ChargePriceResponse
import com.welvidor.ivp.core.api.model.ChargeSettingResponse
import com.welvidor.ivp.core.api.model.CharmInfoResponse
import com.welvidor.ivp.core.api.model.ChooseGreetingResponse
import com.welvidor.ivp.core.api.model.ChooseGreetingStatusResponse
import com.welvidor.ivp.core.api.model.ChooseVideoListResponse
import com.welvidor.ivp.core.api.model.CoupleFaceMatchResponse
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.DatingListResponse
import com.welvidor.ivp.core.api.model.DeletableConversationIdListResponse
import com.welvidor.ivp.core.api.model.DirectCallResponse
import com.welvidor.ivp.core.api.model.ExchangeAndWithdrawRecordResponse
import com.welvidor.ivp.core.api.model.FaceUParamsResponse
import com.welvidor.ivp.core.api.model.FastMessageResponse
import com.welvidor.ivp.core.api.model.FateConversationListResponse
import com.welvidor.ivp.core.api.model.FateConversationResponse
import com.welvidor.ivp.core.api.model.FateResponse
import com.welvidor.ivp.core.api.model.PelroTorResponse
import com.welvidor.ivp.core.api.model.FoldConversationListResponse
import com.welvidor.ivp.core.api.model.GetFreeMinuteResponse
import com.welvidor.ivp.core.api.model.GiftRewardResponse
import com.welvidor.ivp.core.api.model.GiftStoreResponse
import com.welvidor.ivp.core.api.model.GrabRedPacketResponse
import com.welvidor.ivp.core.api.model.GrabRedPacketResultResponse
import com.welvidor.ivp.core.api.model.GroupGreetConfigResponse
import com.welvidor.ivp.core.api.model.GroupGreetDetailResponse
import com.welvidor.ivp.core.api.model.GroupGreetEntryResponse
import com.welvidor.ivp.core.api.model.GroupGreetHistoryResponse
import com.welvidor.ivp.core.api.model.HeartbeatResponse
import com.welvidor.ivp.core.api.model.HostDisturbResponse
import com.welvidor.ivp.core.api.model.IMContactListResponse
import com.welvidor.ivp.core.api.model.IMUserListResponse
import com.welvidor.ivp.core.api.model.IncomeExchangeAndWithdrawInfoResponse
import com.welvidor.ivp.core.api.model.IntimateListResponse
import com.welvidor.ivp.core.api.model.InviteCallResponse
import com.welvidor.ivp.core.api.model.LatestMessageResponse
import com.welvidor.ivp.core.api.model.LaunchRocketResponse
import com.welvidor.ivp.core.api.model.LimitedTaskResponse
import com.welvidor.ivp.core.api.model.MainPageDialogOrderResponse
import com.welvidor.ivp.core.api.model.MemberInfoResponse
import com.welvidor.ivp.core.api.model.MemberVisitorResponse
import com.welvidor.ivp.core.api.model.MyBasicInfoResponse
import com.welvidor.ivp.core.api.model.MyProfileResponse
import com.welvidor.ivp.core.api.model.MyRollerDrawRecordResponse
import com.welvidor.ivp.core.api.model.NetworkInviteIncomeList
import com.welvidor.ivp.core.api.model.NetworkInviteInfo
import com.welvidor.ivp.core.api.model.NetworkInviteTotalIncome
import com.welvidor.ivp.core.api.model.NetworkInviteUserList
import com.welvidor.ivp.core.api.model.NetworkInviteUserSummary
import com.welvidor.ivp.core.api.model.NetworkWithdrawResult
import com.welvidor.ivp.core.api.model.NetworkZegoToken
import com.welvidor.ivp.core.api.model.NewBranchPelroTorListResponse
import com.welvidor.ivp.core.api.model.NewPelroTorResponse
import com.welvidor.ivp.core.api.model.NewUserGreetingListResponse
import com.welvidor.ivp.core.api.model.ZaltatraTaskResponse
import com.welvidor.ivp.core.api.model.OnlineDurationResponse
import com.welvidor.ivp.core.api.model.OtherRewardResponse
import com.welvidor.ivp.core.api.model.PreviousUserInfo
import com.welvidor.ivp.core.api.model.RealCertificateDataResponse
import com.welvidor.ivp.core.api.model.RealNameResponse
import com.welvidor.ivp.core.api.model.ReceiveFateMessageResponse
import com.welvidor.ivp.core.api.model.ReceiveStoreGiftResponse
import com.welvidor.ivp.core.api.model.RechargeTaskResponse
import com.welvidor.ivp.core.api.model.RedPacketRankResponse
import com.welvidor.ivp.core.api.model.ReplyFateMessageResponse
import com.welvidor.ivp.core.api.model.RewardInfo
import com.welvidor.ivp.core.api.model.RocketDetailResponse
import com.welvidor.ivp.core.api.model.RocketStatusResponse
import com.welvidor.ivp.core.api.model.RollerDrawRecordResponse
import com.welvidor.ivp.core.api.model.RollerInfoResponse
import com.welvidor.ivp.core.api.model.RollerPrizeResponse
import com.welvidor.ivp.core.api.model.SameBirthMatchResponse
import com.welvidor.ivp.core.api.model.SendRedPacketResponse
import com.welvidor.ivp.core.api.model.SendStoreGiftResponse
import com.welvidor.ivp.core.api.model.SendUserDisturbMsgResponse
import com.welvidor.ivp.core.api.model.SignInInfoResponse
import com.welvidor.ivp.core.api.model.SignInResponse
import com.welvidor.ivp.core.api.model.SimpleMessage
import com.welvidor.ivp.core.api.model.SimpleResult
import com.welvidor.ivp.core.api.model.SocialAuditStatusResponse
import com.welvidor.ivp.core.api.model.SocialFocusStatusResponse
import com.welvidor.ivp.core.api.model.SocialProfileResponse
import com.welvidor.ivp.core.api.model.RalsaNiaBannerResponse
import com.welvidor.ivp.core.api.model.StateComment
import com.welvidor.ivp.core.api.model.StateItem
import com.welvidor.ivp.core.api.model.StateLike
import com.welvidor.ivp.core.api.model.StateListResponse
import com.welvidor.ivp.core.api.model.TagListResponse
import com.welvidor.ivp.core.api.model.TaskListResponse
import com.welvidor.ivp.core.api.model.TaskPointResponse
import com.welvidor.ivp.core.api.model.UploadMediaResponse
import com.welvidor.ivp.core.api.model.VideoFreeMinuteResponse
import com.welvidor.ivp.core.api.model.VideoMatchFreeResponse
import com.welvidor.ivp.core.api.model.VisitorListResponse
import com.welvidor.ivp.core.data.SocialGiftResponse
import com.welvidor.natives.ivp.common.bean.CommonListResponse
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

/**
 * Retrofit service for the app's HTTP API. Every method is a POST. The request body is a
 * ready-built RequestBody, so Retrofit runs no request converter, and the caller sets both the
 * content type and the encoding. Paths that start with "/" resolve from the host root and drop any
 * path segment of the base URL. Paths without it resolve relative to the base URL. Both forms are
 * used here, so "v1/x" and "/v1/x" reach the same endpoint only when the base URL has no path
 * segment. Suspend methods return ResponseInfo directly. For these, Retrofit throws HttpException
 * on a non-2xx status and IOException on a transport failure, so callers need try/catch.
 * Non-suspend methods return Observable, so a call adapter for that type must be registered on the
 * Retrofit instance, or Retrofit rejects the method when it is first used.
 */
interface ApiService {

	// region tag

	/**
	 * 获取个人标签列表
	 */
	@POST("v1/user/tag/list")
	suspend fun getUserTagList(
		@Body body: RequestBody,
	): ResponseInfo<TagListResponse>

	/**
	 * 保存个人标签列表
	 */
	@POST("v1/user/tag/save")
	suspend fun saveUserTag(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	// endregion

	// region friend

	/**
	 * 获取关注列表: 我关注的人
	 */
	@POST("v1/follow/user/follows")
	fun getFollowingList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<IMContactListResponse>>

	/**
	 * 获取关注列表: 关注我的人
	 */
	@POST("v1/follow/user/fans")
	fun getFansList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<IMContactListResponse>>

	// endregion

	// region fastmessage

	/**
	 * 获取快捷短语列表
	 */
	@POST("v1/user/speechList")
	suspend fun getSpeechList(
		@Body body: RequestBody,
	): ResponseInfo<FastMessageResponse>

	// endregion

	// region family task

	/**
	 * 获取任务列表
	 */
	@POST("/v1/task/native/getInfo")
	suspend fun getTaskInfo(
		@Body body: RequestBody
	): ResponseInfo<TaskListResponse>

	/**
	 * 阶段任务进度
	 */
	@POST("/v1/newTask/taskList")
	suspend fun getNewTaskList(
		@Body body: RequestBody
	): ResponseInfo<NewBranchPelroTorListResponse>

	/**
	 * 领取任务奖励
	 */
	@POST("/v1/task/native/getAward")
	suspend fun getTaskAward(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 获取是否有待领取的任务
	 */
	@POST("/v1/task/native/check")
	suspend fun checkTaskPoint(
		@Body body: RequestBody
	): ResponseInfo<TaskPointResponse>

	/**
	 * 新人任务
	 */
	@POST("/v1/task/getNewUserInfo")
	suspend fun getNewUserTaskInfo(
		@Body body: RequestBody
	): ResponseInfo<PelroTorResponse>

	/**
	 * 新手任务
	 */
	@POST("v1/newTask/getPeiPeiNewUserTask")
	suspend fun getPeiPeiNewUserTask(
		@Body body: RequestBody
	): ResponseInfo<NewPelroTorResponse>

	/**
	 * 主播七日签到任务
	 */
	@POST("/v1/task/seven/getTaskInfo")
	suspend fun getSevenDayTaskInfo(
		@Body body: RequestBody
	): ResponseInfo<ZaltatraTaskResponse>

	/**
	 * 领取七日签到任务奖励
	 */
	@POST("/v1/task/seven/receive/taskAward")
	suspend fun receiveSevenDayTaskAward(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 领取新手任务奖励
	 */
	@POST("v1/newTask/receiveNewUserTask")
	suspend fun receiveNewUserTask(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 领取新手任务奖励
	 */
	@POST("/v1/newTask/receiveTaskAward")
	suspend fun receiveNewTaskAward(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 查询是否有新手任务未领取
	 */
	@POST("/v1/newTask/check/hasNoReceive")
	suspend fun checkHasNoReceiveTask(
		@Body body: RequestBody
	): ResponseInfo<TaskPointResponse>

	/**
	 * 主播七日签到抽奖记录
	 */
	@POST("/v1/task/seven/drawLog")
	suspend fun getSevenDayDrawLog(
		@Body body: RequestBody
	): ResponseInfo<RollerDrawRecordResponse>

	/**
	 * 主播七日签到抽奖页点击抽奖
	 */
	@POST("/v1/task/seven/drawAward")
	suspend fun drawSevenDayAward(
		@Body body: RequestBody
	): ResponseInfo<RollerPrizeResponse>

	/**
	 * 主播七日签到抽奖页我的奖品
	 */
	@POST("/v1/task/seven/mineLog")
	suspend fun getSevenDayMineLog(
		@Body body: RequestBody
	): ResponseInfo<MyRollerDrawRecordResponse>

	/**
	 * 主播七日签到抽奖页点击领取抽奖次数
	 */
	@POST("/v1/task/seven/receive/taskDrawNum")
	suspend fun receiveTaskDrawNum(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 主播七日签到抽奖信息
	 */
	@POST("/v1/task/seven/getDrawInfo")
	suspend fun getSevenDayDrawInfo(
		@Body body: RequestBody
	): ResponseInfo<RollerInfoResponse>

	/**
	 * 新版自定义招呼语列表
	 */
	@POST("/v1/user/greeting/hi/list")
	suspend fun getHiGreetingList(
		@Body body: RequestBody
	): ResponseInfo<NewUserGreetingListResponse>

	/**
	 * 给用户发送招呼语
	 */
	@POST("v1/user/sendGreeting")
	suspend fun sendGreetingToUser(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 拉新活动页面信息
	 */
	@POST("/v1/task/page/activityList")
	suspend fun getActivityList(
		@Body body: RequestBody
	): ResponseInfo<ActivityResponse>

	/**
	 * 查询邀请人信息
	 */
	@POST("v1/invite/native/inviter/info")
	suspend fun getInviterInfo(
		@Body body: RequestBody
	): ResponseInfo<NetworkInviteInfo>

	/**
	 * 新版充值进度
	 */
	@POST("/v1/recharge/new/progress")
	suspend fun getRechargeProgress(
		@Body body: RequestBody
	): ResponseInfo<RechargeTaskResponse>

	/**
	 * 领取新版充值奖励
	 */
	@POST("/v1/recharge/new/receive")
	suspend fun receiveRechargeReward(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 获取定时任务
	 */
	@POST("/v1/task/timing/getTask")
	suspend fun getTimingTask(
		@Body body: RequestBody
	): ResponseInfo<LimitedTaskResponse>

	/**
	 * 领取定时任务奖励
	 */
	@POST("/v1/task/timing/receiveAward")
	suspend fun receiveTimingAward(
		@Body body: RequestBody
	): ResponseInfo<Any>

	// endregion

	// region group greet

	/**
	 * 获取群打招呼设置
	 */
	@POST("/v1/chat/getGroupMsgSwitch")
	suspend fun getGroupMsgSwitch(
		@Body body: RequestBody
	): ResponseInfo<GroupGreetEntryResponse>

	/**
	 * 获取群打招呼配置
	 */
	@POST("/v1/chat/getGroupMsgConfig")
	suspend fun getGroupMsgConfig(
		@Body body: RequestBody
	): ResponseInfo<GroupGreetConfigResponse>

	/**
	 * 获取群打招呼回复消息
	 */
	@POST("/v1/chat/getGroupMsgReply")
	suspend fun getGroupMsgReply(
		@Body body: RequestBody
	): ResponseInfo<GroupGreetDetailResponse>

	/**
	 * 获取群打招呼历史记录
	 */
	@POST("/v1/chat/getGroupMsgLog")
	fun getGroupMsgLog(
		@Body body: RequestBody
	): Observable<ResponseInfo<GroupGreetHistoryResponse>>

	/**
	 * 群打招呼
	 */
	@POST("/v1/chat/sendGroupMsg")
	suspend fun sendGroupMessage(
		@Body body: RequestBody
	): ResponseInfo<Any>

	// endregion

	// region member info

	/**
	 * 获取我的基本信息
	 */
	@POST("v1/user/profile")
	fun getMyProfile(@Body body: RequestBody): Observable<ResponseInfo<MyProfileResponse>>

	/**
	 * 获取自己基本信息
	 */
	@POST("v1/user/basic")
	fun getMyBasicInfo(@Body body: RequestBody): Observable<ResponseInfo<MyBasicInfoResponse>>

	/**
	 * 获取对方基本信息
	 */
	@POST("v1/userinfo/emcee")
	fun getEmceeInfo(@Body body: RequestBody): Observable<ResponseInfo<AudioProfileResponse>>

	/**
	 * 获取他人名片信息
	 */
	@POST("v1/user/card/profile")
	fun getCardProfile(@Body body: RequestBody): Observable<ResponseInfo<CardProfileResponse>>

	/**
	 * 获取他人详细资料
	 */
	@POST("v1/user/other/detail")
	fun getOtherUserDetail(@Body body: RequestBody): Observable<ResponseInfo<SocialProfileResponse>>

	/**
	 * Non-suspend, so it runs through the Observable call adapter rather than coroutine support.
	 */
	@POST("v1/chatroom/atme/list")
	fun getAtMeList(@Body body: RequestBody): Observable<ResponseInfo<AtMessagesResponse>>

	/**
	 * The leading slash makes this path resolve from the host root, unlike most neighbouring
	 * member-info paths, which are relative. It is a suspend call, while the calls above it in
	 * this region return Observable.
	 */
	@POST("/v1/tv/wall/last")
	suspend fun getLatestWallMessage(@Body body: RequestBody): ResponseInfo<LatestMessageResponse>
	// endregion

	// region follow

	/**
	 * 关注或取消关注
	 */
	@POST("v1/follow/do")
	fun followUserStatus(
		@Body body: RequestBody,
	): Observable<ResponseInfo<SocialFocusStatusResponse>>

	/**
	 * 更新用户信息选项设置
	 */
	@POST("v1/user/profile/updateOption")
	suspend fun updateProfileOption(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 关注或取消关注
	 */
	@POST("v1/follow/do")
	fun followUserResult(
		@Body body: RequestBody,
	): Observable<ResponseInfo<SimpleMessage>>

	// endregion

	// region fate

	/**
	 * 命缘首页聊天列表
	 */
	@POST("v1/seek/getList")
	suspend fun getFateConversationList(
		@Body body: RequestBody
	): ResponseInfo<FateConversationListResponse>

	/**
	 * The result type is Any, so callers get no typed payload here and can rely only on the
	 * ResponseInfo wrapper to judge the outcome.
	 */
	@POST("v1/seek/setup")
	suspend fun setupFateSeek(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * This shares the relative v1/seek prefix with the other calls in this region, so all of them
	 * move together if the base URL gains a path segment.
	 */
	@POST("v1/seek/vipInfo")
	suspend fun getFateVipInfo(
		@Body body: RequestBody
	): ResponseInfo<FateResponse>

	/**
	 * 命缘消息列表
	 */
	@POST("v1/seek/getMsg")
	suspend fun getFateMessage(
		@Body body: RequestBody
	): ResponseInfo<ReceiveFateMessageResponse>

	/**
	 * The list call above returns ReceiveFateMessageResponse, while this detail call returns
	 * FateConversationResponse. Code that moves from the list to one entry must therefore handle a
	 * second model type.
	 */
	@POST("v1/seek/getMsgDetail")
	suspend fun getFateMessageDetail(
		@Body body: RequestBody
	): ResponseInfo<FateConversationResponse>

	/**
	 * 命缘消息回复
	 */
	@POST("v1/seek/replyMsg")
	suspend fun replyFateMessage(
		@Body body: RequestBody
	): ResponseInfo<ReplyFateMessageResponse>

	/**
	 * 命缘消息发送
	 */
	@POST("v1/seek/sendMsg")
	suspend fun sendFateMessage(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 命缘消息删除
	 */
	@POST("v1/seek/deleteMsg")
	suspend fun deleteFateMessage(
		@Body body: RequestBody
	): ResponseInfo<Any>

	// endregion

	// region family member

	/**
	 * 招呼语详情
	 */
	@POST("/v1/user/greeting/list")
	fun getChooseGreetingList(
		@Body body: RequestBody
	): Observable<ResponseInfo<ChooseGreetingResponse>>

	/**
	 * 发送招呼语
	 */
	@POST("/v1/user/greeting/send")
	fun sendGreetingNotice(
		@Body body: RequestBody
	): Observable<ResponseInfo<Any>>

	/**
	 * 获取自己招呼语状态
	 */
	@POST("/v1/user/greeting/status")
	fun getGreetingStatus(
		@Body body: RequestBody
	): Observable<ResponseInfo<ChooseGreetingStatusResponse>>

	/**
	 * 获取招呼语自动弹窗
	 */
	@POST("/v1/user/greeting/popWindow")
	suspend fun getGreetingPopWindow(
		@Body body: RequestBody
	): ResponseInfo<MainPageDialogOrderResponse>

	/**
	 * 自定义招呼语详情
	 */
	@POST("v1/autoChatDef/get")
	fun getAutoChatDef(
		@Body body: RequestBody
	): Observable<ResponseInfo<CustomGreetingInfoResponse>>

	/**
	 * This write call pairs with getAutoChatDef above. The read gives back
	 * CustomGreetingInfoResponse and the save returns Any, so after saving a caller has to read
	 * again to see the stored value.
	 */
	@POST("v1/autoChatDef/save")
	fun saveAutoChatDef(
		@Body body: RequestBody
	): Observable<ResponseInfo<Any>>

	/**
	 * 视频列表
	 */
	@POST("/v1/user/girl/list")
	suspend fun getGirlVideoList(
		@Body body: RequestBody
	): ResponseInfo<ChooseVideoListResponse>

	// endregion

	@POST("v1/alias/mine")
	fun getMyAliasInfo(
		@Body body: RequestBody,
	): Observable<ResponseInfo<AudioAliasResponse>>

	/**
	 * 获取动态列表
	 */
	@POST("/v1/person/news/list")
	fun getStateList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<StateListResponse>>

	/**
	 * 获取自己的状态经济列表
	 */
	@POST("/v1/person/news/mine/list")
	fun getMyStateList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<StateListResponse>>

	/**
	 * 获取别人的状态经济列表
	 */
	@POST("/v1/person/news/other/list")
	fun getOtherStateList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<StateListResponse>>

	/**
	 * 附近人动态列表
	 */
	@POST("/v1/person/news/nearbyList")
	fun getNearbyStateList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<StateListResponse>>

	/**
	 * 动态关注列表
	 */
	@POST("/v1/person/news/follow/list")
	fun getStateFollowList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<StateListResponse>>

	/**
	 * 动态详情
	 */
	@POST("/v1/person/news/detail")
	fun getStateDetail(
		@Body body: RequestBody,
	): Observable<ResponseInfo<StateItem>>

	/**
	 * 举报动态
	 */
	@POST("/v1/person/news/report")
	fun reportState(
		@Body body: RequestBody,
	): Observable<ResponseInfo<SimpleMessage>>

	/**
	 * 创建状态经济
	 */
	@POST("/v1/person/news/create")
	fun createState(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * 删除状态经济
	 */
	@POST("/v1/person/news/delete")
	fun deleteState(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * 点赞或取消点赞
	 */
	@POST("/v1/person/news/like")
	fun likeState(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * 点赞列表
	 */
	@POST("/v1/person/news/like/list")
	fun getStateLikeList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<CommonListResponse<StateLike>>>

	/**
	 * 评论列表
	 */
	@POST("/v1/person/news/comment/list")
	fun getStateCommentList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<CommonListResponse<StateComment>>>

	/**
	 * 评论动态
	 */
	@POST("/v1/person/news/comment")
	suspend fun commentState(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 删除评论
	 */
	@POST("/v1/person/news/comment/delete")
	suspend fun deleteStateComment(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	// region dating
	/**
	 * 约会
	 */
	@POST("v1/index/list")
	suspend fun getIndexList(
		@Body body: RequestBody,
	): ResponseInfo<DatingListResponse>

	/**
	 * This returns the same DatingListResponse as getIndexList, so one parsing or adapter path can
	 * serve both lists. Only the path differs, v1/index/newList instead of v1/index/list.
	 */
	@POST("v1/index/newList")
	suspend fun getNewIndexList(
		@Body body: RequestBody,
	): ResponseInfo<DatingListResponse>

	/**
	 * Unlike the other DatingListResponse calls, this one is non-suspend and returns Observable.
	 */
	@POST("v1/recommendation/list")
	fun getDatingList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<DatingListResponse>>

	/**
	 * This is one of the relative v1/index list variants that all decode into DatingListResponse.
	 * Changing that model affects every one of them at once.
	 */
	@POST("v1/index/newUserList")
	suspend fun getNewUserIndexList(
		@Body body: RequestBody,
	): ResponseInfo<DatingListResponse>

	/**
	 * This is the nearby variant of the v1/index lists and also decodes into DatingListResponse.
	 * Like its siblings, it is a suspend call that throws on a non-2xx status instead of emitting
	 * an error.
	 */
	@POST("v1/index/nearbyList")
	suspend fun getNearbyIndexList(
		@Body body: RequestBody,
	): ResponseInfo<DatingListResponse>

	/**
	 * 发动态界面获取过审的bannerList
	 */
	@POST("/v1/person/news/bannerList/audit")
	suspend fun getStateAuditBannerList(
		@Body body: RequestBody,
	): ResponseInfo<RalsaNiaBannerResponse>

	/**
	 * 状态经济首页banner
	 */
	@POST("/v1/person/news/bannerList")
	suspend fun getStateBannerList(
		@Body body: RequestBody,
	): ResponseInfo<RalsaNiaBannerResponse>

	// endregion

	@POST("v1/user/setGenderAge")
	fun setGenderAge(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * This read pairs with setGenderAge above. Both are Observable calls, and the earlier values
	 * come back as PreviousUserInfo, so a caller can prefill before it writes.
	 */
	@POST("v1/user/getGenderAge")
	fun getGenderAge(@Body body: RequestBody): Observable<ResponseInfo<PreviousUserInfo>>

	/**
	 * The path is relative, while bindInviteCode below starts with "/". The two invite calls
	 * therefore end up on the same host path only when the base URL has no path segment.
	 */
	@POST("v1/invite/native/inviter/check")
	suspend fun checkInviter(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * Binding returns Any, so success shows only in the ResponseInfo wrapper. Running checkInviter
	 * first is left to callers, because nothing here links the two calls.
	 */
	@POST("/v1/invite/bind/code")
	suspend fun bindInviteCode(
		@Body body: RequestBody,
	): ResponseInfo<Any>

	/**
	 * 获取收益页面-礼物收益个人历史收益数据
	 */
	@POST("/v1/income/getGift")
	fun getGiftIncome(@Body body: RequestBody): Observable<ResponseInfo<GiftRewardResponse>>

	/**
	 * 获取收益页面-普通列表数据
	 */
	@POST("/v1/income/getLetter")
	suspend fun getLetterIncome(@Body body: RequestBody): ResponseInfo<OtherRewardResponse>

	/**
	 * 获取收益页面-语音列表数据
	 */
	@POST("/v1/income/getVoice")
	suspend fun getVoiceIncome(@Body body: RequestBody): ResponseInfo<OtherRewardResponse>

	/**
	 * 获取收益页面-邀请列表数据
	 */
	@POST("/v1/income/getInvite")
	suspend fun getInviteIncome(@Body body: RequestBody): ResponseInfo<OtherRewardResponse>

	/**
	 * 获取收益页面-今日收益数据
	 */
	@POST("/v1/income/getToday")
	suspend fun getTodayIncome(@Body body: RequestBody): ResponseInfo<RewardInfo>

	@Multipart
	@POST("v1/upload")
	fun uploadImageCall(@Query("type") type: Int, @Part body: MultipartBody.Part): Observable<ResponseInfo<AudioUploadImageResponse>>

	/**
	 * This is the same request as uploadImageCall, with the same query and part, in suspend form.
	 * Both go to v1/upload and decode into AudioUploadImageResponse, so the server cannot tell
	 * which one was used.
	 */
	@Multipart
	@POST("v1/upload")
	suspend fun uploadImageSuspend(@Query("type") type: Int, @Part body: MultipartBody.Part): ResponseInfo<AudioUploadImageResponse>

	/**
	 * Returns a Credential for object storage, as an Observable wrapper.
	 */
	@POST("v1/cos/token")
	fun getCosToken(@Body body: RequestBody): Observable<ResponseInfo<Credential>>

	/**
	 * The created album entry comes back as UploadMediaResponse. This is a separate call from the
	 * file upload, so callers upload first and then register the result here.
	 */
	@POST("v1/videoalbum/create")
	fun createVideoAlbum(@Body body: RequestBody): Observable<ResponseInfo<UploadMediaResponse>>

	/**
	 * Deleting returns Any, so callers see the outcome only in the ResponseInfo wrapper. Being an
	 * Observable, nothing is sent until it is subscribed.
	 */
	@POST("v1/videoalbum/delete")
	fun deleteVideoAlbum(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * This is a check with no typed payload, and the answer is carried entirely by the
	 * ResponseInfo fields. Each new subscription to the returned Observable may fire the POST
	 * again.
	 */
	@POST("v1/user/checkModifyAvatar")
	fun checkModifyAvatar(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	// region real name authentication
	/**
	 * 实名认证提交sdk回调参数
	 */
	@POST("v1/auth/submitAuthResult")
	fun submitAuthResult(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * 实名认证获取sdk入参相关数据
	 */
	@POST("v1/auth/getAuthParams")
	fun getAuthParams(
		@Body body: RequestBody,
	): Observable<ResponseInfo<RealCertificateDataResponse>>

	/**
	 * 获取审核中的文案
	 */
	@POST("v1/user/audit/desc")
	fun getAuditDesc(
		@Body body: RequestBody,
	): Observable<ResponseInfo<AuditingHintResponse>>

	/**
	 * 获取用户状态
	 */
	@POST("v1/user/getUserStatus")
	fun getUserStatus(
		@Body body: RequestBody,
	): Observable<ResponseInfo<SocialAuditStatusResponse>>
	// endregion

	/**
	 * 获取当前主播每分钟收费
	 */
	@POST("/v1/charm/price")
	suspend fun getCharmPrice(
		@Body body: RequestBody
	): ResponseInfo<ChargeSettingResponse>

	/**
	 * 查询我的魅力价格
	 */
	@POST("/v1/charm/mine")
	suspend fun getMyCharmInfo(
		@Body body: RequestBody
	): ResponseInfo<CharmInfoResponse>

	/**
	 * 设置魅力价格
	 */
	@POST("/v1/charm/price/update")
	suspend fun updateCharmPrice(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 拉取魅力设置选项
	 */
	@POST("/v1/charm/price/list")
	suspend fun getCharmPriceList(
		@Body body: RequestBody
	): ResponseInfo<ChargePriceResponse>

	/**
	 * 获取会员信息
	 */
	@POST("v1/vip/getInfo")
	fun getVipInfo(
		@Body body: RequestBody,
	): Observable<ResponseInfo<MemberVisitorResponse>>

	/**
	 * 获取访客列表
	 */
	@POST("v1/vip/getVisitorList")
	fun getVisitorList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<VisitorListResponse>>

	/**
	 * 获取会员支付配置
	 */
	@POST("/v1/vip/getPayConfig")
	suspend fun getVipPayConfig(
		@Body body: RequestBody
	): ResponseInfo<MemberInfoResponse>

	/**
	 * 发起年龄匹配
	 */
	@POST("v1/matching/launch/age")
	suspend fun launchAgeMatch(
		@Body body: RequestBody
	): ResponseInfo<SameBirthMatchResponse>

	/**
	 * 发起心动信号匹配
	 */
	@POST("v1/matching/launch/lover")
	suspend fun launchLoverMatch(
		@Body body: RequestBody
	): ResponseInfo<CoupleFaceMatchResponse>

	/**
	 * 心动信号-发消息
	 */
	@POST("v1/matching/sendLoverMsg")
	suspend fun sendLoverMatchMessage(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 年龄交友-发消息
	 */
	@POST("v1/matching/sendAgeMsg")
	suspend fun sendAgeMatchMessage(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 发送单个用户打招呼信息
	 */
	@POST("/v1/user/say/hi")
	suspend fun sayHi(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 获取亲密度列表
	 */
	@POST("/v1/user/cpClosenessList")
	fun getIntimateList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<IntimateListResponse>>

	/**
	 * 获取火箭详情
	 */
	@POST("v1/matchmaker/detail")
	suspend fun getMatchmakerDetail(
		@Body body: RequestBody
	): ResponseInfo<RocketDetailResponse>

	/**
	 * 获取火箭使用状态
	 */
	@POST("v1/matchmaker/check")
	suspend fun checkMatchmaker(
		@Body body: RequestBody
	): ResponseInfo<RocketStatusResponse>

	/**
	 * 使用火箭
	 */
	@POST("v1/matchmaker/use")
	suspend fun useMatchmaker(
		@Body body: RequestBody
	): ResponseInfo<LaunchRocketResponse>

	// region 设置隐身
	/**
	 * 获取隐身功能的描述
	 */
	@POST("v1/alias/disturb/get")
	suspend fun getHostDisturbSetting(
		@Body body: RequestBody
	): ResponseInfo<HostDisturbResponse>

	/**
	 * 设置隐身功能的开关
	 */
	@POST("v1/alias/disturb/set")
	suspend fun setAliasDisturb(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 设置视频是否开启隐身
	 */
	@POST("v1/disturb/setVideoDisturb")
	suspend fun setVideoDisturb(
		@Body body: RequestBody
	): ResponseInfo<Any>

	/**
	 * 设置语音是否开启隐身
	 */
	@POST("v1/disturb/setAudioDisturb")
	suspend fun setAudioDisturb(
		@Body body: RequestBody
	): ResponseInfo<Any>
	// endregion


	@POST("v1/invite/sent/one")
	fun sendInviteOne(@Body body: RequestBody): Observable<ResponseInfo<DirectCallResponse>>

	/**
	 * The simulate send, reject and cancel calls all start at the host root and all decode into
	 * InviteCallResponse. A change to that model touches all three.
	 */
	@POST("/v1/invite/simulate/send")
	fun sendSimulateInvite(
		@Body body: RequestBody,
	): Observable<ResponseInfo<InviteCallResponse>>

	/**
	 * The reject step of the simulated invite flow goes to a different path from send but uses the
	 * same response type, so callers can share one handler.
	 */
	@POST("/v1/invite/simulate/reject")
	fun rejectSimulateInvite(
		@Body body: RequestBody,
	): Observable<ResponseInfo<InviteCallResponse>>

	/**
	 * Cancel completes the send, reject and cancel set. None of the three checks any order between
	 * them, because each is just a separate POST.
	 */
	@POST("/v1/invite/simulate/cancel")
	fun cancelSimulateInvite(
		@Body body: RequestBody,
	): Observable<ResponseInfo<InviteCallResponse>>

	/**
	 * Returns Observable of AudioGreetingListResponse.
	 */
	@POST("v1/invite/greetList")
	fun getInviteGreetList(@Body body: RequestBody): Observable<ResponseInfo<AudioGreetingListResponse>>

	/**
	 * This suspend call has no typed result, so a failure shows either as a thrown exception or in
	 * the ResponseInfo status fields.
	 */
	@POST("v1/invite/native/submitAuditInfo")
	suspend fun submitInviteAuditInfo(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * Returns HeartbeatResponse through Observable. How often it is sent is decided by the caller.
	 */
	@POST("v1/invite/keepLive")
	fun keepInviteAlive(@Body body: RequestBody): Observable<ResponseInfo<HeartbeatResponse>>

	/**
	 * Hang-up returns AudioHangUpResponse, while cancelInviteCall below returns Any. Ending a call
	 * that has started and abandoning one that has not therefore give back different data.
	 */
	@POST("v1/invite/hangup")
	fun hangUpInvite(@Body body: RequestBody): Observable<ResponseInfo<AudioHangUpResponse>>

	/**
	 * This cancel has no typed payload. Any state the caller holds for the call has to be cleared
	 * from the ResponseInfo outcome alone.
	 */
	@POST("v1/invite/callCancel")
	fun cancelInviteCall(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * This is a suspend call, while most invite calls around it return Observable. The token
	 * arrives as NetworkZegoToken, and a transport failure reaches the caller as a thrown
	 * IOException.
	 */
	@POST("v1/invite/generate/zego/token")
	suspend fun generateZegoToken(@Body body: RequestBody): ResponseInfo<NetworkZegoToken>


	/**
	 * 获取视频通话免费分钟数
	 */
	@POST("/v1/invite/call/free/minute")
	suspend fun getInviteCallFreeMinute(
		@Body body: RequestBody
	): ResponseInfo<VideoFreeMinuteResponse>

	/**
	 * 获取每分钟价格
	 */
	@POST("/v1/user/chatPrice")
	suspend fun getChatPrice(
		@Body body: RequestBody
	): ResponseInfo<CallPriceResponse>

	/**
	 * The multi-target counterpart of sendInviteOne returns AudioInviteResponse rather than
	 * DirectCallResponse. The two sends cannot share a result handler.
	 */
	@POST("v1/invite/sent/more")
	fun sendInviteMore(@Body body: RequestBody): Observable<ResponseInfo<AudioInviteResponse>>

	/**
	 * Joining an invite returns AudioAnswerResponse. It is relative under v1/invite, like most of
	 * the invite calls in this part of the interface.
	 */
	@POST("v1/invite/recvJoin/one")
	fun receiveJoinInvite(@Body body: RequestBody): Observable<ResponseInfo<AudioAnswerResponse>>

	/**
	 * Writing a comment returns Any, and getInviteCommentList below reads the comments back.
	 * Callers have to refetch that list to see a new entry.
	 */
	@POST("v1/invite/comment")
	fun commentInvite(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * Returns Observable of AudioAppraiseListResponse.
	 */
	@POST("v1/invite/commentList")
	fun getInviteCommentList(@Body body: RequestBody): Observable<ResponseInfo<AudioAppraiseListResponse>>

	/**
	 * This greet call has no typed result. It is separate from getInviteGreetList, which only
	 * reads the greeting options.
	 */
	@POST("v1/invite/greet")
	fun greetInvite(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * This Observable call goes to v1/invite/talkStart, while startInviteTalkCallback goes to
	 * v1/invite/talkStart/callback as a suspend call. They are two separate endpoints, not two
	 * forms of one call.
	 */
	@POST("v1/invite/talkStart")
	fun startInviteTalk(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * 上报聊天引导
	 */
	@POST("v1/chat/guide/report")
	suspend fun reportChatGuide(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * 举报接口
	 */
	@POST("v1/report/user")
	suspend fun reportUser(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * This report call returns Observable with an Any payload, unlike the suspend report calls
	 * just above it.
	 */
	@POST("v1/setup/report")
	fun reportSetup(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * 通知后台开始通话
	 */
	@POST("v1/invite/talkStart/callback")
	suspend fun startInviteTalkCallback(@Body body: RequestBody): ResponseInfo<Any>

	// region sign

	/**
	 * 获取签到信息
	 */
	@POST("v1/sign/info")
	suspend fun getSignInInfo(@Body body: RequestBody): ResponseInfo<SignInInfoResponse?>

	/**
	 * 获取签到奖励
	 */
	@POST("v1/sign/signIn")
	suspend fun signIn(@Body body: RequestBody): ResponseInfo<SignInResponse?>

	/**
	 * 领取免费分钟数
	 */
	@POST("v1/sign/gain/free/minute")
	suspend fun gainSignFreeMinute(@Body body: RequestBody): ResponseInfo<GetFreeMinuteResponse>
	// endregion

	// region red packet
	/**
	 * 发送群红包
	 */
	@POST("v1/redpackage/send")
	fun sendRedPacket(@Body body: RequestBody): Observable<ResponseInfo<SendRedPacketResponse>>

	/**
	 * 抢红包
	 */
	@POST("v1/redpackage/snatch")
	fun grabRedPacket(@Body body: RequestBody): Observable<ResponseInfo<GrabRedPacketResponse>>

	/**
	 * 拉取红包领取人数列表
	 */
	@POST("v1/redpackage/user/list")
	fun getRedPacketUserList(
		@Body body: RequestBody,
	): Observable<ResponseInfo<GrabRedPacketResultResponse>>

	/**
	 * 拉取抢红包排行榜
	 */
	@POST("v1/redpackage/list")
	fun getRedPacketRank(
		@Body body: RequestBody,
	): Observable<ResponseInfo<RedPacketRankResponse>>
	// endregion

	// region zego
	/**
	 * 发动视频&语音速聊
	 */
	@POST("/v2/audiovideo/matching/launch")
	fun launchVideoMatching(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * Automatic cancel has its own path, separate from cancelVideoMatching below. Choosing the
	 * wrong one sends the request to a different server action.
	 */
	@POST("/v2/audiovideo/matching/auto/cancel")
	fun cancelAutoMatching(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * Receive, like every v2 matching call here, returns Any. Match data therefore cannot come
	 * from this response.
	 */
	@POST("/v2/audiovideo/matching/auto/recv")
	fun receiveAutoMatching(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * This is the cancel for a match started by launchVideoMatching, and it is distinct from the
	 * auto cancel path above it.
	 */
	@POST("/v2/audiovideo/matching/cancel")
	fun cancelVideoMatching(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * The name reads as a getter, but the payload is typed Any. Callers get no typed scrambles
	 * data from this declaration.
	 */
	@POST("/v2/audiovideo/matching/scrambles")
	fun getMatchScrambles(
		@Body body: RequestBody,
	): Observable<ResponseInfo<Any>>

	/**
	 * This is the only v2 matching call here with a typed body, VideoMatchFreeResponse. It is
	 * separate from getInviteCallFreeMinute, which uses another path and another type.
	 */
	@POST("/v2/audiovideo/matching/free/minute")
	fun getVideoMatchFreeMinute(
		@Body body: RequestBody,
	): Observable<ResponseInfo<VideoMatchFreeResponse>>
	// endregion

	// region group global
	@POST("/v1/user/recordBarrier")
	suspend fun recordBarrier(
		@Body body: RequestBody
	): ResponseInfo<Any>
	// endregion

	// region OldGiftPrize
	@POST("v1/invite/native/prize/oldTotal")
	suspend fun getOldPrizeTotal(
		@Body body: RequestBody
	): ResponseInfo<NetworkInviteTotalIncome>

	/**
	 * This pairs with getOldPrizeTotal. The total comes back as NetworkInviteTotalIncome and the
	 * entries as NetworkInviteIncomeList, so the two are fetched as separate requests.
	 */
	@POST("v1/invite/native/prize/oldList")
	suspend fun getOldPrizeList(
		@Body body: RequestBody
	): ResponseInfo<NetworkInviteIncomeList>

	// endregion

	// region Invite
	@POST("/v1/invite/logs")
	fun getInviteLogs(
		@Body body: RequestBody
	): Observable<ResponseInfo<CallHistoryResponse>>

	/**
	 * The path is relative, while getInviteLogs is rooted. It decodes into
	 * AudioCallHistoryResponse, not CallHistoryResponse, so the two history lists need different
	 * parsing.
	 */
	@POST("v1/invite/history")
	fun getInviteHistory(
		@Body body: RequestBody
	): Observable<ResponseInfo<AudioCallHistoryResponse>>
	// endregion

	@POST("v1/disturb/get")
	fun getDisturbConfig(@Body body: RequestBody): Observable<ResponseInfo<AudioConfigResponse>>

	/**
	 * This Observable call carries no payload, and the current settings come from
	 * getDisturbConfig. A caller that needs the new state reads it again after this.
	 */
	@POST("v1/disturb/openSet")
	fun openDisturbSet(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * This per-user disturb setting is also untyped, and its only outcome is the ResponseInfo
	 * wrapper.
	 */
	@POST("v1/disturb/user/setUp")
	fun setUserDisturb(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * The path is rooted under v1/alias, while getMyAliasInfo uses the relative v1/alias/mine, so
	 * the two resolve differently when the base URL has a path.
	 */
	@POST("/v1/alias/send/manual/greeting")
	suspend fun sendManualGreeting(@Body body: RequestBody): ResponseInfo<Any>

	// region inviteIncome

	@POST("v1/invite/native/relation/total")
	suspend fun getInviteRelationTotal(@Body body: RequestBody): ResponseInfo<NetworkInviteUserSummary>

	/**
	 * This pairs with getInviteRelationTotal. The list arrives as NetworkInviteUserList and the
	 * summary as NetworkInviteUserSummary.
	 */
	@POST("v1/invite/native/relation/list")
	suspend fun getInviteRelationList(@Body body: RequestBody): ResponseInfo<NetworkInviteUserList>

	/**
	 * Receiving a prize returns Any. Updated totals have to be fetched again through the relation
	 * or prize calls.
	 */
	@POST("v1/invite/native/prize/receive")
	suspend fun receiveInvitePrize(@Body body: RequestBody): ResponseInfo<Any>
	// endregion

	// region Withdraw
	@POST("v1/wealth/native/newWithdrawInfo")
	suspend fun getWithdrawInfo(@Body body: RequestBody): ResponseInfo<IncomeExchangeAndWithdrawInfoResponse>

	/**
	 * This exchange returns no typed result, so any new balance has to come from getWithdrawInfo.
	 */
	@POST("v1/wealth/native/giftExchangeGold")
	suspend fun exchangeGiftForGold(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * This is a separate exchange endpoint from giftExchangeGold, with the same untyped result.
	 */
	@POST("v1/wealth/native/exchangeGold")
	suspend fun exchangeGold(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * Unlike its neighbours, this returns SimpleResult rather than Any, so callers read a typed
	 * outcome.
	 */
	@POST("v1/wealth/native/saveZfbAccount")
	suspend fun saveAlipayAccount(@Body body: RequestBody): ResponseInfo<SimpleResult>

	/**
	 * The records arrive as ExchangeAndWithdrawRecordResponse. That is a different model from
	 * IncomeExchangeAndWithdrawInfoResponse, which getWithdrawInfo returns.
	 */
	@POST("v1/wealth/native/withdrawLog")
	suspend fun getWithdrawLog(@Body body: RequestBody): ResponseInfo<ExchangeAndWithdrawRecordResponse>

	/**
	 * Each call sends one POST, and the outcome is a NetworkWithdrawResult. Calling again sends a
	 * new request rather than replaying the old one.
	 */
	@POST("v1/wealth/native/newSaveWithdraw")
	suspend fun saveWithdraw(
		@Body body: RequestBody,
	): ResponseInfo<NetworkWithdrawResult>

	/**
	 * The gift variant shares NetworkWithdrawResult with saveWithdraw, so one result handler fits
	 * both. Only the path differs.
	 */
	@POST("v1/wealth/native/newSaveGiftWithdraw")
	suspend fun saveGiftWithdraw(
		@Body body: RequestBody,
	): ResponseInfo<NetworkWithdrawResult>

	/**
	 * The retry is its own endpoint with an untyped result, not a repeat of saveWithdraw.
	 */
	@POST("v1/wealth/native/remitRetry")
	suspend fun retryRemit(@Body body: RequestBody): ResponseInfo<Any>
	// endregion

	// region Hide
	@POST("/v1/hidden/set/gift")
	suspend fun setHiddenGift(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * Each hidden setting has its own rooted path, and all three return Any. Changing several
	 * settings therefore takes one request per setting.
	 */
	@POST("/v1/hidden/set/recharge")
	suspend fun setHiddenRecharge(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * This is the third of the v1/hidden/set calls, and it has the same untyped result as the
	 * other two.
	 */
	@POST("/v1/hidden/set/geo")
	suspend fun setHiddenGeo(@Body body: RequestBody): ResponseInfo<Any>
	// endregion


	@POST("v1/gift/send")
	fun sendGift(@Body body: RequestBody): Observable<ResponseInfo<AudioSendGiftResponse>>

	/**
	 * The gift list decodes into SocialGiftResponse, which is imported from the data package
	 * rather than the api model package used by the other responses here.
	 */
	@POST("v1/gift/giftListNew")
	suspend fun getGiftList(@Body body: RequestBody): ResponseInfo<SocialGiftResponse>

	// region gift storage
	@POST("v1/user/storage/list")
	suspend fun getGiftStoreList(@Body body: RequestBody): ResponseInfo<GiftStoreResponse>

	/**
	 * The path is relative, while receiveStoreLetterGift below is rooted. Storage calls can
	 * therefore resolve to different hosts or paths if the base URL has a segment.
	 */
	@POST("v1/user/storage/send")
	suspend fun sendStoreGift(@Body body: RequestBody): ResponseInfo<SendStoreGiftResponse>

	/**
	 * Receiving returns ReceiveStoreGiftResponse, a separate type from the send result above.
	 */
	@POST("/v1/user/storage/letter/receive")
	suspend fun receiveStoreLetterGift(@Body body: RequestBody): ResponseInfo<ReceiveStoreGiftResponse>
	// endregion

	// region conversation
	@POST("/v1/user/foldMsgList")
	suspend fun getFoldMsgList(@Body body: RequestBody): ResponseInfo<FoldConversationListResponse>

	/**
	 * The reply check returns a DeletableConversationIdListResponse, separate from the folded list
	 * above it.
	 */
	@POST("/v1/user/checkReply")
	suspend fun checkReply(@Body body: RequestBody): ResponseInfo<DeletableConversationIdListResponse>

	/**
	 * Non-suspend call that returns Observable of IMUserListResponse.
	 */
	@POST("/v1/user/infoList")
	fun getUserInfoList(@Body body: RequestBody): Observable<ResponseInfo<IMUserListResponse>>
	//endregion



	//region user profileOption
	@POST("v1/user/profile/update")
	fun updateProfile(@Body body: RequestBody): Observable<ResponseInfo<Any>>

	/**
	 * This is the same path as the suspend updateProfileOption declared earlier, but it returns
	 * Observable, so Rx callers reach the same endpoint without coroutines.
	 */
	@POST("v1/user/profile/updateOption")
	fun updateProfileOptionCall(@Body body: RequestBody): Observable<ResponseInfo<Any>>
	//endregion

	@POST("v1/online/check")
	fun checkOnlineDuration(@Body body: RequestBody): Observable<ResponseInfo<OnlineDurationResponse>>

	/**
	 * These rooted v1/user/auth calls are separate from the relative v1/auth calls in the
	 * real-name region and decode into other types.
	 */
	@POST("/v1/user/auth/submit")
	suspend fun submitAuth(@Body body: RequestBody): ResponseInfo<Any>

	/**
	 * The info comes back as RealNameResponse, while getAuthParams returns
	 * RealCertificateDataResponse, so the two auth flows do not share a model.
	 */
	@POST("/v1/user/auth/info")
	suspend fun getAuthInfo(@Body body: RequestBody): ResponseInfo<RealNameResponse>

	/**
	 * This is one of only two v2 paths outside the matching region. The settings are read into
	 * FaceUParamsResponse.
	 */
	@POST("/v2/skinCare/get")
	suspend fun getSkinCare(@Body body: RequestBody) : ResponseInfo<FaceUParamsResponse>

	/**
	 * This pairs with getSkinCare. The save returns Any, so the stored values are confirmed only
	 * by reading them again.
	 */
	@POST("/v2/skinCare/save")
	suspend fun saveSkinCare(@Body body: RequestBody) : ResponseInfo<Any>

	/**
	 * Setup returns Any, while sendHarassMessage below returns SendUserDisturbMsgResponse. Setting
	 * the filter and sending through it give back different shapes.
	 */
	@POST("v1/user/harass/setup")
	suspend fun setupHarassFilter(@Body body: RequestBody) : ResponseInfo<Any>

	/**
	 * The message result is typed SendUserDisturbMsgResponse. This is a separate call from the
	 * v1/disturb settings endpoints.
	 */
	@POST("v1/user/harass/msg")
	suspend fun sendHarassMessage(@Body body: RequestBody) : ResponseInfo<SendUserDisturbMsgResponse>

	/**
	 * This rooted suspend save has no typed payload, and there is no matching getter declared
	 * here.
	 */
	@POST("/v1/user/saveRecommendSetup")
	suspend fun saveRecommendSetup(@Body body: RequestBody) : ResponseInfo<Any>

	// region state list under the paging sources' names

	/**
	 * Same endpoint as getStateList.
	 */
	@POST("/v1/person/news/list")
	fun stateList(@Body body: RequestBody): Observable<ResponseInfo<StateListResponse>>

	/**
	 * Same endpoint as getMyStateList.
	 */
	@POST("/v1/person/news/mine/list")
	fun myStateList(@Body body: RequestBody): Observable<ResponseInfo<StateListResponse>>

	/**
	 * Same endpoint as getNearbyStateList.
	 */
	@POST("/v1/person/news/nearbyList")
	fun nearbyStateList(@Body body: RequestBody): Observable<ResponseInfo<StateListResponse>>
	// endregion

}
