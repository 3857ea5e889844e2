package example;

import fun.qu_an.lib.basic.i18n.TransManager;
import fun.qu_an.lib.basic.i18n.Translator;
import fun.qu_an.lib.minecraft.vanilla.rcon.RconClient;
import fun.qu_an.lib.minecraft.vanilla.rcon.RconResponse;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Locale;

import org.slf4j.LoggerFactory;

import xyz.zaltedex.velocity.chat.VelocityChatPlugin;
import xyz.zaltedex.velocity.chat.util.LogUtils;
import xyz.zaltedex.velocity.chat.util.MessageTaskUtils;

/**
 * Does Velocity's part, which can't be had here: constructs the plug-in with its logger, then
 * uses the library. Not a test. Arguments: the RCON host, port, password and one command.
 */
public class Example {
    public static void main(String[] args) {
        // as Velocity's injection does
        new VelocityChatPlugin(LoggerFactory.getLogger("velocity-chat"));
        LogUtils.LOGGER.info("VelocityChatPlugin constructed");

        TransManager manager = TransManager.create(Translator.fromResource(Example.class, "lang", Locale.US),
                List.of(Translator.fromResource(Example.class, "lang/zh_cn.json")));
        MessageTaskUtils.runInMessageThread(() -> {
            for (Locale locale : List.of(Locale.US, Locale.CHINA)) {
                LogUtils.LOGGER.info("{}: {}", locale, manager.translate("greeting", locale, "Steve"));
            }
        }).join();

        RconClient client = RconClient.createBlocking(
                () -> new InetSocketAddress(args[0], Integer.parseInt(args[1])), () -> args[2]);
        RconResponse response = client.sendCommand(args[3]);
        System.out.println(response.getResult() + ": " + response.getMessage());
        client.disconnect();
        // the message thread is not a daemon thread, so it would keep the JVM alive
        System.exit(0);
    }
}
