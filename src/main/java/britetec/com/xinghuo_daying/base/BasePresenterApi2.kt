/*
 * Supplies the network ApiService by returning Re.api each time it is invoked.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.Re
import com.example.libxhnet.oldapi.ApiService

private object BasePresenterApi2 : () -> ApiService {

    override fun invoke(): ApiService {
        return Re.api
    }
}
