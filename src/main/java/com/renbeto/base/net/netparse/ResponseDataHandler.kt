/*
 * Reshapes raw API JSON into the layout the ResponseWrapper classes map: top-level Result and
 * Desc, a Records list and an obj entity. wrapToCommonResponseJson picks the shape from the JSON
 * type of Desc. For string messages it uses wrapToEntityJsonObject to nest under obj every key
 * that is not a ResponseWrapper field, and wrapResponse does the placement. The
 * wrapToApiCommonJson overloads wrap replies that use their own code key into the same form.
 */
package com.renbeto.base.net.netparse

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Modifier
import org.json.JSONException
import org.json.JSONObject

object ResponseDataHandler {

    /**
     * Stores element under obj when includeOriginInfo is true, else under Records, replacing any
     * value already there; a null element becomes JSON null.
     */
    private fun wrapResponse(jsonObj: JsonObject, element: JsonElement?, includeOriginInfo: Boolean) {
        val key = if (includeOriginInfo) ResponseWrapper.RESPONSE_JSON_OBJECT_KEY else ResponseWrapper.RESPONSE_JSON_LIST_KEY
        if (element != null) {
            jsonObj.add(key, element)
        } else {
            jsonObj.add(key, JsonNull.INSTANCE)
        }
    }


    private fun wrapToEntityJsonObject(originJson: JsonObject, reformResponseJson: JsonObject): JsonObject {

        val validResponseJsonObj = JsonObject()

        val resWrapperDeclaredFields = ResponseWrapper::class.java.declaredFields
        // A deep copy is iterated so that removals from originJson do not alter the entries being
        // looped over.
        val originEntries = originJson.deepCopy().entrySet()
        for (field in resWrapperDeclaredFields) {
            if (!Modifier.isStatic(field.modifiers) && field.isAnnotationPresent(SerializedName::class.java)) {
                val keyName = field.getAnnotation(SerializedName::class.java).value
                for ((key) in originEntries) {
                    if (key == keyName) {
                        // move fields declared in ResponseWrapper from the origin json into the reformed json
                        reformResponseJson.add(key, originJson.remove(keyName))
                    }
                }
            }
        }

        if (originJson.size() > 0) {
            for ((key, value) in originJson.entrySet()) {//other json fields are the data entity
                validResponseJsonObj.add(key, value)
            }
        }
        return validResponseJsonObj
    }

    /**
     * Returns the input unchanged when it has no Desc key; otherwise the input is mutated and the
     * JSON type of the Desc value picks the result.
     */
    fun wrapToCommonResponseJson(originResponseJson: JsonObject): JsonObject? {
        // the Desc field is taken out of the origin json
        val originResponseData = originResponseJson.remove(ResponseWrapper.COMMON_API_RESPONSE_KEY)
                ?: //只有{ "Result": 1, "Records": [] } 这种格式的json
                return originResponseJson

        //{"Result":0,"Desc":"账号或密码错误"}  this kind of json
        if (originResponseData is JsonObject) {
            // A Desc object moves to obj, so the result has no Desc key.
            wrapResponse(originResponseJson, originResponseData, true)
            return originResponseJson
        } else if (originResponseData is JsonArray) {
            // A Desc array moves to Records, replacing any existing Records.
            wrapResponse(originResponseJson, originResponseData, false)
            return originResponseJson
        } else if (originResponseData is JsonPrimitive) {
            val responseMsg = originResponseData.asString
            if (responseMsg.isNotEmpty()) {

                when (responseMsg) {
                    ResponseWrapper.RESPONSE_SUCCESS_MESSAGE -> {

                        // Only an array Records is re-added below; any other Records value is
                        // dropped.
                        val originResponseList = originResponseJson.remove(ResponseWrapper.API_LIST_KEY)

                        val reformResponseJson = JsonObject()
                        reformResponseJson.add(ResponseWrapper.COMMON_API_CODE_KEY, originResponseJson.remove(ResponseWrapper.COMMON_API_CODE_KEY))
                        reformResponseJson.add(ResponseWrapper.COMMON_API_RESPONSE_KEY, originResponseData)

                        if (originResponseList is JsonArray) {
                            wrapResponse(reformResponseJson, originResponseList, false)
                        }

                        // Example: {Result:1,Desc:"OK",Records:[a],PageIndex:2,Name:"x"} becomes
                        // {Result:1,Desc:"OK",Records:[a],PageIndex:2,obj:{Name:"x"}}.
                        val wrappedEntityJsonObject = wrapToEntityJsonObject(originResponseJson, reformResponseJson)
                        var finalResult: JsonObject? = null
                        if (wrappedEntityJsonObject.size() > 0) {
                            finalResult = reformResponseJson.deepCopy()
                            wrapResponse(finalResult, wrappedEntityJsonObject, true)
                            return finalResult
                        }

                        // Nothing was left over, so the result has no obj key.
                        return reformResponseJson
                    }
                    else -> {
                        // Non-OK message: Records gets no special handling, so it ends up inside
                        // obj as an entity key.
                        val reformResponseJson = JsonObject()
                        reformResponseJson.add(ResponseWrapper.COMMON_API_CODE_KEY, originResponseJson.remove(ResponseWrapper.COMMON_API_CODE_KEY))
                        reformResponseJson.add(ResponseWrapper.COMMON_API_RESPONSE_KEY, originResponseData)

                        val wrappedPrimitive = wrapToEntityJsonObject(originResponseJson, reformResponseJson)

                        var finalResult: JsonObject? = null
                        if (wrappedPrimitive.size() > 0) {
                            finalResult = reformResponseJson.deepCopy()
                            wrapResponse(finalResult, wrappedPrimitive, true)
                            return finalResult
                        }
                    }
                }
            }
        }
        // Reached for an empty Desc string, a JSON null Desc, or a non-OK message with no leftover
        // keys.
        return null
    }

