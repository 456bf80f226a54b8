package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 手环拍照.
 */
public class DeviceTakePictureEvent {
}
