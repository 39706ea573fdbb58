/*
 * Integer constants naming the notification categories the app distinguishes.
 */
package com.obdaza.utils.notification;

public class NotificationType {

	/** 审核通知 */
	public static final int TYPE_AUDITING = 1;
	public static final int TYPE_MESSAGE = 2;
	
}
