package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery promises of the mid/small items of a shipment, with install dates per delivery day.
 */
public class MidSmallPromise implements Serializable {
    public MidSmallPromiseDetail promise311;
    public MidSmallPromiseDetail promise311ForCombine;
    public MidSmallPromiseDetail midSmallJZD;
    public CarriagePromise promise411;
    public List<Promise211Item> promise211;
    public List<List<InstallDate>> midSmallInstallDatesList;
    public List<List<InstallDate>> midSmallJzdInstallDatesList;
}
