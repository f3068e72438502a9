/*
 * Runs on the IntentService worker thread and loads every stored feast through FeastsSo. It picks
 * the first feast whose id equals today's date formatted with FEAST_DATE_FORMAT, then posts a
 * notification with that feast's name. A null list, no match, or an empty name posts nothing. An
 * ApplicationException from the read is printed and goes no further.
 */
package com.brinetia.dailyreadings2015.feasts.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.commons.constants.LogTags;
import com.brinetia.dailyreadings2015.commons.constants.Notifications;
import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.dailyreadings2015.commons.util.DateFormatEnum;
import com.brinetia.dailyreadings2015.commons.util.DateFormatter;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.feasts.so.FeastsSo;

import java.util.Calendar;
import java.util.List;

public class DailyFeastNotificationService extends IntentService {

	private static final String TAG = LogTags.DAILY_READINGS.tag();

	public DailyFeastNotificationService() {
		super("DailyFeastNotificationService");
	}
	
	public DailyFeastNotificationService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		Context context = getApplicationContext();

		try {
			FeastsSo feastsSo = new FeastsSo(context);
			List<Feast> feastList = feastsSo.getAllFeast();
			if (feastList != null) {
				String feastNameToday = getFeastToday(feastList);
				if (feastNameToday != null && !feastNameToday.isEmpty()) {
					Notification notification = new Notification.Builder(context)
							.setSmallIcon(R.drawable.ic_nav_dates_to_note)
							.setContentTitle("Feast Today")
							.setContentText(feastNameToday)
							.build();
					NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					// Because the notification id is fixed, a later run replaces the notification
					// already shown instead of adding a second one.
					notificationManager.notify(Notifications.EVENT_TODAY_NOTIFICATION, notification);
				}
			}
		} catch (ApplicationException e) {
			e.printStackTrace();
		}
	}
	
	private String getFeastToday(List<Feast> feastList) {
		// Calendar.getInstance uses the device's default time zone and locale, so "today" is the
		// local date.
		Calendar instance = Calendar.getInstance();
		Long timeInMillis = instance.getTimeInMillis();
		String feastDateOfToday = DateFormatter.formatDateTime(timeInMillis, DateFormatEnum.FEAST_DATE_FORMAT);
		String feastName = null;
		if (feastList != null) {
			for (Feast feast : feastList) {
				// The match is made against the id, not the date field. A feast is found only if
				// its id is written in FEAST_DATE_FORMAT.
				String feastDate = feast.getId();
				if (feastDate.equals(feastDateOfToday)) {
					feastName = feast.getName();
					break;
				}
			}
		}
		return feastName;
	}
}
