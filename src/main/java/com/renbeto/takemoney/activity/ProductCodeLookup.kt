package com.renbeto.takemoney.activity

import com.renbeto.common.entity.ProductInfo

/**
 * Finds a product's code by its display name; if two products share a name, the first one's code
 * is used.
 */
class ProductCodeLookup(private val activity: OrderRecordsActivity, private val products: List<ProductInfo>) {
    fun findProductCode(name: String): String? {
        return products.firstOrNull { it.productName == name }?.productCode
    }
}
