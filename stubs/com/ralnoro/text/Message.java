// Stand-in for the message formatter, com.ralnoro.text.Message.
package com.ralnoro.text;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Message {
    /**
     * Formats the bundle's pattern under key with the arguments.
     */
    public static String format(ResourceBundle bundle, String key, Object... args) {
        return MessageFormat.format(bundle.getString(key), args);
    }
}
