/*
 * Retrofit endpoints relative to the base URL: the TV switch, the VIP and SVIP tier lists and a
 * tier exchange, each returning the raw Response for respConvert.
 */
package com.evtevex.utils.net

import com.evtevex.utils.bean.BaseBean
import com.evtevex.utils.bean.TvStateBean
import com.evtevex.utils.bean.VipIntegerBean
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    @GET("app/tv/state")
    suspend fun getTvState(): Response<BaseBean<TvStateBean>>

    /**
     * types is sent as a query parameter: 2 turns the switch on, 1 off.
     */
    @POST("app/tv/state")
    suspend fun setTvState(@Query("types") types: Int): Response<BaseBean<Any>>

    @GET("app/vip/integer")
    suspend fun getVipInteger(): Response<BaseBean<VipIntegerBean>>

    @GET("app/svip/integer")
    suspend fun getSvipInteger(): Response<BaseBean<VipIntegerBean>>

    @POST("app/integer/exchange")
    suspend fun exchangeInteger(@Query("id") id: String): Response<BaseBean<Any>>
}
