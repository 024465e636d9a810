package com.draravex.djspeedcam;

/**
 * Kinds of warning a driver can receive; only the names are shown here, so any code storing
 * ordinals depends on this order.
 */
public enum WarnEventType {
    /** the event warns a driver about regular speeding (speed camera) */
    USE_SPEED,
    /** the event warns a driver about average speed control (average speed camera) */
    USE_AVERAGE_SPEED,
    /** the event warns a driver about using lane for public transport */
    USE_LANE_FOR_PUBLIC_TRANSPORT,
    /** the event warns a driver about using lane for taxi */
    USE_LANE_FOR_TAXI,
    /** the event warns a driver about using lane for bicycle */
    USE_LANE_FOR_BICYCLE,
    /** the event warns a driver about using traffic on the roadside */
    USE_TRAFFIC_ON_THE_ROADSIDE,
    /** the event warns a driver about using stop lines */
    USE_STOP_LINES,
    /** the event warns a driver about using solid marking line */
    USE_SOLID_MARKING_LINE,
    /** the event warns a driver about using red light (red light camera) */
    USE_RED_LIGHT,
    /** the event warns a driver about using intersection */
    USE_FREE_INTERSECTION,
    /** the event warns a driver about using seat belts */
    USE_SEAT_BELTS,
    /** the event warns a driver about using parking rules (parking allowed camera) */
    USE_PARKING_RULES,
    /** the event warns a driver about using headlights */
    USE_OF_HEADLIGHTS,
    /** the event warns a driver about using mobile phone */
    USE_NO_MOBILE_PHONE,
    /** the event warns a driver about no trucks zone */
    USE_NO_TRUCKS,
    /** the event warns a driver about using pedestrian camera */
    USE_PEDESTERIAN_CAMERA,
    /** the event warns a driver about using safety inspection */
    USE_SAFETY_INSPECTION,
    /** the event warns a driver about using truck lane restriction */
    USE_TRUCK_LANE_RESTRICTION,
    /** the event warns a driver about using mobile camera */
    USE_MOBILE_CAMERA,
    /** the event warns a driver about unregulated railway crossing */
    USE_UNREGULATED_RAILWAY_CROSSING,
    /** the event warns a driver about pedestrian crossing */
    USE_PEDESTRIAN_CROSSING,
    /** the event warns a driver about dangerous crossroads */
    USE_DANGEROUS_CROSSROADS,
    /** the event warns a driver about dangerous turn */
    USE_DANGEROUS_TURN,
    /** the event warns a driver about children */
    USE_ATTENTION_CHILDREN,
    /** the event warns a driver about restricted area */
    USE_RESTRICTED_AREA,
    /** the event warns a driver about sleeping policemen (e.g. bump) */
    USE_SLEEPING_POLICEMAN,
    /** the event warns a driver to be attentive about change of speed */
    USE_ATTENTION_CHANGE_OF_SPEED,
    /** the event warns a driver about no motor vehicles zone */
    USE_NO_MOTOR_VEHICLES,
    /** the event warns a driver about forbidden right turn */
    USE_NO_RIGHT_TURN,
    /** the event warns a driver about forbidden left turn */
    USE_NO_LEFT_TURN,
    /** the event warns a driver about forbidden U-turn */
    USE_NO_U_TURN,
    /** the event warns a driver about forbidden overtaking */
    USE_NO_OVERTAKING,
    /** the event warns a driver about overtaking trucks forbidden */
    USE_NO_OVERTAKING_TRUCKS,
    /** the event warns a driver about fake camera */
    USE_FAKE_CAMERA,
    /** the event warns a driver about transport inspection */
    USE_TRANSPORT_INSPECTION,
    /** the event warns a driver about controlling truck vehicle weight */
    USE_WEIGHT_CONTROL,
    /** the event warns a driver about police station */
    USE_POLICE_STATION,
    /** the event warns a driver about customs control */
    USE_CUSTOMS_CONTROL,
    /** the event warns a driver about eco class control */
    USE_ECO_CLASS_CONTROL,
    /** the event warns a driver about area restricted for trucks */
    USE_RESTRICTED_FOR_TRUCKS,
    /** the event warns a driver about fee station */
    USE_FEE_STATION,
    /** the event warns a driver about transponder */
    USE_TRANSPONDER,
}
