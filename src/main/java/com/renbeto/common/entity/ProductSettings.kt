/*
 * Holds one bet option of a product as Gson reads it from the server fields, plus transient local
 * state for selection, amount, count and grouping. The classification properties either compare
 * productKey with the string constants below or parse it to a Double and test inclusive numeric
 * ranges, so "03.0210" is read as 3.021. For product "05", equality and the small/large/odd/even
 * checks rely on localIdentifyKey, so that field must be set before they are used. clone copies
 * every field, transient ones included, and resetLocalChanged puts the local state back to its
 * defaults.
 */
package com.renbeto.common.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * Gson writes the val fields directly by reflection, so the default initializers only remain when
 * the JSON omits a key.
 */
class ProductSettings : Serializable, Cloneable {
    @SerializedName("sKey")
    val productKey = "" //产品的sKey

    @SerializedName("sPlayCode")
    val specCode = "" //玩法代码

    @SerializedName("sProductCode")
    val productCode = "" //产品的code

    @SerializedName("sPlayName")
    var specName = "" //玩法的名称

    @SerializedName("fPrize")
    val feeOfRate = 0.0 //赔率

    @SerializedName("fPrize1")
    val feeOfRate1 = 0.0 //赔率

    @SerializedName("fBuyMin")
    val buyMinAmount = 0.0 //买入最小值

    @SerializedName("fBuyMax")
    val buyMaxAmount = 0.0

    @Transient
    var isSelected = false //选择状态

    /**
     * Whole amount only; clearSelectedState resets it to 0 together with isSelected.
     */
    @Transient
    var inputPrice = 0 //需要购买的金额

    /**
     * Starts at 1, and only resetLocalChanged restores it; clearSelectedState leaves it as it is.
     */
    @Transient
    var buyCount = 1

    // 本地的分组标签
    @Transient
    var groupLabel: String? = null

    // 本地用来区分相同产品的标识
    @Transient
    var localIdentifyKey = ""

    // 清理掉选中状态
    fun clearSelectedState() {
        // buyCount, groupLabel and localIdentifyKey are left untouched here; resetLocalChanged
        // calls this and then clears those as well.
        isSelected = false
        inputPrice = 0
    }

    fun equalsSameItem(other: ProductSettings, productCode: String): Boolean {
        // For "05" the productKey is ignored: two options with different keys still match when
        // groupLabel is equal (TextUtils.equals treats two nulls as equal) and localIdentifyKey is
        // equal. Any other code, empty included, compares productKey only.
        return when (productCode) {
            "05" -> {
                //对于05的面板,相同数据之间需要用到更多的标记;
                TextUtils.equals(groupLabel, other.groupLabel) && localIdentifyKey == other.localIdentifyKey
            }
            else -> {
                productKey == other.productKey
            }
        }
    }

    public override fun clone(): ProductSettings{
        // Object.clone makes a field-by-field copy; declaring Cloneable keeps it from throwing
        // CloneNotSupportedException.
        return super.clone() as ProductSettings
    }

    val showRateText: String
        get() {
            // Keys that parse into 5.0101..5.0105 show no rate. Otherwise a rate of 2.0 gives "×2"
            // and 1.95 gives "×1.95".
            if (isLottoRandomChooseNumberRange) return ""
            return "×" + feeOfRate.toShowIntText()
        }

    val smallLargeRangeTipText: String
        get() {
            // Stays empty for keys not listed, and for the lotto key when localIdentifyKey is an
            // odd/even id or empty.
            var rateText = ""
            when (productKey) {
                DICE_SMALL_SUM_KEY -> rateText = "3-10"
                DICE_LARGE_SUM_KEY -> rateText = "11-18"
                LOTTO_SMALL_LARGE_ODD_EVEN_OF_KEY -> when (localIdentifyKey) {
                    LOTTO_LOCAL_SMALL_TYPE_ID -> rateText = "0-4"
                    LOTTO_LOCAL_LARGE_TYPE_ID -> rateText = "5-9"
                }
                DICE_SMALL_SUM_KEY_FOR_09 -> rateText = "3-10"
                DICE_LARGE_SUM_KEY_FOR_09 -> rateText = "11-18"
                DICE13_SMALL_SUM_KEY -> rateText = "3-10"
                DICE13_LARGE_SUM_KEY -> rateText = "11-18"
            }
            return rateText
        }

