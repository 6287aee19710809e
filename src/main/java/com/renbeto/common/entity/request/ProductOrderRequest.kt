/*
 * Builds the JSON body for a product order, with the user id from PostWithUserId, product code,
 * desk, batch, a timestamp, the total and a list of per-play items. Each item comes from one of
 * three factories that copy fields from a GameABOrderItem, a ConfirmLottoOrder or a
 * ProductSettings. The first factory takes the amount from its source, and the other two compute
 * it as count times price.
 */
package com.renbeto.common.entity.request

import com.renbeto.common.entity.ConfirmLottoOrder
import com.renbeto.common.entity.GameABOrderItem
import com.renbeto.common.entity.ProductSettings
import com.google.gson.annotations.SerializedName

class ProductOrderRequest(userId: String) : PostWithUserId(userId) {

    @SerializedName("sProductCode")
    var productCode = ""

    @SerializedName("iIndex")
    var playerIndex: Int? = null

    @SerializedName("iDeskID")
    var deskId: String? = null

    @SerializedName("sProductBatch")
    var productBatch: String? = null

    /**
     * Fixed once when the object is built, in whole seconds since the epoch, so it records when
     * the object was built, not when it is sent.
     */
    @SerializedName("ctime")
    val curTimestamp = System.currentTimeMillis() / 1000

    @SerializedName("fTotalAmount")
    var totalAmount = 0

    @SerializedName("BuyContent")
    var buyContentList: List<ProductOrderItem>? = null

    class ProductOrderItem {
        @SerializedName("sPlayCode")
        var specCode = ""

        @SerializedName("sBuyCode")
        var buyCodeName = ""

        @SerializedName("fPrize")
        var odd: Double? = null

        /**
         * Kotlin's Transient makes the field transient, so Gson leaves it out of the JSON. It only
         * seeds price and must stay declared before price, because initializers run in order.
         */
        @Transient
        var zero: Double = 0.0

        @SerializedName("fPrice")
        var price = zero

        /**
         * Copies price once at construction, which gives 0.0, and does not follow later changes to
         * price, so each factory sets amount itself.
         */
        @SerializedName("fAmount")
        var amount = price

        @SerializedName("iBuyCount")
        var buyCount = 1

        companion object {

            @JvmStatic
            fun createInstance(gameABItem: GameABOrderItem): ProductOrderItem {
                return ProductOrderItem().apply {
                    specCode = gameABItem.getRequestPlayCode()
                    buyCodeName = gameABItem.getRequestBuyCode()
                    price = gameABItem.buyPrice
                    buyCount = gameABItem.buyCount
                    // This factory leaves odd null and takes the amount from the source item
                    // instead of computing it.
                    amount = gameABItem.getAmount()
                }
            }

            @JvmStatic
            fun createInstance(confirmOrder: ConfirmLottoOrder): ProductOrderItem {
                return ProductOrderItem().apply {
                    specCode = confirmOrder.playCode
                    buyCodeName = confirmOrder.specNames
                    odd = confirmOrder.odds
                    price = confirmOrder.inputPrice.toDouble()
                    buyCount = confirmOrder.betCount
                    // For example, a betCount of 3 and an inputPrice of 2 give a price of 2.0 and
                    // an amount of 6.0.
                    amount = buyCount * price
                }
            }

            @JvmStatic
            fun createInstance(setting: ProductSettings):ProductOrderItem{
                return ProductOrderItem().apply {
                    specCode = setting.specCode
                    buyCodeName = setting.specName
                    odd = setting.feeOfRate
                    price = setting.inputPrice.toDouble()
                    buyCount = setting.buyCount
                    // Uses the same count-times-price rule as the factory above, and feeOfRate is
                    // sent in the fPrize odds field.
                    amount = buyCount * price
                }
            }
        }
    }
}
