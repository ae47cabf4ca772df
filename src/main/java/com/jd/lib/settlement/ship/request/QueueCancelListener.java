/*
 * Finishes the activity registered under the owning ShipRequester's lifecycle key when an
 * order-queue request is cancelled; only the ship-types request installs it.
 */
package com.jd.lib.settlement.ship.request;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.sdk.aac.util.LifecycleUtil;

final class QueueCancelListener implements JDGetWayQueueTools.OnQueueCancelListener {

  final ShipRequester owner;

  QueueCancelListener(ShipRequester owner) {
    this.owner = owner;
  }

  @Override
  public final void onCancel() {
    BaseActivity activity = LifecycleUtil.getInstance().getActivity(owner.lifecycleKey);
    // An activity that is already finishing is left alone, so finish is not called twice.
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
