package app.net.service

import com.blankj.utilcode.util.EncryptUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.TreeMap
import org.json.JSONObject

/**
 * 加签帮助类
 */
object Signer {
    private var token: String = ""
    private var defaultToken: String
    init {
        token = "YOUR_SERVER_TOKEN"
        if (token.isEmpty())
            throw IllegalArgumentException("Init token is Empty,add the token to the Map.")
        defaultToken = token
    }

    /**
     * 加签
     */
    fun sign(paramsMap: Map<String, String>): String {
        //treeMap存放key-value对，会自动按照字典顺序进行排序
        val treeMap = TreeMap<String, String>()
        for (entry in paramsMap.entries) {
            // Keys differing only in case collapse into one entry, keeping whichever the map
            // yields last. Example: {B=2, a=1} becomes {a=1, b=2}, signed as md5 of "12" plus the
            // token.
            treeMap[entry.key.lowercase(Locale.getDefault())] = entry.value
        }
        // Added after computing, so the signature is not part of its own input; uppercase T sorts
        // before lowercase keys, and an input key "token" stays a separate entry.
        treeMap["Token"] = computeSign(treeMap)//对所有参数进行升序后计算签名，再以json结构提交
        val jsonObj = JSONObject() //构造JSONObject
        for (entry in treeMap.entries) { // 放入到jsonObj中
            val dataKey = entry.key
            val dataValue = entry.value
            jsonObj.put(dataKey, dataValue)
        }
        val postJsonstr = jsonObj.toString()//转为jsonStr
        val encryptPostJsonstr =
            xorCrypt("YOUR_REQUEST_KEY", postJsonstr, false)//加密字符串
        return encryptPostJsonstr
    }

    /**
     * 加密一个json字符串，用于post body
     */
    fun encryptRequest(requestJsonParams: String): String {
        return xorCrypt("YOUR_REQUEST_KEY", requestJsonParams, false)
    }

    /**Md5加密**/
    private fun md5(input: String?): String {
        var md5: String = EncryptUtils.encryptMD5ToString(input)
        // Lowercased so signatures are lowercase hex whatever casing the library returns.
        md5 = md5.lowercase(Locale.getDefault())
        return md5
    }

    /**
     * 用户密码加密
     */
    fun encryptPassword(password:String) : String{
        return md5(password + "YOUR_PASSWORD_SALT")
    }


    fun setToken(token: String) {
        this.token = token
    }

    fun resetToken() {
        token = defaultToken
    }

    /**
     * 将参数转换为string然后进行拼装加密
     */
    private fun computeSign(treeMap: TreeMap<String, String>): String {
        val sb = StringBuilder()
        for (value in treeMap.values) {
            sb.append(value)
        }
        sb.append(token)
        return md5(sb.toString())
    }













    /**
     * 请求端加签并获取签名，不改变入参postParamsJsonObj
     */
    fun signJsonObject(postParamsJsonObj: JSONObject): String {
        //treeMap存放key-value对，会自动按照字典顺序进行排序
        val treeMap = TreeMap<String, String>()
        val iterator: Iterator<*> = postParamsJsonObj.keys()
        // 构造 post params 的 K-V 映射
        while (iterator.hasNext()) {
            val dataKey = iterator.next() as String
            val dataValue = postParamsJsonObj[dataKey]
            // 参数名全部变成小写
            treeMap[dataKey.lowercase(Locale.getDefault())] = toParamString(dataValue)
        }
        //对所有参数进行升序后计算签名
        return computeSign(treeMap)
    }

    /**
     * 参数值转为字符串，数字按JSON格式转换
     */
    private fun toParamString(value: Any): String {
        var str: String
        str = if (value is Number) {
            // Numbers use JSON formatting, so the signed text matches how JSONObject writes them
            // rather than Kotlin's toString.
            JSONObject.numberToString(value)
        } else {
            value.toString()
        }
        return str
    }

    /**
     * 解密response数据
     */
    fun decryptResponse(responseData: String): String {
        return xorCrypt("YOUR_RESPONSE_KEY", responseData, true)
    }

    /**
     * 异或加密解密
     */
    private fun xorCrypt(crypt: String, data: String, decrypt: Boolean): String {
        val ll = crypt.length
        var uri = data
        if (!decrypt) {
            // Encoding first turns the input into URL-safe ASCII; decryption mirrors this by
            // decoding after the XOR.
            uri = URLEncoder.encode(data, "UTF-8")
        }
        val sb = StringBuilder()
        var j = 0
        for (element in uri) {
            val p = element
            // The key is cycled: with a 3-character key and 7 input characters, key positions
            // 0,1,2,0,1,2,0 are used.
            var c = crypt[j++]
            if (c.code xor p.code != 0)
                c = (c.code xor p.code).toChar()
            sb.append(c)
            if (j == ll)
                j = 0
        }
        var out = sb.toString()
        if (decrypt) {
            out = URLDecoder.decode(out, "UTF-8")
        }
        return out
    }
}
