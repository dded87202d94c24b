package unnamed;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. It does nothing itself; declared in the manifest, it lets the
 * user grant the notification access the home screen asks for.
 */
public class LockNotificationListenerService extends NotificationListenerService {
}
