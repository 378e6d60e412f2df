/*
 * Plain holder for a notification's title, text and news id.
 */
package ru.renvenia.battleassistant.data;

public class NotificationMessage
{
	public String title;
	public String message;

	public int newsId;
}
