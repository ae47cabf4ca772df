/** Stand-in for the host app's LiveData: an android.arch MutableLiveData. */
package com.weltetia.sdk.aac.data;

import android.arch.lifecycle.MutableLiveData;

public class BaseLiveData<T> extends MutableLiveData<T> {
}
