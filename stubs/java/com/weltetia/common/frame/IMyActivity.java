/** Stand-in for the host app's activity contract, implemented by CompactBaseActivity. */
package com.weltetia.common.frame;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public interface IMyActivity {
    HttpGroup getHttpGroupaAsynPool();
}