    fun isNumberSumGroup(productCode: String): Boolean {
        // A key that does not parse gives 0.0, which is below every start value, so the result is
        // false. Example: "13.0210" becomes 13.021, which lies within 13.0203..13.0218 for code
        // "13".
        val docCodeValue = productKey2Double()
        return when (productCode) {
            "02" -> docCodeValue >= COLOR_NUMBERS_START && docCodeValue <= COLOR_NUMBERS_END
            "03" -> docCodeValue >= DICE_NUMBER_START && docCodeValue <= DICE_NUMBER_END
            "04" -> docCodeValue >= GOAL_NUMBER_START && docCodeValue <= GOAL_NUMBER_END
            "05" -> docCodeValue >= LOTTO_RANDOM_CHOSE_NUMBER_START && docCodeValue <= LOTTO_RANDOM_CHOSE_NUMBER_END
            "09" -> docCodeValue >= DICE_NUMBER_START_FOR_09 && docCodeValue <= DICE_NUMBER_END_FOR_09
            "13" -> docCodeValue >= DICE13_NUMBER_START && docCodeValue <= DICE13_NUMBER_END
            else -> false
        }
    }
    /**
     * 仅仅判断是不是彩色球
     */
    val isColorsGroup: Boolean get() = productKey == RED_OF_KEY || productKey == BLUE_OF_KEY || productKey == GREEN_OF_KEY

    val isGoalShootGroup: Boolean
        get() {
            return GOAL_GOAL_OF_KEY == productKey || GOAL_BAR_OF_KEY == productKey || GOAL_MISS_OF_KEY == productKey
        }
    private val isSmallLargerGroupFor03: Boolean get() = DICE_SMALL_SUM_KEY == productKey || DICE_LARGE_SUM_KEY == productKey

    private val isSmallLargeGroupFor09: Boolean get() = DICE_SMALL_SUM_KEY_FOR_09 == productKey || DICE_LARGE_SUM_KEY_FOR_09 == productKey

    val isLottoSmallLargeOddEven: Boolean get() = LOTTO_SMALL_LARGE_ODD_EVEN_OF_KEY == productKey
    /**
     * The local type ids are transient, so this is true only after the caller sets
     * localIdentifyKey on a copy of the lotto option.
     */
    private val isLottoSmallLargeGroup: Boolean get() = isLottoSmallLargeOddEven && (LOTTO_LOCAL_SMALL_TYPE_ID == localIdentifyKey || LOTTO_LOCAL_LARGE_TYPE_ID == localIdentifyKey)

    private val isLottoOddEvenGroup: Boolean get() = isLottoSmallLargeOddEven && (LOTTO_LOCAL_ODD_TYPE_ID == localIdentifyKey || LOTTO_LOCAL_EVEN_TYPE_ID == localIdentifyKey)
    /**
     * 05的随机选号范围
     */
    private val isLottoRandomChooseNumberRange: Boolean get() = isNumberSumGroup("05")

    private val isEvenOddGroupFor03: Boolean get() = DICE_EVEN_SUM_KEY == productKey || DICE_ODD_SUM_KEY == productKey

    private val isEvenOddGroupFor09: Boolean get() = DICE_EVEN_SUM_KEY_FOR_09 == productKey || DICE_ODD_SUM_KEY_FOR_09 == productKey

    private val isEvenOddGroupForFreedomDice: Boolean get() = DICE13_EVEN_SUM_KEY == productKey || DICE13_ODD_SUM_KEY == productKey

