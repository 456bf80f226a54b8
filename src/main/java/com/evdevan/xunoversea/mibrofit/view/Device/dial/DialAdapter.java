/*
 * Declares an empty class with no fields or methods.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

public class DialAdapter {
}
