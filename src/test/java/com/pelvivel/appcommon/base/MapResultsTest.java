/*
 * Feeds MapResults hand-built answers, each an outer code plus a result code and message, and
 * checks which answers it returns unchanged and what message the ApiException it throws carries.
 */
package com.pelvivel.appcommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.XHResults;
import com.example.libxhnet.oldapi.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How every answer of the servers is read: which ones count as success, and the messages of the failures. */
@RunWith(RobolectricTestRunner.class)
public class MapResultsTest {
    private static XHDataBase<String> answer(int code, int ret, String msg) {
        // The outer code is the second argument; ret goes into the results, whose second field is
        // 0 in every answer here.
        return new XHDataBase<>(new XHResults<>(ret, 0, "body", msg), code);
    }

    private static String failure(XHDataBase<String> answer) {
        try {
            MapResults.INSTANCE.invoke(answer);
        } catch (ApiException e) {
            return e.getMessage();
        }
        // Reached only if invoke returned normally; fail throws, so the return after it never
        // runs.
        fail("no failure");
        return null;
    }

    @Test
    public void successCodesHandTheResultsOn() {
        for (int ret : new int[] {100, 10101, 10102}) {
            XHDataBase<String> ok = answer(200, ret, "");
            assertSame(ok.getResults(), MapResults.INSTANCE.invoke(ok));
        }
    }

    @Test
    public void failuresCarryTheServersMessageAndMarkAnExpiredLogin() {
        // A 200 with a failing ret gives the bare message, but ret 401 appends ",401"; an outer
        // 401 gives "401,401" whatever ret is; an outer 500 prefixes "500~#*".
        assertEquals("没有数据", failure(answer(200, 201, "没有数据")));
        assertEquals("请先登录,401", failure(answer(200, 401, "请先登录")));
        assertEquals("401,401", failure(answer(401, 100, "")));
        assertEquals("500~#*服务器忙", failure(answer(500, 100, "服务器忙")));
    }
}
