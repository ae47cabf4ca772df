/*
 * Builds each fill-order floor by reflection: FloorInitializer gives the class for a floor id,
 * hasFloor reports whether such a class exists, and createFloor makes an instance of it.
 */
package com.jd.lib.settlement.fillorder.floor;

import android.content.Context;
import android.view.ViewGroup;

import com.jd.lib.settlement.fillorder.floor.floorview.BaseNewFillOrderFloor;

/**
 * Creates the floor that shows a template, by the class FloorInitializer maps its floor id to.
 */
public class NewFillOrderFloorTemplateCreator {

    public boolean hasFloor(String floorId) {
        return FloorInitializer.getFloorClass(floorId) != null;
    }

    /**
     * Call this only for ids that hasFloor accepted, as the adapter does; for any other id
     * floorClass is null and getConstructor throws a NullPointerException.
     */
    public BaseNewFillOrderFloor createFloor(Context context, NewFillOrderFloorData floorData, String floorId, ViewGroup parent) {
        Class<? extends BaseNewFillOrderFloor> floorClass = FloorInitializer.getFloorClass(floorId);
        // The class needs a public (Context, NewFillOrderFloorData, String, ViewGroup)
        // constructor; a missing one, or one that fails, ends in an IllegalStateException that
        // carries the cause.
        try {
            return floorClass.getConstructor(Context.class, NewFillOrderFloorData.class, String.class, ViewGroup.class)
                    .newInstance(context, floorData, floorId, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the floor of " + floorId, e);
        }
    }
}
