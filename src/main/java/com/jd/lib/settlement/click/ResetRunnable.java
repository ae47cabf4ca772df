/*
 * Re-enables DebouncedClickListener clicks; one shared instance is posted after each accepted
 * click.
 */
package com.jd.lib.settlement.click;

final class ResetRunnable implements Runnable
{
    @Override
    public final void run()
    {
        DebouncedClickListener.enabled = true;
    }
}
