// A plain stand-in for the SMS-code service's callback: told, on a background thread, how each
// request (event) ended (result) with its data.
package cn.smssdk;

public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
