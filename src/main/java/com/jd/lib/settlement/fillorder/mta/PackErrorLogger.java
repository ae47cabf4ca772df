/*
 * Error handler for the bundle reporting chain. It prints the stack trace only when Log.D is set;
 * otherwise the error is dropped.
 */
package com.jd.lib.settlement.fillorder.mta;

import com.weltetia.corelib.utils.Log;

import rx.functions.Action1;

// 捆绑销售打点出错时打印异常
final class PackErrorLogger implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        if (Log.D) {
            throwable.printStackTrace();
        }
    }
}
