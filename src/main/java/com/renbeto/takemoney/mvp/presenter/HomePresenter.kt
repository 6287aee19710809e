/*
 * Drives the home screen: loader methods ask a HomeApi model or a GameDataModel for banners,
 * lists, product prices and user data, and four onResponseSuccess overloads map result codes to
 * HomeCallback methods. Results arrive as a list, a single object, an object with an extra value,
 * or a wrapper holding both, and each overload handles only its own codes. Guest sign-up spans two
 * responses: applyGuestAccount stores the channel name, the 21001 result stores account and
 * password and sends login, and the 21000 result stamps those credentials onto the UserInfo before
 * saving it.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.HomeApi
import app.api.HomeCallback
import app.mvp.model.GameDataModel
import app.util.UserSession
import com.renbeto.base.net.netparse.ResponseDataListWrapper
import com.renbeto.common.entity.DiscountDescInfo
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.ProductPriceInfoItem
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.TpExtraTipInfo
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.app.ActionCheckResult
import com.renbeto.common.entity.home.BannerItem
import com.renbeto.common.entity.home.BonusCoinItem
import com.renbeto.common.entity.home.NoticeMarqueeMsgItem
import com.renbeto.common.entity.home.SmallGameItem
import com.renbeto.common.entity.request.LoginRequestBody
import com.renbeto.common.entity.request.TimerCheckRequest

class HomePresenter : QueryBalancePresenter<HomeApi, HomeCallback>() {
    /**
     * Kept in a field, whereas HomeApi is fetched through createModel at each use.
     */
    private val gameModel = getModel(GameDataModel::class.java)

    fun applyDiscount(userId: String) {
        runWithView { view ->
            gameModel.apply {
                setContext(view.context!!)
                setRetainable(true)

                queryUserInfo(userId)
            }
        }
    }

    /**
     * When no argument is passed, the default reads the session user id at call time.
     */
    fun timerCheck(userId: String = UserSession.getUserId()) {
        gameModel.sendTimerCheck(TimerCheckRequest(userId))
    }

    fun syncUser(userId: String = UserSession.getUserId()) {
        gameModel.queryUserRecords(userId)
    }

    private var channelName: String = ""
    /**
     * These three fields carry state between the guest request, the 21001 result and the 21000
     * result.
     */
    private var loginPassword: String = ""
    private var account: String = ""
    fun applyGuestAccount(channelName: String) {
        this.channelName = channelName
        runWithView { view ->
            createModel().apply {
                setContext(view.context!!)
                setRetainable(true)
                requestAnonymousLogin()
            }
        }
    }

    fun getTpGameItemInfo(productCode: String ) {
        runWithView { view ->
            gameModel.apply {
                setContext(view.context!!)
                setRetainable(true)
                queryProductPrice(productCode)
            }
        }
    }

    fun loadHomeData( ) {
        createModel().requestMarquee()
    }

    fun loadNoticeData( ) {
        createModel().requestSmallGameList()
    }

    fun loadGameData( ) {
        createModel().requestBonusCoinList()
    }

    fun loadBonusData( ) {
        createModel().requestTpTips()
    }

    override fun createModel(): HomeApi {
        // Obtained through getModel on each call rather than cached like gameModel.
        return getModel(HomeApi::class.java)
    }

    fun loadBalance() {
        createModel().requestBanners()
    }

    override fun onResponseSuccess(
        code: Int,
        responseList: List<Any>
    ) {
        when (code) {
            // The list casts do not check element types because of erasure, so a wrong element
            // type only shows up when the view reads the list.
            25115 -> runWithView { it.onBanners(responseList as List<BannerItem>) }
            25114 -> runWithView { it.onNoticeMarquee(responseList as List<NoticeMarqueeMsgItem>) }
            25113 -> runWithView { it.onProductInfos(responseList as List<ProductInfo>) }
            25116 -> runWithView { it.onBonusCoins(responseList as List<BonusCoinItem>) }
            25112 -> runWithView { it.onSmallGames(responseList as List<SmallGameItem>) }
        }
    }

    override fun onResponseSuccess(code: Int, responseData: Any, other: Any?) {
        when(code){
            // other must be an Int, or the cast throws.
            1048578 -> runWithView { it.onProductDetail(responseData as ProductResult, other as Int) }
        }
    }

    override fun onResponseSuccess(code: Int, dataListWrapper: ResponseDataListWrapper<out Any, out Any>) {
        when (code) {
            1048595 -> runWithView {
                val tipInfo = dataListWrapper.responseObj
                val list = dataListWrapper.responseList
                // If the object is not a TpExtraTipInfo or the list is null, the result is dropped
                // and the view is not called.
                if (tipInfo is TpExtraTipInfo && list != null) {
                    it.onTpExtraTips(tipInfo, list as List<ProductPriceInfoItem>)
                }
            }
        }
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        // super runs first, so the base QueryBalancePresenter sees every single-object result
        // before the codes below.
        super.onResponseSuccess(code, responseData)
        when (code) {
            1048585 -> runWithView {
                if (responseData is DiscountDescInfo) {
                    it.onDiscountDesc(responseData)
                }
            }
            65537 -> runWithView {
                if (responseData is ActionCheckResult) {
                    it.onActionCheck(responseData)
                }
            }
            21000 -> runWithView {
                if (responseData is UserInfo) {
                    // These copy the credentials stored by an earlier 21001 result. Without one,
                    // the fields still hold their initial values.
                    responseData.account = this.account
                    responseData.loginPassword = this.loginPassword
                    UserSession.saveUserInfo(responseData)
                    it.onUserInfo(responseData)
                }
            }
            21001 -> runWithView {
                if (responseData is UserInfo) {
                    this.account = responseData.account
                    this.loginPassword = responseData.loginPassword
                    // The local copy and the this@HomePresenter labels keep these names inside
                    // apply bound to the presenter, not to the model receiver.
                    val channelName = this.channelName
                    runWithView { view ->
                        createModel().apply {
                            setContext(view.context!!)
                            setRetainable(true)
                            login(
                                LoginRequestBody(
                                    account =  this@HomePresenter.account,
                                    passWord = this@HomePresenter.loginPassword,
                                    channelName = channelName
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