    /**
     * True when any one of the four per-product odd/even checks matches.
     */
    val isEvenOddGroup: Boolean get() = isEvenOddGroupFor03 || isEvenOddGroupFor09 || isLottoOddEvenGroup || isEvenOddGroupForFreedomDice

    private val isSmallLargeGroupForFreedomDice: Boolean get() = DICE13_SMALL_SUM_KEY == productKey || DICE13_LARGE_SUM_KEY == productKey

    val isSmallLargeGroup: Boolean get() = isSmallLargerGroupFor03 || isSmallLargeGroupFor09 || isLottoSmallLargeGroup || isSmallLargeGroupForFreedomDice

    val isDicePair: Boolean get() = DICE_PAIR_KEY == productKey || DICE_PAIR_KEY_FOR_09 == productKey || DICE13_PAIR_KEY == productKey

    val isDiceTriple: Boolean get() = DICE_TRIPLE_KEY == productKey || DICE_TRIPLE_KEY_FOR_09 == productKey || DICE13_TRIPLE_KEY == productKey

    val isDiceRoyalFlush: Boolean get() = DICE_ROYAL_FLUSH_KEY == productKey || DICE_ROYAL_FLUSH_KEY_FOR_09 == productKey || DICE13_ROYAL_FLUSH_KEY == productKey

    val isDiceAny: Boolean get() = DICE_ANY_KEY == productKey || DICE_ANY_KEY_FOR_09 == productKey || DICE13_ANY_KEY == productKey

    fun isPathABGroup(): Boolean {
        val dockCode = productKey2Double()
        // The inclusive bounds work because "07.0102" parses to the same double as the literal
        // 7.0102. The AB range is 7.0101..7.0102 and the CD range is 7.0103..7.0104.
        return dockCode >= PATH_CONCAT_START && dockCode <= 7.0102
    }

    fun isPathCDGroup(): Boolean {
        val dockCode = productKey2Double()
        return dockCode >= 7.0103 && dockCode <= 7.0104
    }

    fun isPathConcatResultsGroup(): Boolean {
        val dockCode = productKey2Double()
        // Spans 7.0201..7.0204. isResultACollections and isResultBCollections split this range
        // into 7.0201..7.0202 and 7.0203..7.0204.
        return dockCode >= 7.0201 && dockCode <= PATH_CONCAT_END
    }

    val isResultACollections: Boolean
        get() {
            val dockCode = productKey2Double()
            return dockCode >= 7.0201 && dockCode <= 7.0202
        }

    val isResultBCollections: Boolean
        get() {
            val dockCode = productKey2Double()
            return dockCode >= 7.0203 && dockCode <= PATH_CONCAT_END
        }

    private fun productKey2Double(): Double {
        var keyOfDouble = 0.0
        try {
            // The leading zero is dropped by parsing, so "07.0101" and "7.0101" give the same
            // value.
            keyOfDouble = productKey.toDouble()
        } catch (exception: Exception) {
        }
        // Empty or non-numeric keys fall through the swallowed exception and return 0.0.
        return keyOfDouble
    }

    /**
     * 重置本地修改过的状态
     */
    fun resetLocalChanged() {
        clearSelectedState()
        buyCount = 1
        localIdentifyKey = ""
        // After this the option compares and classifies only by its server fields.
        groupLabel = null
    }
}

/**
 * These numeric bounds are compared with parsed keys; the string keys below are compared as text,
 * where the leading zero matters.
 */
const val COLOR_NUMBERS_START = 2.1010
const val COLOR_NUMBERS_END = 2.1019
const val GOAL_NUMBER_START = 4.0101
const val GOAL_NUMBER_END = 4.0112
const val DICE_NUMBER_START = 3.0203
const val DICE_NUMBER_END = 3.0218
const val DICE13_NUMBER_START = 13.0203
const val DICE13_NUMBER_END = 13.0218
const val DICE_NUMBER_START_FOR_09 = 9.0203
const val DICE_NUMBER_END_FOR_09 = 9.0218
const val LOTTO_RANDOM_CHOSE_NUMBER_START = 5.0101
const val LOTTO_RANDOM_CHOSE_NUMBER_END = 5.0105
const val PATH_CONCAT_START = 7.0101
/**
 * Text forms of key values, for exact productKey matches instead of range tests.
 */
