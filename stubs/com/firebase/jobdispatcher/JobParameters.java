/*
 * Stand-in for Firebase JobDispatcher's JobParameters (the library is not served): the parameters a
 * scheduled job is started with.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}
