/*
 * Runs app start-up by taking the first URL of a list cached in SPUtils and sending the app-init
 * request to it. On each failure it moves that URL to the end of the list and retries, until the
 * number of failures reaches the list size. A successful init stores the token, URLs, a resource
 * domain and the init info. Unless the app is forbidden, in maintenance or under a forced update,
 * it then requests system prompts and passes the info to the HomeView. checkConnect starts this
 * chain and shares retryCount, currentUrl and connectUrlList with onResponseError, while
 * connectServer separately fetches the game list.
 */
package com.renbeto.takemoney.mvp.presenter

import android.content.Context
import app.settings.getChannelName
import app.net.service.ApiUrlConfig
import app.net.service.Signer
import app.net.domain.DomainUrlInterceptor
import app.util.AppDataCache
import app.mvp.model.GameDataModel
import app.api.AppInitApi
import app.api.HomeView
import com.blankj.utilcode.util.SPUtils
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.base.net.exception.NetRequestErrorType
import com.renbeto.base.net.exception.NetRequestException
import com.renbeto.common.entity.SystemTipsText
import com.renbeto.common.entity.app.AppStartInitInfo
import com.renbeto.common.entity.home.SmallGameItem
import com.renbeto.common.entity.request.AppInitRequest
import com.renbeto.common.entity.request.SystemPromptRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException

class ConnectInitPresenter : BasePresenter<AppInitApi, HomeView>() {
    /**
     * Counts failed init attempts. It is never reset, so once it reaches the list size, every
     * later 20000 error goes straight to the final-failure path.
     */
    private var retryCount = 0
    /**
     * URL of the init request in flight. checkConnect sets it, and onResponseError uses it to find
     * the entry to rotate.
     */
    private var currentUrl: String = ""
    private val gson = Gson()
    private val dataModel = getModel(GameDataModel::class.java)
    /**
     * Declared after gson because loadCachedUrls reads it during construction. On a first launch
     * the stored list is "[]" until the init block writes the defaults.
     */
    private var connectUrlList = loadCachedUrls()

    init {
        //首次启动时写入默认地址列表
        if (SPUtils.getInstance().getBoolean("is_first_init_base_url", true)) {
            // Each default URL goes through DomainUrlInterceptor.markIgnored before it is stored,
            // and the first-init flag is cleared only after the list is written.
            val defUrlList = ApiUrlConfig.instance.getBaseUrls().map {
                DomainUrlInterceptor.markIgnored(it)
            }
            SPUtils.getInstance().put("connect_base_url_list", gson.toJson(defUrlList))
            connectUrlList = loadCachedUrls()
            SPUtils.getInstance().put("is_first_init_base_url", false)
        }
    }

    override fun onResponseSuccess(actionType: Int, responseData: Any) {
        if (actionType == 20000) {
            if (responseData is AppStartInitInfo) {
                // A forbidden response only shows the notice with forbiddenUrl; it sets no token
                // and caches nothing.
                if (responseData.isForbidden()) {
                    runWithView { (it as HomeView).showNotice(responseData.forbiddenUrl) }
                    return
                }
                //记录token
                Signer.setToken(responseData.checkToken)
                ApiUrlConfig.instance.setUrls(responseData.baseApiUrl, responseData.dataUrl)
                DomainUrlInterceptor.putDomain("bannerApiUrl_placeholder",
                    responseData.getSpecialResourceUrl()
                )
                AppDataCache.instance.setAppStartInitInfo(responseData)
                // In maintenance or a forced update, the init data is still cached, but the
                // prompt request and onAppStartInit are skipped.
                if (responseData.isMaintain() || responseData.isForceUpdate) return
                dataModel.requestSystemPrompt(SystemPromptRequest())
                runWithView { (it as HomeView).onAppStartInit(responseData) }
            }
        } else if (actionType == 1048577) {
            runWithView {
                if (responseData is SystemTipsText) {
                    AppDataCache.instance.setTipsInfo(responseData)
                }
            }
        }
    }

    override fun onResponseSuccess(actionType: Int, responseList: List<Any>) {
        if (actionType == 20001) {
            runWithView {
                val gameList = responseList as MutableList<SmallGameItem>
                AppDataCache.instance.setSmallGameList(gameList)
                it.showSmallGames(gameList)
            }
        }
    }

    override fun onResponseError(actionType: Int, e: NetRequestException) {
        val errorMsg = e.errorMsg
        when (actionType) {
            20000 -> {
                // Example with three URLs: the first and second failures rotate the list and
                // retry, and the third makes retryCount 3, equal to the size, so base error
                // handling runs and showGames is called.
                retryCount++
                if (retryCount >= connectUrlList.size) {
                    //最终请求失败
                    super.onResponseError(actionType, errorMsg)
                    runWithView { (it as HomeView).showGames() }
                    return
                }
                // If currentUrl is not in the list, there is nothing to rotate, so the error is
                // treated as final.
                if (connectUrlList.contains(currentUrl)) {
                    //把失败的地址移到末尾，再用下一个地址重试
                    connectUrlList.apply {
                        remove(currentUrl)
                        add(currentUrl)
                    }
                    // The rotated order is saved, and checkConnect(true) reloads it, so the retry
                    // uses the new head and later launches start from it too.
                    SPUtils.getInstance().put("connect_base_url_list", gson.toJson(connectUrlList))
                    checkConnect(true)
                } else {
                    super.onResponseError(actionType, errorMsg)
                    runWithView { (it as HomeView).showGames() }
                }
            }
            20001 -> {
                // A failed game-list request still ends the splash through onSplashDone.
                runWithView { (it as HomeView).onSplashDone() }
            }
        }
    }

    fun connectServer() {
        getModel().requestGameInfo()
    }

    private fun loadCachedUrls(): ArrayList<String> {
        // Uses "[]" when the key is absent, so Gson returns an empty list.
        val jsonStr = SPUtils.getInstance().getString("connect_base_url_list", "[]")
        return gson.fromJson(jsonStr, object : TypeToken<ArrayList<String>>() {}.type)
    }

    /**
     * 初始化连接地址和token
     */
    fun checkConnect(localCache: Boolean) {
        // The size is checked on the in-memory list before any reload. An empty list is reported
        // as CONNECT_ERROR, and with retryCount at least 1 and size 0, it takes the final-failure
        // path.
        if (connectUrlList.size > 0) {
            if (localCache) connectUrlList = loadCachedUrls()
            currentUrl = connectUrlList[0]
            // The global API URL is switched before the request, and the same URL is also passed
            // to requestAppInit.
            ApiUrlConfig.instance.setApiUrl(currentUrl)
            runWithView { homeView ->
                homeView.getContext().let {
                    // The init request is sent only when the view's context is a Context, so a
                    // null context sends nothing.
                    if (it is Context) {
                        getModel().requestAppInit(currentUrl, AppInitRequest(it.getChannelName()))
                    }
                }
            }
        } else {
            onResponseError(20000, NetRequestException(NetRequestErrorType.CONNECT_ERROR,"connect error", ConnectException()))
        }
    }

    fun getModel() = getModel(AppInitApi::class.java)
}
