/*
 * Keeps the ship floor's root layout in step with each FillOrderShipRootModel it observes. For
 * each of the five parts, it creates the part view on the first model that has that part, passing
 * the root's context, page manager key and lifecycle owner. On every model it then shows or hides
 * that view and refreshes it. Part views are never removed, only set to GONE, so switching between
 * shipment kinds reuses them.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipRootModel;

/**
 * Observes the ship root model: creates the part views the model needs once, stacked in the
 * root, shows and refreshes the parts the model has and hides the others.
 */
final class FillOrderShipRootModelObserver implements Observer<FillOrderShipRootModel> {
    final FillOrderShipRootView view;

    FillOrderShipRootModelObserver(final FillOrderShipRootView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable final FillOrderShipRootModel model) {
        // A null model changes nothing; visible parts stay as the last model left them.
        if (model == null) {
            return;
        }
        ((LinearLayout) view.rootView).setOrientation(LinearLayout.VERTICAL);
        String key = view.getManagerKey();

        // Example: a delivery model creates the JD view; a later store-pickup model creates the
        // store-pickup view, shows it and sets the JD view to GONE.
        if (model.jdModel != null && view.mFillOrderShipJdView == null) {
            view.mFillOrderShipJdView = new FillOrderShipJdView(view.context, key, view.lifecycleOwner);
            view.mFillOrderShipJdView.attachViewGroup(view.rootView, false);
        }
        // This runs for a view created earlier even when this model lacks the part, so refreshView
        // then gets null.
        if (view.mFillOrderShipJdView != null) {
            view.mFillOrderShipJdView.setVisiblility(model.jdModel != null ? View.VISIBLE : View.GONE);
            view.mFillOrderShipJdView.refreshView(model.jdModel);
        }

        if (model.selfModel != null && view.mFillOrderShipSelfView == null) {
            view.mFillOrderShipSelfView = new FillOrderShipSelfView(view.context, key, view.lifecycleOwner);
            view.mFillOrderShipSelfView.attachViewGroup(view.rootView, false);
        }
        if (view.mFillOrderShipSelfView != null) {
            view.mFillOrderShipSelfView.setVisiblility(model.selfModel != null ? View.VISIBLE : View.GONE);
            view.mFillOrderShipSelfView.refreshView(model.selfModel);
        }

        if (model.venderSelfModel != null && view.mFillOrderShipVenderSelfView == null) {
            view.mFillOrderShipVenderSelfView = new FillOrderShipVenderSelfView(view.context, key, view.lifecycleOwner);
            view.mFillOrderShipVenderSelfView.attachViewGroup(view.rootView, false);
        }
        if (view.mFillOrderShipVenderSelfView != null) {
            view.mFillOrderShipVenderSelfView.setVisiblility(model.venderSelfModel != null ? View.VISIBLE : View.GONE);
            view.mFillOrderShipVenderSelfView.refreshView(model.venderSelfModel);
        }

        if (model.consolidatorModel != null && view.mFillOrderShipConsolidatorView == null) {
            view.mFillOrderShipConsolidatorView = new FillOrderShipConsolidatorView(view.context, key, view.lifecycleOwner);
            view.mFillOrderShipConsolidatorView.attachViewGroup(view.rootView, false);
        }
        if (view.mFillOrderShipConsolidatorView != null) {
            view.mFillOrderShipConsolidatorView.setVisiblility(model.consolidatorModel != null ? View.VISIBLE : View.GONE);
            view.mFillOrderShipConsolidatorView.refreshView(model.consolidatorModel);
        }

        // The exception part follows the same create-once, show-or-hide steps as the other four.
        if (model.exceptionModel != null && view.mFillOrderShipExceptionView == null) {
            view.mFillOrderShipExceptionView = new FillOrderShipExceptionView(view.context, key, view.lifecycleOwner);
            view.mFillOrderShipExceptionView.attachViewGroup(view.rootView, false);
        }
        if (view.mFillOrderShipExceptionView != null) {
            view.mFillOrderShipExceptionView.setVisiblility(model.exceptionModel != null ? View.VISIBLE : View.GONE);
            view.mFillOrderShipExceptionView.refreshView(model.exceptionModel);
        }
    }
}
