/*
 * Declares the app's HTTP endpoints for Retrofit, each one a POST that serializes a single @Body
 * request object and returns an RxJava3 Flowable of a response wrapper. Retrofit builds the
 * implementation from these annotations, so the client needs an RxJava3 call adapter and a body
 * converter registered, and with the usual Rx adapter the request is sent only when the Flowable
 * is subscribed. The wrapper type in each return type tells the converter how to parse the reply.
 * Several request classes are shared by more than one endpoint, so changing one of them changes
 * the body sent to each of those endpoints.
 */
package app.net.api;

import io.reactivex.rxjava3.core.Flowable;

import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.renbeto.base.net.netparse.ResponseEmptyWrapper;
import com.renbeto.base.net.netparse.ResponseListWrapper;
import com.renbeto.base.net.netparse.ResponseObjectWrapper;
import com.renbeto.common.entity.BankCardInformation;
import com.renbeto.common.entity.BankcardUPIInfo;
import com.renbeto.common.entity.CashInOutResponse;
import com.renbeto.common.entity.Chips;
import com.renbeto.common.entity.CouponItem;
import com.renbeto.common.entity.CouponsExtraData;
import com.renbeto.common.entity.DepositOrderItem;
import com.renbeto.common.entity.DepositReadyInfo;
import com.renbeto.common.entity.DiscountBalanceInfo;
import com.renbeto.common.entity.DiscountDescInfo;
import com.renbeto.common.entity.FeedbackListItem;
import com.renbeto.common.entity.GameABResponsePlayer;
import com.renbeto.common.entity.GameABStatusInfo;
import com.renbeto.common.entity.GameDeskLimitInfo;
import com.renbeto.common.entity.MessageItem;
import com.renbeto.common.entity.NetImageItem;
import com.renbeto.common.entity.NewAttachUserProductInfo;
import com.renbeto.common.entity.OrderDetail;
import com.renbeto.common.entity.OrderHistoryItem;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.ProductInfo;
import com.renbeto.common.entity.ProductPriceInfoItem;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.common.entity.ProductSettings;
import com.renbeto.common.entity.QueryBalance;
import com.renbeto.common.entity.QuestionnaireContent;
import com.renbeto.common.entity.RoundGameInfo;
import com.renbeto.common.entity.ShareProfitInfo;
import com.renbeto.common.entity.SharedRewardDetail;
import com.renbeto.common.entity.SharedRewardListItem;
import com.renbeto.common.entity.SystemTipsText;
import com.renbeto.common.entity.TpExtraTipInfo;
import com.renbeto.common.entity.TpGameActionResponse;
import com.renbeto.common.entity.TpGameStatusInfo;
import com.renbeto.common.entity.TradeHistoryItem;
import com.renbeto.common.entity.UserInfo;
import com.renbeto.common.entity.WithdrawReadyInfo;
import com.renbeto.common.entity.WithdrawalOrderItem;
import com.renbeto.common.entity.app.ActionCheckResult;
import com.renbeto.common.entity.app.AppStartInitInfo;
import com.renbeto.common.entity.app.SystemMaintenance;
import com.renbeto.common.entity.home.BannerItem;
import com.renbeto.common.entity.home.BonusCoinItem;
import com.renbeto.common.entity.home.ExchangeCoinItem;
import com.renbeto.common.entity.home.NoticeMarqueeMsgItem;
import com.renbeto.common.entity.home.QueryGameBalanceResult;
import com.renbeto.common.entity.home.RewardCoinRecordItem;
import com.renbeto.common.entity.home.SmallGameItem;
import com.renbeto.common.entity.request.AppInitRequest;
import com.renbeto.common.entity.request.BankCardInfoRequest;
import com.renbeto.common.entity.request.BonusListRequest;
import com.renbeto.common.entity.request.ChangePasswordRequest;
import com.renbeto.common.entity.request.ChangeWithdrawalPwdRequest;
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest;
import com.renbeto.common.entity.request.CouponsRequest;
import com.renbeto.common.entity.request.Deposit3rdRequest;
import com.renbeto.common.entity.request.DepositBankUpiRequest;
import com.renbeto.common.entity.request.DepositReadyRequest;
import com.renbeto.common.entity.request.EmptyParamsBody;
import com.renbeto.common.entity.request.FeedBackRequest;
import com.renbeto.common.entity.request.LoginRequestBody;
import com.renbeto.common.entity.request.MessageListRequest;
import com.renbeto.common.entity.request.MyFeedbackRequest;
import com.renbeto.common.entity.request.ObtainBonusRequest;
import com.renbeto.common.entity.request.OrderDetailRequest;
import com.renbeto.common.entity.request.OrderHistoryRecordsRequest;
import com.renbeto.common.entity.request.PostWithUserId;
import com.renbeto.common.entity.request.ProductInfoRequest;
import com.renbeto.common.entity.request.ProductLatestResultListRequest;
import com.renbeto.common.entity.request.ProductOrderRequest;
import com.renbeto.common.entity.request.ProductPriceInfoRequest;
import com.renbeto.common.entity.request.ProductResultRequest;
import com.renbeto.common.entity.request.QueryBalanceRequest;
import com.renbeto.common.entity.request.QueryBankUpiInfoRequest;
import com.renbeto.common.entity.request.QueryGameBalanceRequest;
import com.renbeto.common.entity.request.QueryMyWeekBonusRequest;
import com.renbeto.common.entity.request.QueryVipInfoRequest;
import com.renbeto.common.entity.request.QueryVipLevelProgressRequest;
import com.renbeto.common.entity.request.QuestionAnswerRequest;
import com.renbeto.common.entity.request.RewardCoinListRequest;
import com.renbeto.common.entity.request.RewardCoinRequest;
import com.renbeto.common.entity.request.SetProductRequest;
import com.renbeto.common.entity.request.SetReceiveCashRequest;
import com.renbeto.common.entity.request.ShareProfitInfoRequest;
import com.renbeto.common.entity.request.SharedRewardListBody;
import com.renbeto.common.entity.request.SharedRewardRequest;
import com.renbeto.common.entity.request.SignUpRequestBody;
import com.renbeto.common.entity.request.StartNewGameABRequest;
import com.renbeto.common.entity.request.StartNewGameTpRequest;
import com.renbeto.common.entity.request.SystemPromptRequest;
import com.renbeto.common.entity.request.TimerCheckRequest;
import com.renbeto.common.entity.request.TpGameActionRequest;
import com.renbeto.common.entity.request.TpGameDeskInfoRequest;
import com.renbeto.common.entity.request.TpGameStatusRequest;
import com.renbeto.common.entity.request.TradeHistoryRequest;
import com.renbeto.common.entity.request.UpDeviceInfo;
import com.renbeto.common.entity.request.VipLevelListRequest;
import com.renbeto.common.entity.request.WithdrawListBody;
import com.renbeto.common.entity.request.WithdrawReadyRequest;
import com.renbeto.common.entity.request.WithdrawRequest;
import com.renbeto.common.entity.vip.QueryBonusResultItem;
import com.renbeto.common.entity.vip.VipLevelItem;
import com.renbeto.common.entity.vip.VipResult;
import com.renbeto.common.entity.vip.VipUpgradeLevel;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths with a leading slash resolve from the host root, while the few without one (password
 * change, feedback, login, messages, sign-up) resolve relative to the base URL's path, so adding
 * or removing that slash can change the target when the base URL has a path. Only initApp and
 * getPromotionBannerList add a Domain-Name header. Shared bodies include CheckWithdrawPwdRequest
 * (set and check withdraw password), ProductOrderRequest (three purchase calls),
 * TpGameStatusRequest (AB and TP status), WithdrawListBody (deposit and withdraw lists) and
 * ProductPriceInfoRequest (price info and AB desk info).
 */
