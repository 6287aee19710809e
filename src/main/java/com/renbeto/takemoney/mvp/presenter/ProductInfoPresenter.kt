/*
 * Drives a product screen: each query method wraps its arguments in a request object and passes it
 * to a model, and the response overrides route result codes to the matching ProductCallback method
 * through runWithView. The ProductApi from createModel serves the list, latest-result, info, order
 * and set-product calls, while productModel serves only queryProductResult. Single-object
 * successes and errors first pass through the inherited handling, so the balance codes still reach
 * the view.
 */
package com.renbeto.takemoney.mvp.presenter

import app.mvp.model.GameDataModel
import app.api.ProductApi
import app.api.ProductCallback
import com.renbeto.common.entity.Chips
import com.renbeto.common.entity.NewAttachUserProductInfo
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.entity.request.ProductInfoRequest
import com.renbeto.common.entity.request.ProductLatestResultListRequest
import com.renbeto.common.entity.request.ProductOrderRequest
import com.renbeto.common.entity.request.ProductResultRequest
import com.renbeto.common.entity.request.SetProductRequest

class ProductInfoPresenter : QueryBalancePresenter<ProductApi, ProductCallback>() {
    /**
     * Fetched once at construction and returned by every createModel call, so all ProductApi
     * requests from this presenter go through this one instance.
     */
    val productView: ProductApi = getModel(ProductApi::class.java)
    val productModel: GameDataModel = getModel(GameDataModel::class.java)

    override fun createModel(): ProductApi {
        return productView
    }

    fun reload() {
        this.createModel().requestProductList()
    }

    fun queryLatestResultList(productCode: String, refresh: Boolean) {
        this.createModel().requestLatestResults( ProductLatestResultListRequest(productCode), refresh)
    }

    fun queryProductInfo(productCode: String, userId: String) {
        this.createModel().requestProductInfo(ProductInfoRequest(userId, productCode))
    }

    fun queryProductOrder(param: ProductOrderRequest, refresh: Boolean) {
        this.createModel().requestOrder(param, refresh)
    }

    fun queryProductResult(
        productCode: String,
        productBatch: String,
        cache: Boolean,
        reload: Boolean,
        useCache: Boolean
    ) {
        // Goes to productModel, not createModel, and passes null as the last argument; the flags
        // are forwarded unchanged in the order cache, reload, useCache.
        productModel.requestProductResult(
            ProductResultRequest(productCode, productBatch), cache, reload, useCache, null
        )
    }

    /**
     * List responses do not call super, so no balance routing applies here; codes other than 35112
     * and 35113 are ignored.
     */
    override fun onResponseSuccess(code: Int, responseList: List<Any>) {
        when (code) {
            35112 -> {
                runWithView { view -> view.onProductList(responseList as List<ProductResult>) }
            }

            35113 -> {
                runWithView { view -> view.onProductSettings(responseList as List<ProductSettings>) }
            }

        }
    }

    fun setProduct(productCode: String) {
        this.createModel().setProduct(SetProductRequest(productCode))
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        // Runs first so the inherited 25000 and 25001 balance routing applies; those codes then
        // match no branch of the when below.
        super.onResponseSuccess(code, responseData)
        when (code) {
            1048578 -> {
                runWithView { view -> view.onProductResult(responseData as ProductResult) }
            }

            35116 -> {
                runWithView { view -> view.onAttachProductInfo(responseData as NewAttachUserProductInfo) }
            }

            35115 -> {
                runWithView { view -> view.onChips(responseData as Chips) }
            }
        }
    }

    override fun onResponseSuccessEmptyData(code: Int) {
        when (code) {
            35114 -> {
                runWithView { view -> view.onProcessing() }
            }
        }
    }

    override fun onResponseError(code: Int, errorInfo: String) {
        super.onResponseError(code, errorInfo)
        when (code) {
            35116 -> {
                runWithView { view ->
                    view.showError(errorInfo)
                }
            }

            // An error for 1048578 still reaches the view, as onDone rather than showError, so the
            // screen hears back whether the product result succeeds or fails.
            1048578 -> {
                runWithView { view -> view.onDone() }
            }
        }
    }
}
