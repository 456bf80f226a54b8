package com.evdevan.xunoversea.mibrofit.model.SQL;

/**
 * 运动勋章汇总 (/movement/auth/movementHomeSum). No field of it is read.
 */
public class SportMedalModel {
}
