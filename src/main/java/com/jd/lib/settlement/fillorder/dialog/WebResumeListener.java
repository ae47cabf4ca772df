/*
 * One-shot resume hook: when the activity resumes after the web page, it unregisters itself first
 * and then fires the dialog's callback, if one exists.
 */
package com.jd.lib.settlement.fillorder.dialog;

import com.weltetia.common.frame.IResumeListener;

final class WebResumeListener implements IResumeListener
{
  final OpenWebRunnable task;

  WebResumeListener(OpenWebRunnable task)
  {
    this.task = task;
  }

  @Override
  public void onResume()
  {
    if (this.task.listener.presenter.activity != null) {
      this.task.listener.presenter.activity.removeResumeListener(this);
    }
    if (this.task.listener.presenter.callback != null) {
      this.task.listener.presenter.callback.onAction();
    }
  }
}
