/*
 * Builds and refreshes the ship info section from a ShipInfoModel. The description and protocol
 * views are created once in mContainerLayout, and the bottom protocol view once in rootView; each
 * is then refreshed with its sub-model. Row models are mapped by viewType to row views. Those rows
 * are reused when the count matches, and otherwise rebuilt behind a divider. shipInfoLineView and
 * shipInfoAddedCount remember that block so the next rebuild can remove it before adding a new
 * one. Finally the whole section is shown or hidden by the selected flag.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.ship.model.BaseShipInfoModel;
import com.jd.lib.settlement.ship.model.ShipInfoCombineModel;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;
import com.jd.lib.settlement.ship.model.ShipInfoConsolidatorModel;
import com.jd.lib.settlement.ship.model.ShipInfoModel;
import com.jd.lib.settlement.ship.model.ShipInfoPickModel;
import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;
import com.jd.lib.settlement.ship.model.ShipInfoVenderPickModel;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

final class ShipInfoObserver implements Observer<ShipInfoModel> {

    final ShipInfoView view;

    /**
     * Divider added by the last rebuild; it marks where the block of rows starts in
     * mContainerLayout, and it stays null until the first rebuild.
     */
    private View shipInfoLineView;
    /**
     * Number of children the last rebuild added to mContainerLayout, divider included; the next
     * rebuild uses it as its removal count.
     */
    private int shipInfoAddedCount;

    ShipInfoObserver(ShipInfoView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoModel model) {
        // A null model changes nothing, not even visibility.
        if (model != null) {
            if (model.shipDescriptionModel != null) {
                // Created lazily on the first model that carries a description, then reused. An
                // update with no description leaves the existing view as it was.
                if (view.shipDescriptionView == null) {
                    view.shipDescriptionView = new ShipDescriptionView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                    view.shipDescriptionView.attachViewGroup(view.mContainerLayout, false);
                }
                view.shipDescriptionView.refreshView(model.shipDescriptionModel);
            }

            if (model.shipProtocolModel != null) {
                if (view.shipProtocolView == null) {
                    view.shipProtocolView = new ShipProtocolView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                    view.shipProtocolView.attachViewGroup(view.mContainerLayout, false);
                }
                view.shipProtocolView.refreshView(model.shipProtocolModel);
            }

            // Row views are matched to models by position. If the count equals the existing row
            // count, each row is refreshed in place. Otherwise the previous divider and rows are
            // removed and a divider and a new set of rows are added to mContainerLayout.
            if (model.baseShipInfoModelList != null && model.baseShipInfoModelList.size() > 0) {
                // Each existing row is refreshed with the model at its index; only the counts are
                // compared, not the row types against the view types.
                if (view.baseShipViewList != null && model.baseShipInfoModelList.size() == view.baseShipViewList.size()) {
                    for (int i = 0; i < model.baseShipInfoModelList.size(); i++) {
                        view.baseShipViewList.get(i).refreshView(model.baseShipInfoModelList.get(i));
                    }
                } else {
                    // Removes the previous block starting at the divider's index,
                    // shipInfoAddedCount children long. Example: with the divider at index 2 and 4
                    // children added last time, children 2 through 5 are removed. If the divider
                    // is no longer a child, indexOfChild gives -1 and nothing is removed.
                    if (shipInfoLineView != null) {
                        int start = view.mContainerLayout.indexOfChild(shipInfoLineView);
                        if (start >= 0) {
                            view.mContainerLayout.removeViews(start, shipInfoAddedCount);
                        }
                    }
                    // Counting children before and after the additions gives how many this rebuild
                    // added.
                    int countBefore = view.mContainerLayout.getChildCount();
                    // thin divider line above the ship info rows
                    View lineView = new View(view.mContext);
                    // Divider is 0.5dp tall and full width, with a 10dp left margin and a 16dp top
                    // margin, each converted to pixels by DPIUtil.dip2px.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(0.5f));
                    layoutParams.leftMargin = DPIUtil.dip2px(10);
                    layoutParams.topMargin = DPIUtil.dip2px(16);
                    lineView.setLayoutParams(layoutParams);
                    lineView.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    view.mContainerLayout.addView(lineView);

                    // A fresh list replaces the old one, so the next update compares its count
                    // against the rows built here.
                    view.baseShipViewList = new ArrayList<BaseShipView>();
                    for (BaseShipInfoModel baseShipInfoModel : model.baseShipInfoModelList) {

                        // viewType picks the row view: 1 time, 2 vendor pick, 3 pick, 4
                        // consolidator, 5 combine, 6 combine time, 7 time exposure. Any other
                        // value adds no row, which leaves baseShipViewList shorter than the model
                        // list. The next update with the same models then rebuilds again instead
                        // of refreshing.
                        if (baseShipInfoModel.viewType == 1) {
                            ShipInfoTimeView shipInfoTimeView = new ShipInfoTimeView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoTimeView.attachViewGroup(view.mContainerLayout, false);

                            // The row is attached and listed even when the model is not the
                            // expected subclass; in that case it is simply left unrefreshed.
                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoTimeModel) {
                                shipInfoTimeView.refreshView((ShipInfoTimeModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoTimeView);
                        } else if (baseShipInfoModel.viewType == 2) {
                            ShipInfoVenderPickView shipInfoVenderPickView = new ShipInfoVenderPickView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoVenderPickView.attachViewGroup(view.mContainerLayout, false);

                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoVenderPickModel) {
                                shipInfoVenderPickView.refreshView((ShipInfoVenderPickModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoVenderPickView);
                        } else if (baseShipInfoModel.viewType == 3) {
                            ShipInfoPickView shipInfoPickView = new ShipInfoPickView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoPickView.attachViewGroup(view.mContainerLayout, false);

                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoPickModel) {
                                shipInfoPickView.refreshView((ShipInfoPickModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoPickView);
                        } else if (baseShipInfoModel.viewType == 4) {
                            ShipInfoConsolidatorView shipInfoConsolidatorView = new ShipInfoConsolidatorView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoConsolidatorView.attachViewGroup(view.mContainerLayout, false);

                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoConsolidatorModel) {
                                shipInfoConsolidatorView.refreshView((ShipInfoConsolidatorModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoConsolidatorView);
                        } else if (baseShipInfoModel.viewType == 5) {
                            ShipInfoCombineView shipInfoCombineView = new ShipInfoCombineView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoCombineView.attachViewGroup(view.mContainerLayout, false);

                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoCombineModel) {
                                shipInfoCombineView.refreshView((ShipInfoCombineModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoCombineView);
                        } else if (baseShipInfoModel.viewType == 6) {
                            ShipInfoCombineTimeView shipInfoCombineTimeView= new ShipInfoCombineTimeView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoCombineTimeView.attachViewGroup(view.mContainerLayout, false);

                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoCombineTimeModel) {
                                shipInfoCombineTimeView.refreshView((ShipInfoCombineTimeModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoCombineTimeView);
                        } else if (baseShipInfoModel.viewType == 7) {
                            ShipInfoTimeExpoView shipInfoTimeExpoView = new ShipInfoTimeExpoView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                            shipInfoTimeExpoView.attachViewGroup(view.mContainerLayout, false);
                            if (baseShipInfoModel != null && baseShipInfoModel instanceof ShipInfoTimeExpoModel) {
                                shipInfoTimeExpoView.refreshView((ShipInfoTimeExpoModel) baseShipInfoModel);
                            }
                            view.baseShipViewList.add(shipInfoTimeExpoView);
                        }

                    }
                    // Saved only after every row is attached, so the count covers whatever each
                    // attachViewGroup call added, plus the divider.
                    shipInfoLineView = lineView;
                    shipInfoAddedCount = view.mContainerLayout.getChildCount() - countBefore;
                }
            }

            // The bottom protocol view goes into rootView rather than mContainerLayout. Like the
            // other optional views, it is created once and then refreshed.
            if (model.shipBottomProtocolModel != null) {
                if (view.shipBottomProtocolView == null) {
                    view.shipBottomProtocolView = new ShipBottomProtocolView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                    view.shipBottomProtocolView.attachViewGroup(view.rootView, false);
                }
                view.shipBottomProtocolView.refreshView(model.shipBottomProtocolModel);
            }

            // selected decides whether the whole section shows; the children are still built or
            // refreshed while it is hidden.
            if (model.selected) {
                view.rootView.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setVisibility(View.GONE);
            }
        }
    }
}
