/*
 * Key listener for BaseDialogFragment's dialog that handles the back key on its down event. It
 * forwards the key to a BaseFragment content fragment, or dismisses the dialog when there is no
 * content fragment.
 */
package com.jd.lib.settlement.base.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weltetia.cleanmvp.ui.BaseFragment;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
    final BaseDialogFragment dialogFragment;

    BackKeyListener(BaseDialogFragment<?> dialogFragment)
    {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (dialogFragment.contentFragment != null)
            {
                if (dialogFragment.contentFragment instanceof BaseFragment)
                {
                    ((BaseFragment) dialogFragment.contentFragment).onKeyDown(keyCode, event);
                }
            }
            else if (dialog != null)
            {
                dialog.dismiss();
            }
            // Back-down is always consumed, even when the content fragment is not a BaseFragment
            // and nothing is forwarded.
            return true;
        }
        // Back key-up and every other key fall through to the dialog's default handling.
        return false;
    }
}
