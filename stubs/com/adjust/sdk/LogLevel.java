// Stand-in for the Adjust SDK (not served by any registry): the SDK log level.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}
