/*
 * Generic callback delivering an int status together with a result of type T.
 */
package com.jd.lib.settlement.click;

public interface ResultCallback<T>
{
    void onResult(int status, T result);
}
