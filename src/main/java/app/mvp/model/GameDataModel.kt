/*
 * Sends the app's API calls and fetches product results, either with one request or with a
 * repeating timer. Each request method builds a ClientApi call, wraps it in a RequestBuilder with
 * this model as tag and a fixed numeric request tag, and executes it. Poll timers are kept either
 * in one unkeyed slot or in a SparseArray by key, and each new poll disposes the old timer first.
 * One-shot product results go to the ProductViewModel that was taken from AppDataCache at
 * construction.
 */
package app.mvp.model

import android.util.SparseArray
import app.mvp.RequestPresenter
import app.mvp.net.DisposableCallback
import app.net.api.ClientApi
import app.net.service.RequestBuilder
import app.settings.AppSession
import app.ui.loading.BasePresenter2
import app.util.AppDataCache
import app.viewmodel.ProductViewModel
import com.renbeto.base.net.netparse.ResponseObjectWrapper
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.request.EmptyParamsBody
import com.renbeto.common.entity.request.PostWithUserId
import com.renbeto.common.entity.request.ProductPriceInfoRequest
import com.renbeto.common.entity.request.ProductResultRequest
import com.renbeto.common.entity.request.QuestionAnswerRequest
import com.renbeto.common.entity.request.ShareProfitInfoRequest
import com.renbeto.common.entity.request.SystemPromptRequest
import com.renbeto.common.entity.request.TimerCheckRequest
import com.renbeto.common.entity.request.UpDeviceInfo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class GameDataModel(interMedia: DisposableCallback) : RequestPresenter(interMedia) {

    /**
     * Timer of the unkeyed poll; it is disposed at the start of every poll request, keyed or not.
     */
    private var pollSubscription: Disposable? = null
    /**
     * One timer per key, so polls for different keys can run side by side.
     */
    private val pollSubscriptions = SparseArray<Disposable>()

    /**
     * Read once at construction, so AppDataCache.setProductStore must run first, or this model
     * never stores one-shot results.
     */
    private val productStore: ProductViewModel? = AppDataCache.getProductStore()

    /**
     * 查询用户信息
     */
    fun queryUserInfo(userId: String) {
        // Every request method follows this pattern and differs only in its request tag and
        // ClientApi call.
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048583)
            .setModel(createService(ClientApi::class.java).applyForDiscount(PostWithUserId(userId)))
            .execute()

    }

    /**
     * 查询领取记录
     */
    fun queryUserRecords(userId: String) {
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048585)
            .setModel(createService(ClientApi::class.java).getDiscountInfo(PostWithUserId(userId)))
            .execute()
    }

    /**
     * 查询产品价格
     */
    fun queryProductPrice(productCode: String) {
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048595)
            .setModel(createService(ClientApi::class.java).getProductPriceInfo(ProductPriceInfoRequest(productCode)))
            .execute()
    }

    /**
     * 选择语言
     */
    fun selectLanguage(language: Int) {
        // The session environment is changed before the service and request are created.
        AppSession.instance.setEnvironment(language)
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048582)
            .setModel(createService(ClientApi::class.java).setLanguage(EmptyParamsBody()))
            .execute()
    }
    /**
     * 开屏请求
     */
    fun queryStartInfo() {
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048579)
            .setModel(createService(ClientApi::class.java).getMaintenance(EmptyParamsBody()))
            .execute()
    }

    /**
     * 查询图片列表
     */
    fun queryImageList() {
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048581)
            .setModel(createService(ClientApi::class.java).getQuestionnaire(EmptyParamsBody()))
            .execute()
    }

    /**
     * 闲时动作检测
     */
    fun sendTimerCheck(request: TimerCheckRequest) {
        RequestBuilder()
            .setTag(this)
            .setRequestTag(65537)
            .setModel(createService(ClientApi::class.java).checkAction(request))
            .execute()
    }

    /**
     * 查询返水数据
     */
    fun queryShareProfit(request: ShareProfitInfoRequest, subscriber: BasePresenter2) {
        // Here the caller supplies the handler that receives the response.
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048580)
            .setModel(createService(ClientApi::class.java).getShareProfitInfo(request))
            .setDataFlow(subscriber)
            .execute()
    }

    /**
     * 调研
     */
    fun submitQuestionAnswer(request: QuestionAnswerRequest) {
        // Uses the same request tag as selectLanguage.
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048582)
            .setModel(createService(ClientApi::class.java).submitAnswer(request))
            .execute()
    }

    /**
     * 弹框
     */
    fun requestSystemPrompt(request: SystemPromptRequest){
        RequestBuilder()
            .setTag(this)
            .setRequestTag(1048577)
            .setModel(createService(ClientApi::class.java).getSystemTips(request))
            .execute()
    }

    /**
     * 上报设备信息
     */
    fun uploadDeviceInfo(request: UpDeviceInfo){
        RequestBuilder()
            .setTag(this)
            .setRequestTag(65536)
            .setModel(createService(ClientApi::class.java).uploadDeviceInfo(request))
            .execute()
    }

    /**
     * 查询结果
     * @param poll 是否要轮询查询结果
     */
    fun requestProductResult(
        request: ProductResultRequest,
        delayed: Boolean,
        poll: Boolean,
        isNew: Boolean,
        key: Int?
    ) {
        // isNew picks getNewResult over getResult; the same Flowable is reused on every poll tick.
        val source = if (isNew)
            createService(ClientApi::class.java).getNewResult(request)
        else createService(ClientApi::class.java).getResult(request)
        if (poll) {
            //上一次未执行完成会先取消上一次
            pollSubscription?.dispose()
            pollSubscription = null
            // With a key, only that key's timer is replaced: a second call for key 1 stops the old
            // key-1 timer, while a running key-2 timer keeps going.
            if (null != key) {
                val disposable = pollSubscriptions[key]
                disposable?.let {
                    it.dispose()
                    pollSubscriptions.delete(key)
                }
                val newDisposable = startPolling(source, delayed, key)
                pollSubscriptions.put(key, newDisposable)
            } else {
                // Without a key, the new timer takes the single unkeyed slot.
                pollSubscription = startPolling(source, delayed, key)
            }
        } else {
            RequestBuilder()
                .setTag(this)
                .setRequestTag(1048578)
                .model<Int>(key)
                .setModel(source)
                .setDataFlow(object : BasePresenter2(this) {
                    override fun handleResponse(t: ResponseWrapper) {
                        // Interrupted responses go only to the base handler, so the store is not
                        // written.
                        if (t.isInterruptResponseStatus) {
                            super.handleResponse(t)
                            return
                        }
                        super.handleResponse(t)
                        // Only an object wrapper that carries a ProductResult updates the store.
                        if (t is ResponseObjectWrapper<*>) {
                            val responseObj = t.responseObj
                            if (responseObj is ProductResult) {
                                productStore?.setProductResult(responseObj)
                            }
                        }
                    }
                })
                .execute()
        }
    }

    /**
     * Returns the timer's Disposable so the caller can stop it; the timer also ends by itself
     * after its last tick.
     */
    fun startPolling(
        source: Flowable<ResponseObjectWrapper<ProductResult>>,
        delayed: Boolean,
        key: Int?
    ): Disposable {
        // Ticks run from 1 to 10, three seconds apart, starting after 3 s when delayed and at once
        // otherwise: delayed requests fire at 3, 6, …, 30 s, undelayed ones at 0, 3, …, 27 s.
        val pollObservable: Flowable<Long> = Flowable.intervalRange(
            1,
            10,
            if (delayed) 3 else 0,
            3,
            TimeUnit.SECONDS
        )

        // If downstream demand runs out, ticks are dropped instead of buffered.
        return pollObservable.onBackpressureDrop().subscribe(object : Consumer<Long> {
            override fun accept(tick: Long) {
                // Each tick sends a fresh request on the same source and hands the tick number and
                // this consumer to PollResultListener.
                RequestBuilder()
                    .setTag(this@GameDataModel)
                    .setRequestTag(1048578)
                    .setModel(source)
                    .model<Int>(key)
                    .setDataFlow(
                        PollResultListener(
                            this,
                            tick,
                            this@GameDataModel
                        )
                    )
                    .execute()
            }
        })
    }
}
