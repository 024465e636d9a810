package com.draravex.djtrips;

/**
 * Defines current status of Active Trip service
 */
public enum ActiveTripStatus {
   /**
    * Active Trip disabled
    */
   DISABLED,

   /**
    * Waiting for a driving
    */
   WAIT_DRIVING,

   /**
    * A driving process happens - a trip has started
    */
   DRIVING,

   /**
    * Waiting for a parking
    */
   PARKING,

   /**
    * Has no doc comment of its own; nothing shown here gives it a meaning beyond the other states.
    */
   SUSPICIOUS
}
