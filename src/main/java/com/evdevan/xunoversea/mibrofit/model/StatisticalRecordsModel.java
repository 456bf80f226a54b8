package com.evdevan.xunoversea.mibrofit.model;

/**
 * 运动统计 (/movement/auth/movementOneCount). No field of it is read.
 */
public class StatisticalRecordsModel {
}
