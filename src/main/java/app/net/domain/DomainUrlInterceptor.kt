/*
 * Rewrites the host of outgoing OkHttp requests at run time. addInterceptor installs one shared
 * interceptor. When enabled, each request goes through rewriteRequest, which picks a base URL from
 * domainMap by its Domain-Name header, or the global entry when that header is absent or empty.
 * urlProcessor then builds the new URL from that base and the original, and listeners are notified
 * before and after. setGlobalDomain and putDomain fill the map.
 */
package app.net.domain

import app.net.domain.resolve.MarkerUrlResolver
import app.net.domain.resolve.UrlResolver
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Domain url interceptor,实现运行期间自由切换BaseUrl
 */
internal object DomainUrlInterceptor {

    private val interceptor = RequestInterceptor
    private object RequestInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // 改写url
            return if (!enabled) {
                chain.proceed(chain.request())
            } else {
                val newRequest = rewriteRequest(chain.request())
                chain.proceed(newRequest)
            }
        }
    }



    fun addInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(interceptor)
        return builder
    }

    /**
     * Appends the marker that rewriteRequest strips back out; such a request keeps its own host
     * and skips header lookup and listeners.
     */
    fun markIgnored(url: String): String {
        return url + IGNORE_MARK
    }

    /**
     * 通过重写interceptor enabled属性动态开启关闭、重新开启
     */
    var enabled : Boolean = true

    /**
     * 给request设置默认globalDomainName
     *
     * @param globalDomain globalDomain
     */
    fun setGlobalDomain(globalDomain: String) {
        synchronized(domainMap) {
            domainMap[DOMAIN_NAME_GLOBAL] = parseUrl(globalDomain)
        }
    }

    /**
     * 添加新的name的domain-url对
     *
     * @param domainName name
     * @param domainUrl  url
     */
    fun putDomain(domainName: String, domainUrl: String) {
        synchronized(domainMap) {
            domainMap.put(domainName, parseUrl(domainUrl))
        }
    }

    /**
     * HttpUrl.parse yields null for text that is not a well-formed http or https URL, so the
     * setters throw and the map is left unchanged.
     */
    private fun parseUrl(urx: String): HttpUrl {
        return HttpUrl.parse(urx) ?: throw RuntimeException("invalid url : $urx")
    }

    /**
     * 内部的url map
     */
    private val domainMap = HashMap<String, HttpUrl>()

    private val listeners = ArrayList<DomainListener>()

    /**
     * 完全自定义替换请求网址
     */

    private var urlProcessor: UrlResolver = MarkerUrlResolver(this)



    /**
     * 重写请求网址
     */
    private fun rewriteRequest(request: Request): Request {
        val builder = request.newBuilder()
        val url = request.url().toString()
        // Every occurrence of the marker is split out and the pieces rejoined, so markIgnored(x)
        // comes back as x; any Domain-Name header stays on this request.
        if (url.contains(IGNORE_MARK)) {
            val url2 = url.split(IGNORE_MARK.toRegex()).toTypedArray()
            val buffer = StringBuffer()
            for (s in url2) {
                buffer.append(s)
            }
            builder.url(buffer.toString())
            return builder.build()
        }
        val urls = request.headers(DOMAIN_NAME)
        val domainName = when {
            urls.isEmpty() -> null  // 使用默认
            // Two or more Domain-Name headers make intercept throw instead of picking one.
            urls.size > 1 -> {
                throw IllegalArgumentException("Only one $DOMAIN_NAME in the headers")
            }
            else -> request.header(DOMAIN_NAME)
        }
        val domainUrl = if (domainName == null || domainName.isEmpty()) {
            notifyListeners(
                request,
                DOMAIN_NAME_GLOBAL, listeners
            )
            getGlobalDomainUrl()
        } else {
            // 有配置多域名的地址
            notifyListeners(request, domainName, listeners)
            // 移除原有的domain name属性
            builder.removeHeader(DOMAIN_NAME)
            getDomainUrl(domainName)
        }



        // With no URL registered for the chosen name, the request keeps its original URL, minus
        // any Domain-Name header.
        if (domainUrl == null) {
            return builder.build()
        } else {
            // 全局监听,能拿到最全面的
            val newHttpUrl = urlProcessor.resolve(domainUrl, request.url())
            // replaceUrl receives the resolved and original URLs, whereas notifyListeners ran
            // earlier with the original URL and the domain name.
            for (listener in listeners) {
                listener.replaceUrl(newHttpUrl, request.url())
            }
            builder.url(newHttpUrl)
        }
        return builder.build()
    }

    /**
     * 通知监听器，域名替换
     */
    private fun notifyListeners(
        request: Request,
        domainName: String,
        listeners: List<DomainListener>
    ) {
        // 通知监听器，域名替换
        for (listener in listeners) {
            listener.replaceUrlPath(request.url(), domainName)
        }
    }

    @Synchronized
    fun getDomainUrl(domainName: String): HttpUrl? {
        return domainMap[domainName]
    }

    @Synchronized
    fun getGlobalDomainUrl(): HttpUrl? {
        return domainMap[DOMAIN_NAME_GLOBAL]
    }

    private val DOMAIN_NAME = "Domain-Name"
    /**
     * The global base URL lives in the same map under this key, so putDomain with this exact name
     * replaces it.
     */
    private val DOMAIN_NAME_GLOBAL = "urlManager.globalDomainName"
    private val IGNORE_MARK = "#url_ignore"

}
