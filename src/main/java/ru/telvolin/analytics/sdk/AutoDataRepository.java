package ru.telvolin.analytics.sdk;

import android.location.Location;

import kotlin.coroutines.Continuation;

/**
 * Every method except getSourceName returns an Object result.
 */
public interface AutoDataRepository {
  Object handleBoundEvent(BoundEvent paramBoundEvent);
  
  Object handleGeoEvent(GeoEvent paramGeoEvent);
  
  Object handleLocationEvent(OwnerContinuation paramOwnerContinuation);
  
  /**
   * The coordinates are boxed Doubles, so either may be null.
   */
  Object saveCoordinates(Double paramDouble1, Double paramDouble2, Continuation paramContinuation);
  
  Object saveLocation(Location paramLocation, Continuation paramContinuation);
  
  Object setEnabled(boolean paramBoolean, Continuation paramContinuation);
  
  String getSourceName();
}
