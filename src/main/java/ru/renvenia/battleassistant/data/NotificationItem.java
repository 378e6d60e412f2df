/*
 * Plain holder for a notification: object id, type and message.
 */
package ru.renvenia.battleassistant.data;

public class NotificationItem
{
	public String objectId;
	public String type;
	public NotificationMessage message;
}
