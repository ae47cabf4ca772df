package com.jd.lib.settlement.fillorder.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.settlement.fillorder.floor.floorview.BaseNewFillOrderFloor;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the floor list of the fill-order page. Of the templates a builder gives it shows those
 * marked addToFloor whose floor id has a floor, a divider above a template that names one; each
 * row's floor comes from the template creator, listens on the page's SyncEventBus, and is bound
 * to its template. A hidden floor takes no room. With listenEdgeChange set, a floor whose
 * template listens is told when it scrolls off the top and when it comes back.
 */
public class NewFillOrderFloorAdapter extends RecyclerView.Adapter<NewFillOrderFloorAdapter.FloorHolder> {
    private final Context context;
    private final NewFillOrderFloorData floorData;
    private final RecyclerView recyclerView;
    private NewFillOrderFloorTemplateCreator creator;
    private ArrayList<BaseTemplateEntity> floors = new ArrayList<>();
    private final ArrayList<NewFillOrderFloorTemplate> shownFloors = new ArrayList<>();
    private final ArrayList<String> floorIds = new ArrayList<>();
    private final HashMap<String, Integer> viewTypes = new HashMap<>();
    private final ArrayList<BaseNewFillOrderFloor> createdFloors = new ArrayList<>();
    /** The row last bound to each template that listens for the top edge, and whether it is past it. */
    private final HashMap<NewFillOrderFloorTemplate, FloorHolder> edgeRows = new HashMap<>();
    private final HashMap<NewFillOrderFloorTemplate, Boolean> edgeStates = new HashMap<>();
    private RecyclerView.OnScrollListener edgeListener;

    public NewFillOrderFloorAdapter(Context context, NewFillOrderFloorData floorData, RecyclerView recyclerView) {
        this.context = context;
        this.floorData = floorData;
        this.recyclerView = recyclerView;
    }

    public void setFloorTemplateCreator(NewFillOrderFloorTemplateCreator creator) {
        this.creator = creator;
    }

    public void setListenEdgeChange(boolean listen) {
        if (listen && edgeListener == null) {
            edgeListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    checkEdges();
                }
            };
            recyclerView.addOnScrollListener(edgeListener);
        }
    }

    /** Shows the list a builder built; the builder keeps changing that list, updateFloors shows it again. */
    public void showFloors(ArrayList<BaseTemplateEntity> list) {
        floors = list;
        updateFloors();
    }

    /** Shows the current list again, after the builder changed its templates. */
    public void updateFloors() {
        shownFloors.clear();
        for (BaseTemplateEntity entity : floors) {
            if (!(entity instanceof NewFillOrderFloorTemplate) || !entity.isAddToFloor() || !creator.hasFloor(entity.mId)) {
                continue;
            }
            NewFillOrderFloorTemplate template = (NewFillOrderFloorTemplate) entity;
            if (!TextUtils.isEmpty(template.divideLine) && creator.hasFloor(template.divideLine)) {
                NewFillOrderFloorTemplate divider = new NewFillOrderFloorTemplate(template.divideLine, template.divideLine + template.bId);
                divider.addToFloor(true);
                shownFloors.add(divider);
            }
            shownFloors.add(template);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shownFloors.size();
    }

    @Override
    public int getItemViewType(int position) {
        String floorId = shownFloors.get(position).mId;
        Integer type = viewTypes.get(floorId);
        if (type == null) {
            type = floorIds.size();
            floorIds.add(floorId);
            viewTypes.put(floorId, type);
        }
        return type;
    }

    @Override
    public FloorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseNewFillOrderFloor floor = creator.createFloor(context, floorData, floorIds.get(viewType), parent);
        createdFloors.add(floor);
        SyncEventBus.getInstances(floorData.mManageKey).register(floor);
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(floor.getView());
        return new FloorHolder(row, floor);
    }

    @Override
    public void onBindViewHolder(FloorHolder holder, int position) {
        NewFillOrderFloorTemplate template = shownFloors.get(position);
        holder.template = template;
        View floorView = holder.floor.getView();
        if (template.canUseDefaultBgColor && floorView.getBackground() == null) {
            floorView.setBackgroundColor(Color.WHITE);
        }
        holder.floor.bindData(template);
        if (template.listenEdgeChange) {
            edgeRows.put(template, holder);
        }
    }

    /** A row scrolled off the top is taken out of the list, so a row out of it counts as past the edge. */
    private void checkEdges() {
        for (NewFillOrderFloorTemplate template : edgeRows.keySet()) {
            FloorHolder holder = edgeRows.get(template);
            if (holder.template != template) {
                continue;
            }
            boolean edge = holder.itemView.getParent() == null || holder.itemView.getBottom() <= 0;
            if (!Boolean.valueOf(edge).equals(edgeStates.get(template)) && (edge || edgeStates.containsKey(template))) {
                edgeStates.put(template, edge);
                holder.floor.onEdgeChange(edge);
            }
        }
    }

    /** Destroys the floors and takes them off the page's bus. */
    public void onDestroy() {
        SyncEventBus bus = SyncEventBus.getInstances(floorData.mManageKey);
        for (BaseNewFillOrderFloor floor : createdFloors) {
            bus.unregister(floor);
            floor.destroy();
        }
        createdFloors.clear();
        edgeRows.clear();
        edgeStates.clear();
    }

    static final class FloorHolder extends RecyclerView.ViewHolder {
        final BaseNewFillOrderFloor floor;
        NewFillOrderFloorTemplate template;

        FloorHolder(View itemView, BaseNewFillOrderFloor floor) {
            super(itemView);
            this.floor = floor;
        }
    }
}
