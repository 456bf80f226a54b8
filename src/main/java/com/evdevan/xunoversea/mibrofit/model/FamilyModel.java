package com.evdevan.xunoversea.mibrofit.model;

/**
 * 好友 (/user/auth/friends): a user as the signed-in user sees them, with the fields of the contact
 * page (friendDeleted 1 = a friend), which opens with it.
 */
public class FamilyModel extends IMContactModel {
}
