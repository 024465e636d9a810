package com.draravex.djvoice;

// Audio stream volume levels
public enum AudioStreamVolume {
   LOW,
   MID,
   /**
    * The spelling is part of the constant name, so renaming it changes every use.
    */
   HIGHT
}
