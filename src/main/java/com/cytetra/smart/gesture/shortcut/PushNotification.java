/*
 * Holds the data for one status-bar notification and posts it through the system notification
 * service. The constructor sets the id, title, text, small icon and tap intent. The large icon and
 * the auto-cancel and ongoing flags are set afterwards, and they only take effect if they are set
 * before showNotification. showNotification reads every field through the getters, builds the
 * notification with the default notification sound and posts it under the stored id.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class PushNotification 
{
	Context cntxt;
	String title,content;
	int notID,icon;
	PendingIntent pintent;
	/**
	 * Both flags are false until their setters are called.
	 */
	boolean bolAutoCancel,bolOnGoing;
	Bitmap largeicon;
	NotificationCompat.Builder builder;
	NotificationManager notificationManager;
	
	public PushNotification(Context context,int notifId,String title,String content,int icon,PendingIntent pIntent) 
	{
		this.cntxt=context;
		this.notID=notifId;
		this.title=title;
		this.content=content;
		this.icon=icon;
		this.pintent=pIntent;

	}
	public String getNotificationTitle()
	{
		return title;
	}
	public String getNotificationContent()
	{
		return content;
	}
	public int getSmallNotificationIcon()
	{
		
		return this.icon;
	}
	public void setLargeNotificationIcon(Bitmap bmp)
	{
		this.largeicon=bmp;
	}
	public Bitmap getLargeNotificationIcon()
	{
		return this.largeicon;
	}
	public int getNotificationId()
	{
		return notID;
	}
	public PendingIntent getNotificationPendingintent()
	{
		return pintent;
	}
	public void setAutoCancel(Boolean bol)
	{
		bolAutoCancel=bol;
	}
	public boolean getAutoCancel()
	{
		return bolAutoCancel;
	}
	public void setOnGoing(Boolean bol)
	{
		bolOnGoing=bol;
	}
	public boolean getOnGoing()
	{
		return bolOnGoing;
	}
	public void showNotification()
	{
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		// Each call makes a new builder, so calling again reposts the current field values under
		// the same id and replaces the earlier notification.
		this.builder = new NotificationCompat.Builder(cntxt);
		builder.setContentTitle(getNotificationTitle());
		builder.setContentText(getNotificationContent());
		builder.setSmallIcon(getSmallNotificationIcon());
		builder.setLargeIcon(getLargeNotificationIcon());
		builder.setContentIntent(getNotificationPendingintent());
		builder.setSound(soundUri);
		
		notificationManager = (NotificationManager) cntxt.getSystemService(Context.NOTIFICATION_SERVICE);
		
		builder.setAutoCancel(getAutoCancel());
		builder.setOngoing(getOnGoing());
		notificationManager.notify(getNotificationId(), builder.build());
	}
	/**
	 * This works only after showNotification has run on this object, because notificationManager
	 * is assigned there. The id passed in does not have to be this object's id.
	 */
	public void cancelNotification(int notificationId)
	{
			notificationManager.cancel(notificationId);
	}

}