const val PATH_A_POINT = "07.0101"
const val PATH_C_POINT = "07.0103"
const val PATH_CONCAT_END = 7.0204

//颜色下面的子类型
const val RED_OF_KEY = "02.1001"
const val BLUE_OF_KEY = "02.1002"
const val GREEN_OF_KEY = "02.1003"

//射门的子类型
const val GOAL_GOAL_OF_KEY = "04.0201"
const val GOAL_BAR_OF_KEY = "04.0202"
const val GOAL_MISS_OF_KEY = "04.0203"

//骰宝的key
const val DICE_SMALL_SUM_KEY = "03.0101"
const val DICE_LARGE_SUM_KEY = "03.0102"
const val DICE_ODD_SUM_KEY = "03.0103"
const val DICE_EVEN_SUM_KEY = "03.0104"
const val DICE_PAIR_KEY = "03.0105"
const val DICE_TRIPLE_KEY = "03.0106"
const val DICE_ROYAL_FLUSH_KEY = "03.0107"
const val DICE_ANY_KEY = "03.0108"


const val DICE13_SMALL_SUM_KEY = "13.0101"
const val DICE13_LARGE_SUM_KEY = "13.0102"
const val DICE13_ODD_SUM_KEY = "13.0103"
const val DICE13_EVEN_SUM_KEY = "13.0104"
const val DICE13_PAIR_KEY = "13.0105"
const val DICE13_TRIPLE_KEY = "13.0106"
const val DICE13_ROYAL_FLUSH_KEY = "13.0107"
const val DICE13_ANY_KEY = "13.0108"

const val DICE_SMALL_SUM_KEY_FOR_09 = "09.0101"
const val DICE_LARGE_SUM_KEY_FOR_09 = "09.0102"
const val DICE_ODD_SUM_KEY_FOR_09 = "09.0103"
const val DICE_EVEN_SUM_KEY_FOR_09 = "09.0104"
const val DICE_PAIR_KEY_FOR_09 = "09.0105"
const val DICE_TRIPLE_KEY_FOR_09 = "09.0106"
const val DICE_ROYAL_FLUSH_KEY_FOR_09 = "09.0107"
const val DICE_ANY_KEY_FOR_09 = "09.0108"

const val LOTTO_SMALL_LARGE_ODD_EVEN_OF_KEY = "05.0201" //大小单双的key

/**
 * These longer ids are held in localIdentifyKey, not productKey, and tell apart the local copies
 * of LOTTO_SMALL_LARGE_ODD_EVEN_OF_KEY.
 */
const val LOTTO_LOCAL_ODD_TYPE_ID = "05.02012"
const val LOTTO_LOCAL_EVEN_TYPE_ID = "05.02013"

const val LOTTO_LOCAL_SMALL_TYPE_ID = "05.02010"
const val LOTTO_LOCAL_LARGE_TYPE_ID = "05.02011"


//随机选号的子类型
const val LOTTO_RANDOM_CHOSE1_OF_KEY = "05.0101"
const val LOTTO_RANDOM_CHOSE2_OF_KEY = "05.0102"
const val LOTTO_RANDOM_CHOSE3_OF_KEY = "05.0103"
const val LOTTO_RANDOM_CHOSE4_OF_KEY = "05.0104"
const val LOTTO_RANDOM_CHOSE5_OF_KEY = "05.0105"

fun Double.toShowIntText(): String {
    // -2.0 % 1 gives -0.0, which equals 0.0, so -2.0 prints "-2". Likewise 3.0 gives "3" and 2.5
    // gives "2.5".
    val remainder = this % 1
    return if (remainder == 0.0) this.toInt().toString() else this.toString()
}
