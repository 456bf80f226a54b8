package com.evdevan.xunoversea.mibrofit.model;

/**
 * 背景图 (/sys/background). No field of it is read.
 */
public class BackgroundModel {
}
