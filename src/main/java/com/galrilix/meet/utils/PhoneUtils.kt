/*
 * Obtains the device IMEI by a path chosen by Android version, saves it under "key_imei" in
 * SPUtils and hands it to the caller inside a Local5StringBean. getImei wraps the caller's
 * listener in ImeiListenerImpl, and readImei, the dialog and the permission request all report to
 * that wrapper. Below 5.0 the id is read directly, and on 5.x it is read through reflection. From
 * 6.0 to 9 the user is first asked in a dialog, and from 10 up an empty string is reported.
 */
package com.galrilix.meet.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.SPUtils
import com.talravex.shemiss.R
import com.evtevex.utils.bean.Local5StringBean
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.PermissionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PhoneUtils {

    /**
     * Any exception, such as a missing reflective method or a refused read, reports "", so the
     * listener is still called.
     */
    private fun readImei(context: Context, listener: AnyListener2<String?>?) {
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                L.m(MC.M_OAID, "getIMEI::android_version: 小于 5.0")
                listener?.result(manager.deviceId)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                L.m(MC.M_OAID, "getIMEI::android_version: 小于 6.0")
                // Reflection looks up a public getImei on the manager's runtime class. A result
                // that is not a String becomes "".
                val method = manager.javaClass.getMethod("getImei")
                listener?.result(method.invoke(manager) as? String ?: "")
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 ")
                //弹窗 imei
                showImeiPermissionDialog(listener)
            } else {
                L.m(MC.M_OAID, "getIMEI::android_version >= 10.0")
                listener?.result("")
            }
        } catch (e: java.lang.Exception) {
            L.m(MC.M_OAID, "getIMEI::${e.message}")
            listener?.result("")
        }
    }

    private fun requestPhonePermission(listener: AnyListener2<String?>?) {
        // The top activity hosts the request, and PermissionListener receives the outcome together
        // with the original listener.
        PermissionUtil.requestPermission(FProcessUtil.getTopActivity(), PermissionListener(listener),
            "", Manifest.permission.READ_PHONE_STATE)


    }

    /**
     * 是否展示 获取 权限
     */
    private fun showImeiPermissionDialog(listener: AnyListener2<String?>?) {
        // The Main dispatcher puts the dialog on the UI thread. GlobalScope ties it to no
        // lifecycle, since this object has none.
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.showChoseDialog(FProcessUtil.getTopActivity(),
                "即将获取您的\"拨打电话和管理电话权限\"权限，该权限用来获取设备的IMEI,\nIMEI用于数据统计",
                "",
                "拒绝并继续",
                "去授权",
                false,
                { dialog, v ->
                    dialog.dismiss()
                    // Only the dia_tv_sure button starts the permission request. Any other click
                    // reports "", so the caller still gets a result.
                    when (v.id) {
                        R.id.dia_tv_sure -> {
                            requestPhonePermission(listener)
                        }
                        else -> {
                            listener?.result("")
                        }
                    }
                },
                null
            )
        }
    }


    fun getImei(cxt: Context, listener: AnyListener2<Local5StringBean>?) {
        readImei(cxt, ImeiListenerImpl(listener))

    }


    /**
     * Stores the reported value, which may be "" or null, under "key_imei", then forwards it with
     * an empty first field.
     */
    private class ImeiListenerImpl(val listener: AnyListener2<Local5StringBean>?) : AnyListener2<String?> {
        override fun result(any: String?) {
            L.m(MC.M_OAID, "imei_id::${any}")
            SPUtils.getInstance().put("key_imei", any)
            listener?.result(Local5StringBean("", any))
        }

    }

}
