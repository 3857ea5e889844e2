/*
 * Checks that constructing VelocityChatPlugin, as Velocity's injection does, leaves
 * LogUtils.LOGGER set to the very logger that was passed in.
 */
package xyz.zaltedex.velocity.chat;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xyz.zaltedex.velocity.chat.util.LogUtils;

class VelocityChatPluginTest {
    @Test
    void logUtilsLogsThroughTheInjectedLogger() {
        Logger logger = LoggerFactory.getLogger("velocity-chat");
        new VelocityChatPlugin(logger);

        // assertSame demands the same instance, not just another logger with the same name.
        assertSame(logger, LogUtils.LOGGER);
    }
}
