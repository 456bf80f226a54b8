package com.evdevan.xunoversea.mibrofit.model;

/**
 * 好友 (/user/auth/friends). No field of it is read.
 */
public class FamilyModel {
}
