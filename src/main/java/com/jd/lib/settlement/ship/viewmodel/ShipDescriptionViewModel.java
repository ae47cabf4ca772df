/*
 * Maps a tapped description's string click type to a number and passes the click to a static
 * helper. The helper either shows a list dialog or opens a web page. ShipProtocolViewModel calls
 * the same helper with an int type.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.lib.settlement.ship.model.ShipDescriptionModel;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * Holds a shipment's description. A tap on a clickable description opens its dialog (type 1) or
 * its web page (type 2).
 */
public class ShipDescriptionViewModel extends BaseShipViewModel<ShipDescriptionModel> {

    public ShipDescriptionViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipDescriptionViewModelAction";
    }

    public void onDescriptionClick() {
        ShipDescriptionModel model = data.getValue();
        if (model != null && model.isClickable) {
            // "1" maps to 1 and "2" maps to 2. Any other value, null included, maps to 0, and
            // openClick takes no action for 0.
            int clickType = "1".equals(model.desClickType) ? 1 : "2".equals(model.desClickType) ? 2 : 0;
            openClick(getThisActivity(), clickType, model.desClickUrl,
                    model.desClickDialogTitle, model.desClickDialogContents, model.desClickDialogButtonText);
        }
    }

    /**
     * Does nothing without an activity. Type 1 needs a non-empty content list and type 2 needs a
     * non-empty url, so a type whose data is missing is ignored without any message.
     */
    static void openClick(Activity activity, int clickType, String url, String title, List<ListDialogEntity> contents, String button) {
        if (activity == null) {
            return;
        }
        if (clickType == 1 && contents != null && !contents.isEmpty()) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(activity, title, contents, button);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (clickType == 2 && !TextUtils.isEmpty(url)) {
            DeepLinkMHelper.startWebActivity(activity, url);
        }
    }
}
