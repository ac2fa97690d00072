/*
 * Part of the MoPub ad service stand-in (com.mopub.*): the SDK's log, handing each message to every
 * logger added.
 */
package com.mopub.common.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoPubLog {
    public enum LogLevel {DEBUG, INFO}

    public enum SdkLogEvent {CUSTOM}

    private static final List<MoPubLogger> loggers = new CopyOnWriteArrayList<MoPubLogger>();

    public static void addLogger(MoPubLogger logger, LogLevel level) {
        loggers.add(logger);
    }

    public static void log(SdkLogEvent event, Object... args) {
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            message.append(message.length() == 0 ? "" : " ").append(arg);
        }
        for (MoPubLogger logger : loggers) {
            logger.log("MoPub", LogLevel.INFO.name(), event.name(), message.toString());
        }
    }
}
