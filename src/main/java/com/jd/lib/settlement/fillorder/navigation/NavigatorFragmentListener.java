/*
 * Dismiss listener for the virtual-pay dialogs opened by FillOrderNavigator.openVirtualPay. It
 * first forwards the fragment to whatever fragmentListener the navigator holds at that moment.
 * Then, for a CouponFragment or JDCardFragment whose close value is outside 0 to 2, it asks the
 * fragment to run its own back or dismiss handling.
 */
package com.jd.lib.settlement.fillorder.navigation;

import android.support.v4.app.Fragment;

import com.jd.lib.settlement.receipt.listener.FragmentListener;
import com.jd.lib.settlement.virtualpay.coupon.fragment.CouponFragment;
import com.jd.lib.settlement.virtualpay.fragment.JDCardFragment;

final class NavigatorFragmentListener implements FragmentListener

{
    final FillOrderNavigator navigator;

    NavigatorFragmentListener( FillOrderNavigator navigator )
    {
        this.navigator = navigator;
    }

    @Override
    public void accept( Fragment fragment )
    {
        // The field is read at dismiss time, so a listener cleared after the dialog opened is
        // skipped.
        if ( this.navigator.fragmentListener != null )
        {
            ( this.navigator.fragmentListener ).accept( fragment );
        }
        if ( fragment != null )
        {
            if ( fragment instanceof CouponFragment )
            {
                // clickType values 0, 1 and 2 skip handleBackPress; any other value, for example
                // 3, triggers it. JDCardFragment follows the same rule with mTagCloseType and
                // handleDismiss.
                if ( ((CouponFragment) fragment).clickType != 0
                        && ((CouponFragment) fragment).clickType != 1
                        && ((CouponFragment) fragment).clickType != 2 )
                {
                    ( (CouponFragment) fragment ).handleBackPress();
                }
            }
            else
            {
                if (fragment instanceof JDCardFragment)
                {
                    if (( (JDCardFragment) fragment ).mTagCloseType != 0
                            && ( (JDCardFragment) fragment ).mTagCloseType != 1
                            && ( (JDCardFragment) fragment ).mTagCloseType != 2)
                    {
                        ( (JDCardFragment) fragment ).handleDismiss();
                    }
                }
            }
        }
    }
}