    fun isCommonApiJson(responseJsonObj: JsonObject): Boolean {
        return responseJsonObj.has(ResponseWrapper.COMMON_API_CODE_KEY)
                && responseJsonObj.has(ResponseWrapper.COMMON_API_RESPONSE_KEY)
    }

    /**
     * responseCodeKey must be present and numeric, or this throws. Example: key "code",
     * successCode 200 and input {code:200} give {"Result":1,"Desc":"OK","obj":{"code":200}}; any
     * other code gives Result 0 and Desc "failed".
     */
    fun wrapToApiCommonJson(responseCodeKey: String, successCode: Int, responseJsonObj: JsonObject): String {
        val wrapJsonObj = JsonObject()
        val responseCode: JsonElement = responseJsonObj.get(responseCodeKey)
        val isRequestSucceed = responseCode.asInt == successCode
        val resultCode = if (isRequestSucceed) ResponseWrapper.RESPONSE_SUCCESS_CODE else ResponseWrapper.RESPONSE_ERROR_CODE
        wrapJsonObj.addProperty(ResponseWrapper.COMMON_API_CODE_KEY, resultCode)
        wrapJsonObj.addProperty(ResponseWrapper.COMMON_API_RESPONSE_KEY,
                if (isRequestSucceed)
                    ResponseWrapper.RESPONSE_SUCCESS_MESSAGE
                else
                    ResponseWrapper.DEFAULT_ERROR_MESSAGE
        )
        wrapJsonObj.add(ResponseWrapper.RESPONSE_JSON_OBJECT_KEY, responseJsonObj)

        return wrapJsonObj.toString()
    }

    fun isCommonApiJson(responseJsonObj: JSONObject): Boolean {
        return responseJsonObj.has(ResponseWrapper.COMMON_API_CODE_KEY)
                && responseJsonObj.has(ResponseWrapper.COMMON_API_RESPONSE_KEY)
    }

    @Throws(JSONException::class)
    fun wrapToApiCommonJson(responseCodeKey: String, successCode: Int, responseJsonObj: JSONObject): String {
        val wrapJsonObj = JSONObject()
        // getInt throws JSONException if the key is missing or not an int; the output matches the
        // Gson overload.
        val isRequestSucceed = responseJsonObj.getInt(responseCodeKey) == successCode
        val resultCode = if (isRequestSucceed) ResponseWrapper.RESPONSE_SUCCESS_CODE else ResponseWrapper.RESPONSE_ERROR_CODE
        wrapJsonObj.put(ResponseWrapper.COMMON_API_CODE_KEY, resultCode)
        wrapJsonObj.put(ResponseWrapper.COMMON_API_RESPONSE_KEY,
                if (isRequestSucceed)
                    ResponseWrapper.RESPONSE_SUCCESS_MESSAGE
                else
                    ResponseWrapper.DEFAULT_ERROR_MESSAGE
        )
        wrapJsonObj.put(ResponseWrapper.RESPONSE_JSON_OBJECT_KEY, responseJsonObj)

        return wrapJsonObj.toString()
    }
}
