/*
 * Gson data classes for the server's answers, plus respConvert, which turns a Retrofit Response
 * into its body or throws. Nullable fields leave room for JSON keys that are absent.
 */
package com.evtevex.utils.bean

import retrofit2.HttpException
import retrofit2.Response

/** Every server answer: code "1" is success, msg says why not, data is the payload. */
data class BaseBean<T>(val code: String?, val msg: String?, val data: T?)

/** The TV switch: types "2" is on, "1" is off. */
data class TvStateBean(val types: String?)

data class VipIntegerBean(val topList: MutableList<TopData>?, val price: MutableList<Data>?) {
    data class TopData(val imgDes: String?, val content: String?)

    /**
     * isSelect is the only var here, so the picked state of a tier can change in place.
     */
    data class Data(
        val id: String,
        val member_day: String?,
        val dis_price: String?,
        val is_dis: String?,
        var isSelect: Boolean = false
    )
}

class MemberInfoNewBean {
    data class MData(val descrbe: String?, val descrbes: String?, val icon: String?) : java.io.Serializable
}

data class Local5StringBean(val key: String, val value: String?)

/** The body of a call's response; an HTTP error throws, so the caller's onFailure runs. */
fun <T> respConvert(response: Response<T>): T {
    if (!response.isSuccessful) throw HttpException(response)
    /**
     * A success status with an empty body throws too, so the result is never null.
     */
    return response.body() ?: throw HttpException(response)
}
