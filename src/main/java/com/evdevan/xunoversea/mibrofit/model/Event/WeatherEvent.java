package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 发送天气.
 */
public class WeatherEvent {
}
