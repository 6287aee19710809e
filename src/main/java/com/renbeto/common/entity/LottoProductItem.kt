/*
 * Pairs one label ProductSettings entry with a list of lotto ProductSettings.
 */
package com.renbeto.common.entity

class LottoProductItem(val labelItem: ProductSettings, val lottoDataSet: List<ProductSettings>)
