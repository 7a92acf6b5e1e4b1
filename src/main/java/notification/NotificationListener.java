package notification;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the user grants access to from the permissions screen.
 */
public class NotificationListener extends NotificationListenerService {
}
