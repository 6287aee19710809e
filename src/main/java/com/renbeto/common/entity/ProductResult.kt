/*
 * Holds one deserialized result: product code, batch code, result string and publish time. Each
 * getter re-derives its view from resultNumber through the extension functions in ProductResultKt,
 * so nothing is cached.
 */
package com.renbeto.common.entity

import com.renbeto.common.res.widget.app.PathAnimatorView
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 游戏结果
 */
class ProductResult: Serializable {

    @SerializedName("sProductCode")
    val productCode: String = ""

    /**
     * Compared with the previous batch code in ProductInfo.isShouldRequestedLatestResult.
     */
    @SerializedName("sProductBatch")
    val productBach: String = ""

    @SerializedName("sResultNum")
    val resultNumber: String = ""

    @SerializedName("dOpen")
    var publishResultTimestamp = 0L

    /**
     * Matches the whole string exactly; any other text, including one with spaces, gives null.
     */
    val pathType: PathAnimatorView.PathType?
        get() {
            return when (resultNumber) {
                "A,C" -> PathAnimatorView.PathType.AC

                "A,D" -> PathAnimatorView.PathType.AD

                "B,C" -> PathAnimatorView.PathType.BC

                "B,D" -> PathAnimatorView.PathType.BD

                else -> null
            }
        }

    val colorResultShowText: String
        get() {
            return resultNumber.getColorResultTextDesc()
        }

    val lottoResultNumberList: List<String>
        get() {
            return resultNumber.getResultStringList()
        }

    val diceResultNumberList: List<Int>
            get() {
                return resultNumber.getDiceResultNumberList()
            }

    val pathConcatResultList: List<String>
        get() {
            return resultNumber.getResultStringList()
        }

    val goalResultTextDesc: String
        get() {
            return resultNumber.getGoalResultTextDesc()
        }

    /**
     * Works on the sum passed in, not on resultNumber.
     */
    fun getShowResultFromSum(resultSum: Int): String {
        return resultSum.getDiceResultTextDesc()
    }
}
