/*
 * Supplies the ApiService by reading Re.api again each time it is invoked.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.Re
import com.example.libxhnet.oldapi.ApiService

private object ApiProvider : () -> ApiService {
    override fun invoke(): ApiService {
        return Re.api
    }
}
