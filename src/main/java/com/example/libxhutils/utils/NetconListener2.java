/*
 * Declares three no-argument callbacks that an implementer supplies to react to network-connection
 * outcomes.
 */
package com.example.libxhutils.utils;

public interface NetconListener2 {
	public void net_con_success();
	public void net_con_none();
	public void showNetPopup();
}
