/*
 * Exposes the plugin's logger as a constant, fetched once when this class initializes.
 */
package xyz.zaltedex.velocity.chat.util;

import org.slf4j.Logger;

import xyz.zaltedex.velocity.chat.VelocityChatPlugin;

public class LogUtils {
    public static final Logger LOGGER = VelocityChatPlugin.getLogger();
}
