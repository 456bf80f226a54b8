package com.evdevan.xunoversea.mibrofit.model;

/**
 * 最后上传时间 (/health/auth/getHomeAllTimes). No field of it is read.
 */
public class HttpLastTimeModel {
}
