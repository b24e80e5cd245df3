/*
 * Holds a single Retrofit with a Gson converter and hands out service implementations from it.
 */
package com.evtevex.utils.net

import com.blankj.utilcode.util.Utils
import com.talravex.shemiss.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the app, on the base URL of the base_url setting.
 */
class NetHelper private constructor() {

    /**
     * Built on the first getInstance() call, so Utils must be initialised by then, as App.onCreate
     * does.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        private val helper by lazy { NetHelper() }

        @JvmStatic
        fun getInstance(): NetHelper = helper

        @JvmStatic
        fun baseUrl(): String = Utils.getApp().getString(R.string.base_url)
    }
}
