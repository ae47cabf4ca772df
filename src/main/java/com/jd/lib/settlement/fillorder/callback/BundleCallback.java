/*
 * Callback contract keyed by a string that reports results as a Bundle or a Serializable, plus
 * show and dismiss events that carry a Bundle.
 */
package com.jd.lib.settlement.fillorder.callback;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 执行操作回调
 */
public interface BundleCallback {
  void onBundleResult(String key, Bundle bundle);
  void onSerializableResult(String key, Serializable value);
  void onBundleShow(String key, Bundle bundle);
  void onBundleDismiss(String key, Bundle bundle);
}
