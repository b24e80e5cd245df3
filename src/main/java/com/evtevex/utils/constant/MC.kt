/*
 * A constant holder; M_OAID is a shared string key.
 */
package com.evtevex.utils.constant

object MC {
    const val M_OAID = "m_oaid"
}