public interface ClientApi {

    /**
     * 初始化接口
     */
    @Headers("Domain-Name: sayHelloBaseUrl_placeholder")
    @POST("/Client/cHelloWorld/")
    @NotNull
    Flowable<ResponseObjectWrapper<AppStartInitInfo>> initApp(@Body @NotNull AppInitRequest requestBody);

    /**
     * 获取用户银行卡接口
     */
    @POST("/Client/cUserBankInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<BankCardInformation>> getBankCardInfo(@Body @NotNull BankCardInfoRequest requestBody);


    /**
     * 馈赠列表
     */
    @POST("/Client/cUserBonusList/")
    @NotNull
    Flowable<ResponseListWrapper<QueryBonusResultItem>> getBonusList(@Body @NotNull BonusListRequest requestBody);

    /**
     * 变更登录密码
     */
    @POST("Client/cUserPwdUpdate/")
    @NotNull
    Flowable<ResponseEmptyWrapper> changePassword(@Body @NotNull ChangePasswordRequest requestBody);

    /**
     * 变更取现密码
     */
    @POST("/Client/cWithdrawPwdUpdate/")
    @NotNull
    Flowable<ResponseEmptyWrapper> changeWithdrawalPassword(@Body @NotNull ChangeWithdrawalPwdRequest requestBody);

    /**
     * 设置取现密码
     */
    @POST("/Client/cUserWithdrawPwdSet/")
    @NotNull
    Flowable<ResponseEmptyWrapper> setWithdrawPassword(@Body @NotNull CheckWithdrawPwdRequest requestBody);

    /**
     * 获取优惠券列表
     */
    @POST("/Client/cUserCouponEffectiveList/")
    @NotNull
    Flowable<ResponseDataListWrapper<CouponsExtraData, CouponItem>> getEffectiveCoupons(@Body @NotNull CouponsRequest requestBody);

    /**
     * 充值
     */
    @POST("/Client/cDeposit/")
    @NotNull
    Flowable<ResponseObjectWrapper<CashInOutResponse>> deposit3rd(@Body @NotNull Deposit3rdRequest requestBody);

    /**
     * 充值-银行卡/UPI
     */
    @POST("/Client/cDepositForBank/")
    @NotNull
    Flowable<ResponseObjectWrapper<CashInOutResponse>> depositByBank(@Body @NotNull DepositBankUpiRequest requestBody);

    /**
     * 获取充值页显示数据
     */
    @POST("/Client/cDepositReady/")
    @NotNull
    Flowable<ResponseObjectWrapper<DepositReadyInfo>> getDepositReady(@Body @NotNull DepositReadyRequest requestBody);

    /**
     * 自定义image
     */
    @POST("/Client/cResourceImgList/")
    @NotNull
    Flowable<ResponseListWrapper<NetImageItem>> getImageList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 新建反馈
     */
    @POST("Client/cUserFeedBackCreate/")
    @NotNull
    Flowable<ResponseEmptyWrapper> createFeedback(@Body @NotNull FeedBackRequest requestBody);

    /**
     * 登录
     */
    @POST("Client/cUserLogin/")
    @NotNull
    Flowable<ResponseObjectWrapper<UserInfo>> login(@Body @NotNull LoginRequestBody requestBody);

    /**
     * 获取消息列表
     */
    @POST("Client/cUserMsg/")
    @NotNull
    Flowable<ResponseListWrapper<MessageItem>> getMessages(@Body @NotNull MessageListRequest requestBody);

    /**
     * 查看反馈
     */
    @POST("Client/cUserFeedBackList/")
    @NotNull
    Flowable<ResponseListWrapper<FeedbackListItem>> getMyFeedbacks(@Body @NotNull MyFeedbackRequest requestBody);

    /**
     * vip每周奖励领取
     */
    @POST("/Client/cUserVIPWeekGet/")
    @NotNull
    Flowable<ResponseEmptyWrapper> claimWeeklyVipBonus(@Body @NotNull ObtainBonusRequest requestBody);

    /**
     * 充值订单详情
     */
    @POST("/Client/cDepositInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<OrderDetail>> getDepositOrderDetail(@Body @NotNull OrderDetailRequest requestBody);

    /**
     * 购买记录
     */
    @POST("/Client/cBuyList/")
    @NotNull
    Flowable<ResponseListWrapper<OrderHistoryItem>> getOrderHistory(@Body @NotNull OrderHistoryRecordsRequest requestBody);

    /**
     * 获取折扣信息
     */
    @POST("/Client/cUserDiscountInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<DiscountDescInfo>> getDiscountInfo(@Body @NotNull PostWithUserId requestBody);

    /**
     * 获取新版游戏信息
     */
    @POST("/Client/cNewProductInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<NewAttachUserProductInfo>> getNewProductInfo(@Body @NotNull ProductInfoRequest requestBody);

    /**
     * 获取最新结果列表
     */
    @POST("/Client/cNewResultNumList/")
    @NotNull
    Flowable<ResponseListWrapper<ProductResult>> getLatestResults(@Body @NotNull ProductLatestResultListRequest requestBody);

    /**
     * 购买彩票
     */
    @POST("/Client/cNewBuyProduct/")
    @NotNull
    Flowable<ResponseEmptyWrapper> buyNewProduct(@Body @NotNull ProductOrderRequest requestBody);

    /**
     * 获取购买页面信息
     */
    @POST("/APP/cProductPriceInfo/")
    @NotNull
    Flowable<ResponseDataListWrapper<TpExtraTipInfo, ProductPriceInfoItem>> getProductPriceInfo(@Body @NotNull ProductPriceInfoRequest requestBody);

    /**
     * 最新结果
     */
    @POST("/Client/cNewResultNum/")
    @NotNull
    Flowable<ResponseObjectWrapper<ProductResult>> getNewResult(@Body @NotNull ProductResultRequest requestBody);

    /**
     * 用户余额查询接口
     */
    @POST("/Client/cUserBalance/")
    @NotNull
    Flowable<ResponseObjectWrapper<QueryBalance>> getBalance(@Body @NotNull QueryBalanceRequest requestBody);

    /**
     * 银行卡UPI信息
     */
    @POST("/Client/cDepositBankInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<BankcardUPIInfo>> getDepositBankInfo(@Body @NotNull QueryBankUpiInfoRequest requestBody);

    /**
     * 获取游戏余额
     */
    @POST("/Client/cUserCoinStatus/")
    @NotNull
    Flowable<ResponseObjectWrapper<QueryGameBalanceResult>> getGameBalance(@Body @NotNull QueryGameBalanceRequest requestBody);

    /**
     * 每周馈赠信息
     */
    @POST("/Client/cUserVIPWeekInfo/")
    @NotNull
    Flowable<ResponseListWrapper<QueryBonusResultItem>> getWeeklyBonusInfo(@Body @NotNull QueryMyWeekBonusRequest requestBody);

    /**
     * 变更 vip
     */
    @POST("/Client/cUserVIPChange/")
    @NotNull
    Flowable<ResponseObjectWrapper<VipResult>> changeVipLevel(@Body @NotNull QueryVipInfoRequest requestBody);

    /**
     * VIP 等级进度
     */
    @POST("/Client/cUserVIPInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<VipUpgradeLevel>> getVipInfo(@Body @NotNull QueryVipLevelProgressRequest requestBody);

    /**
     * 答卷接口
     */
    @POST("/Client/cQAAnswer/")
    @NotNull
    Flowable<ResponseEmptyWrapper> submitAnswer(@Body @NotNull QuestionAnswerRequest requestBody);

    /**
     * 金币记录列表
     */
    @POST("/Client/cUserCoinHistory/")
    @NotNull
    Flowable<ResponseListWrapper<RewardCoinRecordItem>> getCoinHistory(@Body @NotNull RewardCoinListRequest requestBody);

    /**
     * 金币兑点数接口
     */
    @POST("/Client/cUserAppendCoin/")
    @NotNull
    Flowable<ResponseObjectWrapper<QueryGameBalanceResult>> appendCoin(@Body @NotNull RewardCoinRequest requestBody);

    /**
     * 获取产品设置列表
     */
    @POST("/Client/cProductSetList/")
    @NotNull
    Flowable<ResponseListWrapper<ProductSettings>> getProductSettings(@Body @NotNull SetProductRequest requestBody);

    /**
     * 修改收款账户接口
     */
    @POST("/Client/cUserReceiveAccountUpdate/")
    @NotNull
    Flowable<ResponseEmptyWrapper> updateReceiveAccount(@Body @NotNull SetReceiveCashRequest requestBody);

    /**
     * 返点总览统计接口
     */
    @POST("/Client/cShareProfitInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<ShareProfitInfo>> getShareProfitInfo(@Body @NotNull ShareProfitInfoRequest requestBody);

    /**
     * 返点用户列表统计接口
     */
    @POST("/Client/cShareProfitUser/")
    @NotNull
    Flowable<ResponseListWrapper<SharedRewardListItem>> getSharedUsers(@Body @NotNull SharedRewardListBody requestBody);

    /**
     * 返点用户金额统计接口
     */
    @POST("/Client/cShareProfitSummary/")
    @NotNull
    Flowable<ResponseObjectWrapper<SharedRewardDetail>> getSharedSummary(@Body @NotNull SharedRewardRequest requestBody);

    /**
     * 注册
     */
    @POST("Client/cUserReg/")
    @NotNull
    Flowable<ResponseObjectWrapper<UserInfo>> signUp(@Body @NotNull SignUpRequestBody requestBody);

    /**
     * 获得一个新的 AB 游戏局
     */
    @POST("/APP/AB/cABNewGame/")
    @NotNull
    Flowable<ResponseObjectWrapper<RoundGameInfo>> startNewGameAb(@Body @NotNull StartNewGameABRequest requestBody);

    /**
     * 获得一个新的 TP 游戏局
     */
    @POST("/APP/TP/cTPNewGame/")
    @NotNull
    Flowable<ResponseObjectWrapper<RoundGameInfo>> startNewGameTp(@Body @NotNull StartNewGameTpRequest requestBody);

    /**
     * 系统提示信息
     */
    @POST("/Client/cSysHtmlHint/")
    @NotNull
    Flowable<ResponseObjectWrapper<SystemTipsText>> getSystemTips(@Body @NotNull SystemPromptRequest requestBody);

    /**
     * 定时检测接口
     */
    @POST("/Client/cDetection/")
    @NotNull
    Flowable<ResponseObjectWrapper<ActionCheckResult>> checkAction(@Body @NotNull TimerCheckRequest requestBody);

    /**
     * TP 看牌操作
     */
    @POST("/APP/TP/cTPGameSee/")
    @NotNull
    Flowable<ResponseObjectWrapper<TpGameActionResponse>> getTpGameAction(@Body @NotNull TpGameActionRequest requestBody);

    /**
     * 获取 TP 牌桌游戏信息
     */
    @POST("/APP/TP/cTPDeskInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<GameDeskLimitInfo>> getTpDeskInfo(@Body @NotNull TpGameDeskInfoRequest requestBody);

    /**
     * 查询GameAbStatus
     */
    @POST("/APP/AB/cABGameStatus/")
    @NotNull
    Flowable<ResponseDataListWrapper<GameABStatusInfo, GameABResponsePlayer>> getAbGameStatus(@Body @NotNull TpGameStatusRequest requestBody);

    /**
     * 交易记录
     */
    @POST("/Client/cTransactionList/")
    @NotNull
    Flowable<ResponseListWrapper<TradeHistoryItem>> getTradeHistory(@Body @NotNull TradeHistoryRequest requestBody);

    /**
     * 设备信息上传接口
     */
    @POST("/UpInfo/")
    @NotNull
    Flowable<ResponseEmptyWrapper> uploadDeviceInfo(@Body @NotNull UpDeviceInfo uploadData);

    /**
     * VIP 会员列表
     */
    @POST("/Client/cUserVIPList/")
    @NotNull
    Flowable<ResponseListWrapper<VipLevelItem>> getVipLevelList(@Body @NotNull VipLevelListRequest requestBody);

    /**
     * 充值订单接口
     */
    @POST("/Client/cDepositList/")
    @NotNull
    Flowable<ResponseListWrapper<DepositOrderItem>> getDepositList(@Body @NotNull WithdrawListBody requestBody);

    /**
     * 获取取现页面显示信息
     */
    @POST("/Client/cWithdrawReady/")
    @NotNull
    Flowable<ResponseObjectWrapper<WithdrawReadyInfo>> getWithdrawReady(@Body @NotNull WithdrawReadyRequest requestBody);

    /**
     * 提取奖金接口
     */
    @POST("/Client/cWithdraw/")
    @NotNull
    Flowable<ResponseObjectWrapper<CashInOutResponse>> withdraw(@Body @NotNull WithdrawRequest requestBody);

    /**
     * 检查取现密码
     */
    @POST("/Client/cCheckWithdrawPwd/")
    @NotNull
    Flowable<ResponseEmptyWrapper> checkWithdrawPassword(@Body @NotNull CheckWithdrawPwdRequest requestBody);

    /**
     * 优惠券接口
     */
    @POST("/Client/cUserCouponList/")
    @NotNull
    Flowable<ResponseListWrapper<CouponItem>> getCouponList(@Body @NotNull CouponsRequest requestBody);

    /**
     * 金币兑换列表
     */
    @POST("/Client/cUserCoinExchangeList/")
    @NotNull
    Flowable<ResponseListWrapper<ExchangeCoinItem>> getExchangeCoinList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 领取 VIP 礼金
     */
    @POST("/Client/cUserVIPReceive/")
    @NotNull
    Flowable<ResponseEmptyWrapper> receiveVipBonus(@Body @NotNull ObtainBonusRequest requestBody);

    /**
     * 取现订单详情
     */
    @POST("/Client/cWithdrawInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<OrderDetail>> getWithdrawOrderDetail(@Body @NotNull OrderDetailRequest requestBody);

    /**
     * 申请折扣
     */
    @POST("/Client/cApplyForDiscount/")
    @NotNull
    Flowable<ResponseObjectWrapper<Object>> applyForDiscount(@Body @NotNull PostWithUserId requestBody);

    /**
     * 最近结果接口
     */
    @POST("/Client/cResultNumList/")
    @NotNull
    Flowable<ResponseListWrapper<ProductResult>> getResultList(@Body @NotNull ProductLatestResultListRequest requestBody);

    /**
     * 购买彩票
     */
    @POST("/Client/cBuyProduct/")
    @NotNull
    Flowable<ResponseEmptyWrapper> buyProduct(@Body @NotNull ProductOrderRequest requestBody);

    /**
     * 获取 AB 牌桌信息
     */
    @POST("/APP/AB/cABDeskInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<GameDeskLimitInfo>> getAbDeskInfo(@Body @NotNull ProductPriceInfoRequest requestBody);

    /**
     * 最新结果
     */
    @POST("/Client/cResultNum/")
    @NotNull
    Flowable<ResponseObjectWrapper<ProductResult>> getResult(@Body @NotNull ProductResultRequest requestBody);

    /**
     * 返点存款统计接口
     */
    @POST("/Client/cShareProfitDeposit/")
    @NotNull
    Flowable<ResponseListWrapper<SharedRewardListItem>> getDepositSharedList(@Body @NotNull SharedRewardListBody requestBody);

    /**
     * TP 跟注操作
     */
    @POST("/APP/TP/cTPGameChaal/")
    @NotNull
    Flowable<ResponseObjectWrapper<TpGameActionResponse>> getTpChaal(@Body @NotNull TpGameActionRequest requestBody);

    /**
     * Tp游戏信息获取
     */
    @POST("/APP/TP/cTPGameStatus/")
    @NotNull
    Flowable<ResponseDataListWrapper<TpGameStatusInfo, Player>> getTpGameStatus(@Body @NotNull TpGameStatusRequest requestBody);

    /**
     * 取现订单接口
     */
    @POST("/Client/cWithdrawList/")
    @NotNull
    Flowable<ResponseListWrapper<WithdrawalOrderItem>> getWithdrawList(@Body @NotNull WithdrawListBody requestBody);

    /**
     * 游客登录接口
     */
    @POST("/Client/cApplyGuestUser/")
    @NotNull
    Flowable<ResponseObjectWrapper<UserInfo>> applyGuestUser(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 领取馈赠
     */
    @POST("/Client/cUserBonusGet/")
    @NotNull
    Flowable<ResponseEmptyWrapper> claimBonus(@Body @NotNull ObtainBonusRequest requestBody);

    /**
     * 获取折扣余额
     */
    @POST("/Client/cUserDiscountBalance/")
    @NotNull
    Flowable<ResponseObjectWrapper<DiscountBalanceInfo>> getDiscountBalance(@Body @NotNull PostWithUserId requestBody);

    /**
     * 购买 AB 游戏
     */
    @POST("/APP/AB/cABGameBuy/")
    @NotNull
    Flowable<ResponseEmptyWrapper> buyAbGame(@Body @NotNull ProductOrderRequest requestBody);

    /**
     * 返点购买统计接口
     */
    @POST("/Client/cShareProfitBuy/")
    @NotNull
    Flowable<ResponseListWrapper<SharedRewardListItem>> getSharedBuyList(@Body @NotNull SharedRewardListBody requestBody);

    /**
     * TP 弃牌操作
     */
    @POST("/APP/TP/cTPGamePack/")
    @NotNull
    Flowable<ResponseObjectWrapper<TpGameActionResponse>> getTpPack(@Body @NotNull TpGameActionRequest requestBody);

    /**
     * 首页游览游戏信息
     */
    @POST("/Client/cProductInfo/")
    @NotNull
    Flowable<ResponseListWrapper<ProductInfo>> getProductList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 首页的chip列表
     */
    @POST("/Client/cChipsInfo/")
    @NotNull
    Flowable<ResponseObjectWrapper<Chips>> getChipsInfo(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 横幅列表
     */
    @POST("/Client/cBannerList/")
    @NotNull
    Flowable<ResponseListWrapper<BannerItem>> getBannerList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 最近馈赠列表
     */
    @POST("/Client/cLatelyGetList/")
    @NotNull
    Flowable<ResponseListWrapper<BonusCoinItem>> getRecentBonusList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 首页小游戏信息
     */
    @POST("/Client/cProductSmallList/")
    @NotNull
    Flowable<ResponseListWrapper<SmallGameItem>> getSmallGameList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 问卷题列表
     */
    @POST("/Client/cQAList/")
    @NotNull
    Flowable<ResponseObjectWrapper<QuestionnaireContent>> getQuestionnaire(@Body @NotNull EmptyParamsBody requestBody);


    /**
     * 系统消息列表
     */
    @POST("/Client/cSysMsgList/")
    @NotNull
    Flowable<ResponseListWrapper<NoticeMarqueeMsgItem>> getNoticeList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 系统维护信息
     */
    @POST("/Client/cMaintain/")
    @NotNull
    Flowable<ResponseObjectWrapper<SystemMaintenance>> getMaintenance(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 优惠活动图获取
     */
    @Headers("Domain-Name: bannerApiUrl_placeholder")
    @POST("/Promotion/bannerList/")
    @NotNull
    Flowable<ResponseListWrapper<BannerItem>> getPromotionBannerList(@Body @NotNull EmptyParamsBody requestBody);

    /**
     * 语言设置
     */
    @POST("/Client/cSetLanguage/")
    @NotNull
    Flowable<ResponseEmptyWrapper> setLanguage(@Body @NotNull EmptyParamsBody requestBody);
}
