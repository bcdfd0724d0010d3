/*
 * Subclass of the SDK's PushService that adds no behaviour of its own.
 */
package getui;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {

}
