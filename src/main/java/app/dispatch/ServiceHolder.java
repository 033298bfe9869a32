/*
 * Holds the callbacks object that ApiResponseListener reports to; it must be set before a response
 * arrives.
 */
package app.dispatch;

import app.callbacks.ActivityCallbacks;

public final class ServiceHolder {
    public ActivityCallbacks service;
}
