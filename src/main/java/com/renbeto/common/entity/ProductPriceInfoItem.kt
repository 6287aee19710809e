/*
 * Gson-mapped price entry for a product sub-code. clone is Object's shallow field copy, and
 * showBootAmount returns exactly the text of showIntPrice.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

class ProductPriceInfoItem(@SerializedName("sSubCode") val itemCode: String,
                           @SerializedName("sSubName") val subName: String,
                           @SerializedName("fPotLimit") val maxAmount: String,
                           @SerializedName("sProductCode") val productCode: String,
                           @SerializedName("fPrice") val price: Double) : Cloneable {

    /**
     * All fields are read-only values, so the shallow copy shares its strings with the original.
     */
    public override fun clone(): ProductPriceInfoItem {
        return super.clone() as ProductPriceInfoItem
    }

    fun showIntPrice(): String{
        return price.toShowIntText()
    }

    fun showBootAmount(): String{
        return showIntPrice()
    }
}
