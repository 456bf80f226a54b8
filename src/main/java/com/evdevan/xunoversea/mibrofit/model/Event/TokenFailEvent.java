package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * token失效 (the server answered 401).
 */
public class TokenFailEvent {
}
