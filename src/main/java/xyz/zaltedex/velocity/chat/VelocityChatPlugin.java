package xyz.zaltedex.velocity.chat;

import com.google.inject.Inject;

import org.slf4j.Logger;

/**
 * The plug-in's main class, named in velocity-plugin.json. Velocity constructs it and injects
 * its logger.
 */
public class VelocityChatPlugin {
    private static Logger logger;

    @Inject
    public VelocityChatPlugin(Logger logger) {
        VelocityChatPlugin.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
