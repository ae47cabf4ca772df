/*
 * Callback contract that submits three strings in one call.
 */
package com.jd.lib.settlement.fillorder.callback;

public interface TripleStringCallback
{
  void onSubmit(String sr1, String sr2, String sr3);
}
