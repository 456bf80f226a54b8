package com.evdevan.xunoversea.mibrofit.model;

/**
 * 二维码 (/user/auth/qrcode). No field of it is read.
 */
public class QrCodeModel {
}
